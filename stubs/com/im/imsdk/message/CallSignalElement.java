/*
 * Stand-in for the in-house IM SDK (com.im.imsdk): a call signal, which the IM hands to its call
 * listeners instead of storing it as a chat message.
 */
package com.im.imsdk.message;

public class CallSignalElement extends MessageBaseElement {
    public static final int TYPE = TYPE_CALL_SIGNAL;

    public static final int ACTION_INVITE = 1;
    public static final int ACTION_CANCEL = 2;
    /** Declined, by the callee on any of their devices. */
    public static final int ACTION_REJECT = 3;
    public static final int ACTION_END = 4;

    public int action;
    public String callId;
    public String inviter;
    public String inviterName;
    public boolean video;
}
