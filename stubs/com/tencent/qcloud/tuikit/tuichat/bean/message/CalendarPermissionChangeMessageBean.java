/* Stand-in for the app's CalendarPermissionChange chat message (TUIChat, modified): read from its IM element. */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.im.imsdk.message.CalendarPermissionChangeElement;
import com.im.imsdk.v1.V2TIMMessage;

public class CalendarPermissionChangeMessageBean extends TUIMessageBean {
    private CalendarPermissionChangeElement e = new CalendarPermissionChangeElement();

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        e = element(v2TIMMessage, CalendarPermissionChangeElement.class);
        setExtra(getTitle());
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    public String getTitle() {
        return e.title == null ? "" : e.title;
    }

    public long getCalendarId() {
        return e.calendarId;
    }

    public String getAppRoute() {
        return e.appRoute;
    }
}
