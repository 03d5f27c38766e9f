/* Stand-in for the app's TemplateChange chat message (TUIChat, modified): read from its IM element. */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.im.imsdk.message.TemplateChangeElement;
import com.im.imsdk.v1.V2TIMMessage;

public class TemplateChangeMessageBean extends TUIMessageBean {
    private TemplateChangeElement e = new TemplateChangeElement();

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        e = element(v2TIMMessage, TemplateChangeElement.class);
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

    public String getAppRoute() {
        return e.appRoute;
    }
}
