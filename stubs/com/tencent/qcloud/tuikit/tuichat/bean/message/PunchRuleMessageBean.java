/* Stand-in for the app's PunchRule chat message (TUIChat, modified): read from its IM element. */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.im.imsdk.message.PunchRuleElement;
import com.im.imsdk.v1.V2TIMMessage;

public class PunchRuleMessageBean extends TUIMessageBean {
    private PunchRuleElement e = new PunchRuleElement();

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        e = element(v2TIMMessage, PunchRuleElement.class);
        setExtra(e.title);
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    public String getTitle() {
        return e.title;
    }

    @Override
    public String getContent() {
        return e.content;
    }

    public String getNewContent() {
        return e.newContent;
    }

    public String getAppRoute() {
        return e.appRoute;
    }
}
