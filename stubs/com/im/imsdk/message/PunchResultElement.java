/* Stand-in for the in-house IM SDK (com.im.imsdk): the element of a PunchResult message. */
package com.im.imsdk.message;

public class PunchResultElement extends MessageBaseElement {
    public static final int TYPE = TYPE_PUNCH_RESULT;

    public String time;
    public int type;
    public int status;
    public String recordId;
    public java.util.List<String> receiverList;
}
