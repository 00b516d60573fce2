/*
 * Stand-in for the WeChat pay SDK (a payment service that cannot be had here): receives WeChat's
 * answer from IWXAPI.handleIntent.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
