/* Stand-in for the app's CustomNotification chat message (TUIChat, modified): read from its IM element. */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.im.imsdk.message.CustomNotificationElement;
import com.im.imsdk.v1.V2TIMMessage;

public class CustomNotificationMessageBean extends TUIMessageBean {
    private CustomNotificationElement e = new CustomNotificationElement();

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        e = element(v2TIMMessage, CustomNotificationElement.class);
        setExtra(e.title);
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public String getContent() {
        return e.content;
    }

    public int getType() {
        return e.type;
    }
}
