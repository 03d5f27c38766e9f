/* Stand-in for the in-house IM SDK (com.im.imsdk): result callback with a value. */
package com.im.imsdk.v1;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
