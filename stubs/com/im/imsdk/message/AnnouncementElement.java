/* Stand-in for the in-house IM SDK (com.im.imsdk): the element of a Announcement message. */
package com.im.imsdk.message;

public class AnnouncementElement extends MessageBaseElement {
    public static final int TYPE = TYPE_ANNOUNCEMENT;

    public String announcementId;
    public String appRoute;
    public String title;
    public String summary;
    public String content;
}
