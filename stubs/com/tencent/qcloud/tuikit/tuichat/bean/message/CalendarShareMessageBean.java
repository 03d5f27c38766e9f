/* Stand-in for the app's CalendarShare chat message (TUIChat, modified): read from its IM element. */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.im.imsdk.message.CalendarShareElement;
import com.im.imsdk.v1.V2TIMMessage;

public class CalendarShareMessageBean extends TUIMessageBean {
    private CalendarShareElement e = new CalendarShareElement();

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        e = element(v2TIMMessage, CalendarShareElement.class);
        setExtra(e.title);
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    public String getAvatar() {
        return e.avatar;
    }

    public String getTitle() {
        return e.title;
    }

    public int getCalendarTenantId() {
        return e.calendarTenantId;
    }

    public String getTitleNew() {
        return e.titleNew;
    }

    public String getCalendarName() {
        return e.calendarName;
    }

    public int getPermissionType() {
        return e.permissionType;
    }

    public long getCalendarId() {
        return e.calendarId;
    }

    public String getAppRoute() {
        return e.appRoute;
    }
}
