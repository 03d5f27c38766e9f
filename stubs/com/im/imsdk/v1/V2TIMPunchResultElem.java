/* Stand-in for the in-house IM SDK (com.im.imsdk): the V2TIM-style face of a PunchResultElement. */
package com.im.imsdk.v1;

import com.im.imsdk.message.PunchResultElement;

import java.io.Serializable;

public class V2TIMPunchResultElem implements Serializable {
    private final PunchResultElement element;

    public V2TIMPunchResultElem(PunchResultElement element) {
        this.element = element;
    }

    public String getTime() {
        return element.time;
    }

    public int getType() {
        return element.type;
    }

    public int getStatus() {
        return element.status;
    }

    public String getRecordId() {
        return element.recordId;
    }

    public java.util.List<String> getReceiverList() {
        return element.receiverList;
    }
}
