/* Stand-in for the in-house IM SDK (com.im.imsdk): the element of a CustomNotification message. */
package com.im.imsdk.message;

public class CustomNotificationElement extends MessageBaseElement {
    public static final int TYPE = TYPE_CUSTOM_NOTIFICATION;

    public String title;
    /** JSON with the notice data, such as enterpriseName. */
    public String content;
    public int type;
}
