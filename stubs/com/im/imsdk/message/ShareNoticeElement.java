/* Stand-in for the in-house IM SDK (com.im.imsdk): the element of a ShareNotice message. */
package com.im.imsdk.message;

public class ShareNoticeElement extends MessageBaseElement {
    public static final int TYPE = TYPE_SHARE_NOTICE;

    public String noticeId;
    public int tenantId;
    public String appRoute;
    public String title;
}
