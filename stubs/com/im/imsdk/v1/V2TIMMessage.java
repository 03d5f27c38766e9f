/*
 * Stand-in for the in-house IM SDK (com.im.imsdk): the V2TIM-style face of a message, with the
 * typed elements of the notice messages.
 */
package com.im.imsdk.v1;

import com.im.imsdk.message.CustomerServiceElement;
import com.im.imsdk.message.Message;
import com.im.imsdk.message.MessageBaseElement;
import com.im.imsdk.message.PayrollReminderElement;
import com.im.imsdk.message.PerformanceElement;
import com.im.imsdk.message.PunchExceptionElement;
import com.im.imsdk.message.PunchReminderElement;
import com.im.imsdk.message.PunchReportElement;
import com.im.imsdk.message.PunchResultElement;

import java.io.Serializable;

public class V2TIMMessage implements Serializable {
    private final Message message;

    public V2TIMMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    public String getMsgID() {
        return message.getMsgId();
    }

    public long getTimestamp() {
        return message.getTimestamp();
    }

    public String getSender() {
        return message.getSender();
    }

    public String getNickName() {
        return message.getNickName();
    }

    public String getFaceUrl() {
        return message.getFaceUrl();
    }

    public String getGroupID() {
        return message.getGroupId();
    }

    public int getTenantId() {
        return message.getTenantId();
    }

    public boolean isSelf() {
        return message.isSelf();
    }

    public int getElemType() {
        return message.getElemType();
    }

    public int getStatus() {
        return message.getStatus();
    }

    private <T> T elem(int type, Class<T> elementClass) {
        return message.getElemType() == type ? message.getElement(elementClass) : null;
    }

    public V2TIMPayrollReminderElem getPayrollReminderElem() {
        PayrollReminderElement e = elem(MessageBaseElement.TYPE_PAYROLL_REMINDER, PayrollReminderElement.class);
        return e == null ? null : new V2TIMPayrollReminderElem(e);
    }

    public V2TIMPerformanceElem getPerformanceElem() {
        PerformanceElement e = elem(MessageBaseElement.TYPE_PERFORMANCE, PerformanceElement.class);
        return e == null ? null : new V2TIMPerformanceElem(e);
    }

    public V2TIMPunchExceptionElem getPunchExceptionElem() {
        PunchExceptionElement e = elem(MessageBaseElement.TYPE_PUNCH_EXCEPTION, PunchExceptionElement.class);
        return e == null ? null : new V2TIMPunchExceptionElem(e);
    }

    public V2TIMPunchReminderElem getPunchReminderElem() {
        PunchReminderElement e = elem(MessageBaseElement.TYPE_PUNCH_REMINDER, PunchReminderElement.class);
        return e == null ? null : new V2TIMPunchReminderElem(e);
    }

    public V2TIMPunchReportElem getPunchReportElem() {
        PunchReportElement e = elem(MessageBaseElement.TYPE_PUNCH_REPORT, PunchReportElement.class);
        return e == null ? null : new V2TIMPunchReportElem(e);
    }

    public V2TIMPunchResultElem getPunchResultElem() {
        PunchResultElement e = elem(MessageBaseElement.TYPE_PUNCH_RESULT, PunchResultElement.class);
        return e == null ? null : new V2TIMPunchResultElem(e);
    }

    public V2TIMCustomerServiceMsgElem getCustomerServiceTipsElem() {
        CustomerServiceElement e = elem(MessageBaseElement.TYPE_CUSTOMER_SERVICE, CustomerServiceElement.class);
        return e == null ? null : new V2TIMCustomerServiceMsgElem(e);
    }
}
