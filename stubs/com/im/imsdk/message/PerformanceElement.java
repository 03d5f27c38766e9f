/* Stand-in for the in-house IM SDK (com.im.imsdk): the element of a Performance message. */
package com.im.imsdk.message;

public class PerformanceElement extends MessageBaseElement {
    public static final int TYPE = TYPE_PERFORMANCE;

    public String title;
    public String content;
    /** JSON of the newer notice form (project, role, type, time, reason, user, isSuccess). */
    public String contentNew;
    public int type;
    public String appRoute;
    public String desktopRoute;
    public boolean isSelfEval;
    public String recordId;
    public java.util.List<String> receiverList;
}
