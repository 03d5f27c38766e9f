/* Stand-in for TUICore's IUIKitCallback: an asynchronous result, or an error with its module. */
package com.tencent.qcloud.tuicore.component.interfaces;

public interface IUIKitCallback<T> {
    void onSuccess(T data);

    void onError(String module, int errCode, String errMsg);
}
