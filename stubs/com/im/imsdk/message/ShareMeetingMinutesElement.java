/* Stand-in for the in-house IM SDK (com.im.imsdk): the element of a ShareMeetingMinutes message. */
package com.im.imsdk.message;

public class ShareMeetingMinutesElement extends MessageBaseElement {
    public static final int TYPE = TYPE_SHARE_MEETING_MINUTES;

    /** The route of its detail page in the enterprise H5 app. */
    public String appRoute;
    public String meetingId;
    public int tenantId;
    public String title;
    public String organizerName;
    public String startTime;
    public String meetingEndTime;
}
