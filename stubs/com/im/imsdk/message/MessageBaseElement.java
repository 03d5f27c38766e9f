/*
 * Stand-in for the in-house IM SDK (com.im.imsdk): base of every message element, with the element
 * type numbers the SDK gives each kind of message and the download id types.
 */
package com.im.imsdk.message;

import java.io.Serializable;

public class MessageBaseElement implements Serializable {
    public static final int UUID_TYPE_FILE = 0;
    public static final int UUID_TYPE_IMAGE = 1;
    public static final int UUID_TYPE_VIDEO = 2;

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_FILE = 2;
    public static final int TYPE_REPLY = 48;
    public static final int TYPE_CUSTOM_CONTENT = 99;

    public static final int TYPE_SHARE_SCHEDULE = 50;
    public static final int TYPE_SHARE_MEETING = 51;
    public static final int TYPE_SHARE_CALENDAR = 52;
    public static final int TYPE_SHARE_EMAIL = 54;
    public static final int TYPE_SHARE_CLOUD = 55;
    public static final int TYPE_SHARE_APPROVAL = 56;
    public static final int TYPE_SHARE_NOTICE = 59;
    public static final int TYPE_BUSINESS_CARD = 63;
    public static final int TYPE_SHARE_MEETING_MINUTES = 65;
    public static final int TYPE_INVITATION = 66;

    public static final int TYPE_ANNOUNCEMENT = 101;
    public static final int TYPE_CALENDAR_PERMISSION_CHANGE = 102;
    public static final int TYPE_CALENDAR_SHARE = 103;
    public static final int TYPE_CLOUD = 104;
    public static final int TYPE_CUSTOM_NOTIFICATION = 105;
    public static final int TYPE_CUSTOMER_SERVICE = 106;
    public static final int TYPE_PUNCH_RULE = 108;
    public static final int TYPE_SCHEDULE = 109;
    public static final int TYPE_SCHEDULE_CHANGE = 110;
    public static final int TYPE_TEMPLATE_CHANGE = 111;
    public static final int TYPE_WELCOME = 112;
    public static final int TYPE_PAYROLL_REMINDER = 113;
    public static final int TYPE_PERFORMANCE = 114;
    public static final int TYPE_PUNCH_EXCEPTION = 115;
    public static final int TYPE_PUNCH_REMINDER = 116;
    public static final int TYPE_PUNCH_REPORT = 117;
    public static final int TYPE_PUNCH_RESULT = 118;
    /** A call signal: an incoming call, or its end. Not stored as a chat message. */
    public static final int TYPE_CALL_SIGNAL = 200;
}
