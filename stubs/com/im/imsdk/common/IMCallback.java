/*
 * Stand-in for the in-house IM SDK (com.im.imsdk): the SDK's internal callback, wrapping a
 * V2TIMValueCallback or a V2TIMCallback; success and fail hand on to the wrapped one.
 */
package com.im.imsdk.common;

import com.im.imsdk.v1.V2TIMCallback;
import com.im.imsdk.v1.V2TIMValueCallback;

public class IMCallback<T> {
    private V2TIMValueCallback<T> valueCallback;
    private V2TIMCallback callback;

    public IMCallback(V2TIMValueCallback<T> valueCallback) {
        this.valueCallback = valueCallback;
    }

    public IMCallback(V2TIMCallback callback) {
        this.callback = callback;
    }

    public void success(T data) {
        if (valueCallback != null) {
            valueCallback.onSuccess(data);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void fail(int code, String errorMessage) {
        if (valueCallback != null) {
            valueCallback.onError(code, errorMessage);
        }
        if (callback != null) {
            callback.onError(code, errorMessage);
        }
    }
}
