/* Stand-in for the in-house IM SDK (com.im.imsdk): the element of a ShareCalendar message. */
package com.im.imsdk.message;

public class ShareCalendarElement extends MessageBaseElement {
    public static final int TYPE = TYPE_SHARE_CALENDAR;

    /** The route of its detail page in the enterprise H5 app. */
    public String appRoute;
    public long calendarId;
    public int tenantId;
    public String title;
}
