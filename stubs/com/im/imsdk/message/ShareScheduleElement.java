/* Stand-in for the in-house IM SDK (com.im.imsdk): the element of a ShareSchedule message. */
package com.im.imsdk.message;

public class ShareScheduleElement extends MessageBaseElement {
    public static final int TYPE = TYPE_SHARE_SCHEDULE;

    public long scheduleId;
    public long calendarId;
    public int repeat;
    public int tenantId;
    public String title;
    public String meetingRoom;
    public java.util.List<String> receiverList;
    public int receiverCount;
    public String remark;
    public int calendarFestivalType;
    public int calendarFestivalTypeId;
    public String iconUrl;
    public String startDate;
    public String endDate;
    public int timeShowType;
    public int startTimeMark;
    public int endTimeMark;
    public boolean allDay;
}
