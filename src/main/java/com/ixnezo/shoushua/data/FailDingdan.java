package com.ixnezo.shoushua.data;

/**
 * 审核失败的订单，字段与 common 相同（type、dayOfWeek、tradeTime、amt）
 */
public class FailDingdan extends common {
}
