/*
 * Holds two card reader type tags and the key string device_type; fields in an interface are
 * implicitly public static final.
 */
package com.ixnezo.shoushua.cardreader.modle;

public interface Constants {


    /**
     * 代表ac泰山刷卡器
     */
    public static final String AC ="AC";


    /**
     * 代表交慧聆类型
     */
    public static final String JHL ="JHL";

    public static final String DEVICE_TYPE ="device_type";

}
