/* Stand-in for the in-house IM SDK (com.im.imsdk): result callback without a value. */
package com.im.imsdk.v1;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
