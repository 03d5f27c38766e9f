/* Stand-in for the in-house IM SDK (com.im.imsdk): the element of a customer-service tip. */
package com.im.imsdk.message;

import java.io.Serializable;

public class CustomerServiceElement extends MessageBaseElement {
    public static final int TYPE = TYPE_CUSTOMER_SERVICE;

    /** 4 plain tip, 5 request to close, 6 closed (evaluation). */
    public int noticeType;
    public String text;
    public String tipsTitle;
    public String tipsContent;
    public String evaluationTitle;
    public int endSource;
    public boolean agreeEnd;
    public ExtendValue extendValue;

    public static class ExtendValue implements Serializable {
        public String consultGroupId;

        public String getConsultGroupId() {
            return consultGroupId;
        }
    }
}
