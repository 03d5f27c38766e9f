/* Stand-in for the app's ShareMeeting chat message (TUIChat, modified): read from its IM element. */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.im.imsdk.message.ShareMeetingElement;
import com.im.imsdk.v1.V2TIMMessage;

public class ShareMeetingMessageBean extends TUIMessageBean {
    private ShareMeetingElement e = new ShareMeetingElement();

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        e = element(v2TIMMessage, ShareMeetingElement.class);
        setExtra(e.title);
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    public String getTitle() {
        return e.title;
    }

    public com.im.imsdk.message.ShareMeetingElement.Host getHost() {
        return e.host;
    }

    public java.util.List<com.im.imsdk.message.ShareMeetingElement.Attendee> getAttendee() {
        return e.attendee == null ? new java.util.ArrayList<>() : e.attendee;
    }

    public int getAttendeeCount() {
        return e.attendeeCount;
    }

    public String getStartDate() {
        return e.startDate;
    }

    public String getEndDate() {
        return e.endDate;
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
