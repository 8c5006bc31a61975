/*
 * Listener for Bluetooth card reader events, from paired and unpaired reader search results
 * through connection state to swipe data, errors, timeouts, the serial number and key status.
 * Every method takes one generic payload whose type the caller picks, so implementers must cast
 * it.
 */
package com.ixnezo.shoushua.cardreader.control.bluetooth;

public interface BlueToothCallBack {


    /**
     * 搜索已配对的蓝牙刷卡器
     */
    <T> void onReceivePairedCarderReaderDatas(T t);


    /**
     * 搜索未配对的蓝牙刷卡器
     */
    <T> void onReceiveCarderReaderDatas(T t);


    /**
     * 返回设备连接状态
     */
    <T> void onReceiveConnectState(T t);


    /**
     * 回调刷卡数据类
     */

    <T> void onReceiveData(T t);


    /**
     * 回调设备错误码
     */
    <T> void onReceiveError(T t);

    /**
     * 回调超时
     */
    <T> void onTimeout(T t);


    /**
     * 返回设备的sn
     */

    <T> void onReceiveSn(T t);


    /**
     * 返回设备密钥设置状态
     */
    <T> void onReceiveUpWorKEYState(T t);
}
