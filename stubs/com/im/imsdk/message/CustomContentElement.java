/* Stand-in for the in-house IM SDK (com.im.imsdk): the element of a CustomContent message. */
package com.im.imsdk.message;

public class CustomContentElement extends MessageBaseElement {
    public static final int TYPE = TYPE_CUSTOM_CONTENT;

    public String businessID;
    /** JSON of the business data: {"businessID", "index"} for emoji, {"type", "duration"} for calls. */
    public String customContent;
}
