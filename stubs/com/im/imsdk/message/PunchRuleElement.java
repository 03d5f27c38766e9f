/* Stand-in for the in-house IM SDK (com.im.imsdk): the element of a PunchRule message. */
package com.im.imsdk.message;

public class PunchRuleElement extends MessageBaseElement {
    public static final int TYPE = TYPE_PUNCH_RULE;

    public String title;
    /** JSON list of {key, value} rows. */
    public String content;
    /** JSON list of {key: int, value} rows. */
    public String newContent;
    public String appRoute;
}
