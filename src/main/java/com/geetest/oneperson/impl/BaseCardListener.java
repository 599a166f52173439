/*
 * Gives callback implementations a fixed HTTP timeout and leaves handling of results and errors
 * abstract for subclasses to supply.
 */
package com.geetest.oneperson.impl;

import android.support.annotation.Keep;

/**
 *  用户回调函数
 */
@Keep
public abstract class BaseCardListener implements CardListener {

    /**
     * Returns 5000 on every call, which the interface defines in ms; override it to change the
     * timeout.
     */
    @Override
    public int onHttpTimeOut() {
        return 5000;
    }

    @Override
    public abstract void onResult(String json);

    @Override
    public abstract void onError(int errorCode, String message);

}
