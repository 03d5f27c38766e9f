/* Stand-in for the in-house IM SDK (com.im.imsdk): the V2TIM-style face of a CustomerServiceElement. */
package com.im.imsdk.v1;

import com.im.imsdk.message.CustomerServiceElement;

import java.io.Serializable;

public class V2TIMCustomerServiceMsgElem implements Serializable {
    private final CustomerServiceElement element;

    public V2TIMCustomerServiceMsgElem(CustomerServiceElement element) {
        this.element = element;
    }

    public int getNoticeType() {
        return element.noticeType;
    }

    public String getText() {
        return element.text;
    }

    public CustomerServiceElement.ExtendValue getExtendValueBean() {
        return element.extendValue;
    }
}
