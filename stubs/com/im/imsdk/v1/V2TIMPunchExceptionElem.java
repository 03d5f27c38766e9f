/* Stand-in for the in-house IM SDK (com.im.imsdk): the V2TIM-style face of a PunchExceptionElement. */
package com.im.imsdk.v1;

import com.im.imsdk.message.PunchExceptionElement;

import java.io.Serializable;

public class V2TIMPunchExceptionElem implements Serializable {
    private final PunchExceptionElement element;

    public V2TIMPunchExceptionElem(PunchExceptionElement element) {
        this.element = element;
    }

    public String getDate() {
        return element.date;
    }

    public java.util.List<String> getReceiverList() {
        return element.receiverList;
    }
}
