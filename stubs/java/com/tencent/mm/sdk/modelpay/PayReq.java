/*
 * Stand-in for the WeChat pay SDK (a payment service that cannot be had here): the pay request
 * that the app fills from the server's prepay answer.
 */
package com.tencent.mm.sdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
