/*
 * Forwards a result, or an error code and message, to the listener on the calling thread, and
 * silently drops the report when the listener is null.
 */
package com.geetest.oneperson.support;

import com.geetest.oneperson.impl.BaseCardListener;

/**
 * Hands results and errors to the caller's listener. After CardApi.cancel the listener is null, and
 * nothing is reported.
 */
public class CallbackDispatcher {

    public static void dispatchResult(BaseCardListener listener, String result) {
        if (listener != null) {
            listener.onResult(result);
        }
    }

    public static void dispatchError(BaseCardListener listener, int code, String message) {
        if (listener != null) {
            listener.onError(code, message);
        }
    }
}
