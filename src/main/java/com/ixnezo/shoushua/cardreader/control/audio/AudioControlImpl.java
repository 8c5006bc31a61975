/*
 * Gives every AudioControl method an empty body and makes getSn return 0. Subclasses then override
 * only the commands their reader supports, and the class is abstract, so it cannot be created on
 * its own.
 */
package com.ixnezo.shoushua.cardreader.control.audio;

public abstract class AudioControlImpl implements AudioControl {

    @Override
    public <T> void checkCardReader(T t) {

    }


    @Override
    public <T> void connectCardReader(T t) {

    }

    @Override
    public <T> void upDateWorkey(T t) {

    }

    @Override
    public <T> void icTrade(T t) {

    }


    @Override
    public <T> void encryptPass(T t) {

    }

    @Override
    public int getSn() {
        return 0;
    }
}
