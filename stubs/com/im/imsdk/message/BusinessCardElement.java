/* Stand-in for the in-house IM SDK (com.im.imsdk): the element of a BusinessCard message. */
package com.im.imsdk.message;

public class BusinessCardElement extends MessageBaseElement {
    public static final int TYPE = TYPE_BUSINESS_CARD;

    /** JSON of the card: name, postName, companyName, pictureUrl, imUserId, leaveOffice. */
    public String cardContent;
}
