/* Stand-in for the in-house IM SDK (com.im.imsdk): the element of a Invitation message. */
package com.im.imsdk.message;

public class InvitationElement extends MessageBaseElement {
    public static final int TYPE = TYPE_INVITATION;

    /** The route of its detail page in the enterprise H5 app. */
    public String appRoute;
    public String image;
    public String nickName;
    public String avatar;
    public String imUserId;
    public String content;
    public int tenantId;
    public String inviteCode;
}
