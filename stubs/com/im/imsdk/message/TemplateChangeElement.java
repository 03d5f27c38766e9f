/* Stand-in for the in-house IM SDK (com.im.imsdk): the element of a TemplateChange message. */
package com.im.imsdk.message;

public class TemplateChangeElement extends MessageBaseElement {
    public static final int TYPE = TYPE_TEMPLATE_CHANGE;

    public String title;
    public String content;
    public String appRoute;
}
