/* Stand-in for the in-house IM SDK (com.im.imsdk): the element of a PunchException message. */
package com.im.imsdk.message;

public class PunchExceptionElement extends MessageBaseElement {
    public static final int TYPE = TYPE_PUNCH_EXCEPTION;

    public String date;
    public java.util.List<String> receiverList;
}
