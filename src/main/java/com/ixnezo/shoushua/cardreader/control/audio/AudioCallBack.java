/*
 * Listener for audio card reader events: readiness, plug and unplug, connection state, prompts,
 * work key status, errors, card data and the serial number. Each payload is a generic T fixed by
 * the caller, so an implementer sees an unbounded type and must cast it.
 */
package com.ixnezo.shoushua.cardreader.control.audio;

public interface AudioCallBack {

    /**
     * 状态为准备好通信
     */

    <T> void checkedCardReader(T t);


    /**
     * 回调操作日志
     *
     */
    <T> void onReceiveToastSwingCard(T t);



    /**
     * 回调pin的输入提示信息
     *
     */
    <T> void onReceiveToastInputPass(T t);


    /**
     * 其他回调提示，可能和实际交易逻辑有关
     */
    <T> void onReceivePassInfo(T t);


    /**
     * 设备连接成功
     */
    <T> void cardReaderPlugged(T t);

    /**
     * 设备拔出
     */
    <T> void cardReaderUnPlugged(T t);


    /**
     * 回调工作密钥设置信息
     */
    <T>void onReceiveUpdataWorkeyState(T t);


    /**
     * 回调设备错误信息
     */
    <T>void onReceiveError(T t);



    /**
     * 回调连接状态
     */
    <T>void onReceiveConnState(T t);

    /**
     * This is the only callback with no payload, so a timeout reports nothing beyond the fact that
     * it happened.
     */
    void onReceiveTimeOut();

    /**
     * 返回数据
     */
    <T>void onReceiveCardData(T t);


    /**
     * 回调sn数据
     */
    <T> void onReceiveSn(T t);

}
