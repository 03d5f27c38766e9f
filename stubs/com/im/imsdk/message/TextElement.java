/* Stand-in for the in-house IM SDK (com.im.imsdk): the element of a Text message. */
package com.im.imsdk.message;

public class TextElement extends MessageBaseElement {
    public static final int TYPE = TYPE_TEXT;

    public String text;
}
