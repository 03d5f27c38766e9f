/* Stand-in for the in-house IM SDK (com.im.imsdk): the V2TIM-style face of a PayrollReminderElement. */
package com.im.imsdk.v1;

import com.im.imsdk.message.PayrollReminderElement;

import java.io.Serializable;

public class V2TIMPayrollReminderElem implements Serializable {
    private final PayrollReminderElement element;

    public V2TIMPayrollReminderElem(PayrollReminderElement element) {
        this.element = element;
    }

    public int getDataType() {
        return element.dataType;
    }

    public String getDataContent() {
        return element.dataContent;
    }

    public String getRecordId() {
        return element.recordId;
    }

    public java.util.List<String> getReceiverList() {
        return element.receiverList;
    }
}
