/*
 * Gives every BlueToothControl method an empty body and makes getSn return 0. Subclasses override
 * only what their reader supports, and being abstract, the class is never instantiated directly.
 */
package com.ixnezo.shoushua.cardreader.control.bluetooth;

public abstract class BlueToothControlImpl implements BlueToothControl {


    @Override
    public void searchPairedCardReader() {

    }

    @Override
    public void searchCardReader() {

    }

    @Override
    public <T> void connectCardReader(T t) {

    }

    @Override
    public <T> void icTrade(T t) {

    }

    @Override
    public int getSn() {
        return 0;
    }

    @Override
    public void updateWorkkey(String updateKey) {

    }
}
