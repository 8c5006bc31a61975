/*
 * Three outcome values a callback can report: NORMAL, ERROR and UNKNOW.
 */
package com.ixnezo.shoushua.cardreader.modle;

public enum  CallBackState {

    NORMAL,ERROR,UNKNOW
}
