/*
 * Enumerates the two payment channels a payment can be routed through.
 */
package com.ixnezo.shoushua.utils;

public enum PayWay {
    ALIPAY,
    WEIXINPAY
}
