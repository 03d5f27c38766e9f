/* Stand-in for the in-house IM SDK (com.im.imsdk): the element of a Welcome message. */
package com.im.imsdk.message;

public class WelcomeElement extends MessageBaseElement {
    public static final int TYPE = TYPE_WELCOME;

    public String content;
}
