/* Stand-in for the app's Welcome chat message (TUIChat, modified): read from its IM element. */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.im.imsdk.message.WelcomeElement;
import com.im.imsdk.v1.V2TIMMessage;

public class WelcomeMessageBean extends TUIMessageBean {
    private WelcomeElement e = new WelcomeElement();

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        e = element(v2TIMMessage, WelcomeElement.class);
        setExtra(e.content);
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public String getContent() {
        return e.content;
    }
}
