/* Stand-in for the in-house IM SDK (com.im.imsdk): the element of a Reply message. */
package com.im.imsdk.message;

public class ReplyElement extends MessageBaseElement {
    public static final int TYPE = TYPE_REPLY;

    public String text;
    /** Id of the quoted message, in the same conversation. */
    public String quotedMsgId;
    public String quotedAbstract;
}
