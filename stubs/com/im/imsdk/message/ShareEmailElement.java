/* Stand-in for the in-house IM SDK (com.im.imsdk): the element of a ShareEmail message. */
package com.im.imsdk.message;

public class ShareEmailElement extends MessageBaseElement {
    public static final int TYPE = TYPE_SHARE_EMAIL;

    /** The route of its detail page in the enterprise H5 app. */
    public String appRoute;
    public long emailId;
    public int tenantId;
    public String title;
    public String senderName;
    public String tenantName;
    /** Addresses as email_tenantId. */
    public java.util.List<String> emailReceiverAddress;
    public java.util.List<String> emailCCAddress;
    public String emailSender;
    public String content;
}
