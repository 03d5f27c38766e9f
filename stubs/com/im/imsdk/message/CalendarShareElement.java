/* Stand-in for the in-house IM SDK (com.im.imsdk): the element of a CalendarShare message. */
package com.im.imsdk.message;

public class CalendarShareElement extends MessageBaseElement {
    public static final int TYPE = TYPE_CALENDAR_SHARE;

    /** The route of its detail page in the enterprise H5 app. */
    public String appRoute;
    public long calendarId;
    public String avatar;
    public String title;
    public int calendarTenantId;
    public String titleNew;
    public String calendarName;
    public int permissionType;
}
