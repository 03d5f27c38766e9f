/* Stand-in for the app's ShareScheduler chat message (TUIChat, modified): read from its IM element. */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.im.imsdk.message.ShareScheduleElement;
import com.im.imsdk.v1.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.ShareSchedulerReplyQuoteBean;

public class ShareSchedulerMessageBean extends TUIMessageBean {
    private ShareScheduleElement e = new ShareScheduleElement();

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        e = element(v2TIMMessage, ShareScheduleElement.class);
        setExtra(e.title);
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return ShareSchedulerReplyQuoteBean.class;
    }

    public String getTitle() {
        return e.title;
    }

    public String getMeetingRoom() {
        return e.meetingRoom;
    }

    public java.util.List<String> getReceiverList() {
        return e.receiverList;
    }

    public int getReceiverCount() {
        return e.receiverCount;
    }

    public String getRemark() {
        return e.remark;
    }

    public int getCalendarFestivalType() {
        return e.calendarFestivalType;
    }

    public int getCalendarFestivalTypeId() {
        return e.calendarFestivalTypeId;
    }

    public String getIconUrl() {
        return e.iconUrl;
    }

    public String getStartDate() {
        return e.startDate;
    }

    public String getEndDate() {
        return e.endDate;
    }

    public int getTimeShowType() {
        return e.timeShowType;
    }

    public int getStartTimeMark() {
        return e.startTimeMark;
    }

    public int getEndTimeMark() {
        return e.endTimeMark;
    }

    public boolean isAllDay() {
        return e.allDay;
    }

    public long getScheduleId() {
        return e.scheduleId;
    }

    public long getCalendarId() {
        return e.calendarId;
    }

    public int getRepeat() {
        return e.repeat;
    }

    public int getTenantId() {
        return e.tenantId;
    }
}
