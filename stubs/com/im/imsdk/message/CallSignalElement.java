/* Stand-in for the in-house IM SDK (com.im.imsdk): the element of a CallSignal message. */
package com.im.imsdk.message;

public class CallSignalElement extends MessageBaseElement {
    public static final int TYPE = TYPE_CALL_SIGNAL;

    /** 1 invite, 2 cancel, 3 reject (declined), 4 end. */
    public int action;
    public String callId;
    public String inviter;
    public String inviterName;
    public boolean video;
}
