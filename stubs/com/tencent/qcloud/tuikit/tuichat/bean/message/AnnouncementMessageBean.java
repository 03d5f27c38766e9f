/* Stand-in for the app's Announcement chat message (TUIChat, modified): read from its IM element. */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.im.imsdk.message.AnnouncementElement;
import com.im.imsdk.v1.V2TIMMessage;

public class AnnouncementMessageBean extends TUIMessageBean {
    private AnnouncementElement e = new AnnouncementElement();

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        e = element(v2TIMMessage, AnnouncementElement.class);
        setExtra(e.title);
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    public String getTitle() {
        return e.title;
    }

    public String getSummary() {
        return e.summary;
    }

    @Override
    public String getContent() {
        return e.content;
    }

    public String getAnnouncementId() {
        return e.announcementId;
    }

    public String getAppRoute() {
        return e.appRoute;
    }
}
