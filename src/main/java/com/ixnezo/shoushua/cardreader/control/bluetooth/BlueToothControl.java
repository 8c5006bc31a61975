/*
 * Defines the command side of a Bluetooth card reader driver, from discovery through connection to
 * IC trading and key loading. Connect and trade take an untyped generic argument, while key
 * loading takes a String.
 */
package com.ixnezo.shoushua.cardreader.control.bluetooth;

public interface BlueToothControl {

    /**
     * 搜索已配对的蓝牙刷卡器
     */
    void searchPairedCardReader();


    /**
     * 搜索未配对的蓝牙刷卡器
     */
    void searchCardReader();


    /**
     * 连接设备
     */
    <T> void connectCardReader(T t);

    /**
     * IC卡交易
     */

    <T> void icTrade(T t);


    /**
     * 返回设备的sn
     */

    int getSn();


    /**
     * 设置密钥
     */
    void updateWorkkey(String key);

}
