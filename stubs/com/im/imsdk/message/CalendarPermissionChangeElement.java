/* Stand-in for the in-house IM SDK (com.im.imsdk): the element of a CalendarPermissionChange message. */
package com.im.imsdk.message;

public class CalendarPermissionChangeElement extends MessageBaseElement {
    public static final int TYPE = TYPE_CALENDAR_PERMISSION_CHANGE;

    /** The route of its detail page in the enterprise H5 app. */
    public String appRoute;
    public long calendarId;
    public String title;
}
