/*
 * Defines the commands for an audio card reader driver; most take an untyped generic argument, and
 * getSn returns an int.
 */
package com.ixnezo.shoushua.cardreader.control.audio;

public interface AudioControl {


    <T> void checkCardReader(T t);


    <T> void connectCardReader(T t);


    <T> void upDateWorkey(T t);


    <T> void icTrade(T t);



    <T> void encryptPass(T t);



    int getSn();
}
