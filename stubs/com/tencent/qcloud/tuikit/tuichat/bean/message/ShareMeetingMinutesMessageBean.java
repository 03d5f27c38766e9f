/* Stand-in for the app's ShareMeetingMinutes chat message (TUIChat, modified): read from its IM element. */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.im.imsdk.message.ShareMeetingMinutesElement;
import com.im.imsdk.v1.V2TIMMessage;

public class ShareMeetingMinutesMessageBean extends TUIMessageBean {
    private ShareMeetingMinutesElement e = new ShareMeetingMinutesElement();

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        e = element(v2TIMMessage, ShareMeetingMinutesElement.class);
        setExtra(e.title);
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    public String getTitle() {
        return e.title;
    }

    public String getOrganizerName() {
        return e.organizerName;
    }

    public String getStartTime() {
        return e.startTime;
    }

    public String getMeetingEndTime() {
        return e.meetingEndTime;
    }

    public String getMeetingId() {
        return e.meetingId;
    }

    public int getTenantId() {
        return e.tenantId;
    }

    public String getAppRoute() {
        return e.appRoute;
    }
}
