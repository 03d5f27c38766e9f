/* Stand-in for the in-house IM SDK (com.im.imsdk): the element of a PunchReminder message. */
package com.im.imsdk.message;

public class PunchReminderElement extends MessageBaseElement {
    public static final int TYPE = TYPE_PUNCH_REMINDER;

    public String title;
    public String prompt;
    public String content;
    public int type;
    public String time;
    public java.util.List<String> receiverList;
}
