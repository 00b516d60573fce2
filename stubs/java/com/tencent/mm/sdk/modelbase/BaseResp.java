/*
 * Stand-in for the WeChat pay SDK (a payment service that cannot be had here): WeChat's answer
 * to a request; errCode 0 means paid.
 */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;
}
