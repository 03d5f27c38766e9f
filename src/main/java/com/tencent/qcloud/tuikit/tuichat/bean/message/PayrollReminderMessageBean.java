/*
 * Turns a payroll reminder element into a notification bean whose display text is the extra chosen
 * from the data type. onProcessMessage copies the type, raw JSON content, record id and receivers
 * from the element and parses the JSON into dataContentBean. It then picks a localized string, so
 * onGetDisplayString only returns what that call stored.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.im.imsdk.common.IMContext;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.message.PayrollReminderElement;
import com.im.imsdk.v1.V2TIMMessage;
import com.im.imsdk.v1.V2TIMPayrollReminderElem;
import com.workim.test.R;

/**
 * 薪酬提醒消息
 */
public class PayrollReminderMessageBean extends BaseNotificationMessageBean {
    /**
     * Selects the display text in onProcessMessage. It stays 0 when the message carries no payroll
     * element, and 0 falls into the empty-text branch.
     */
    private int dataType;
    // 字符串，业务数据
    private String dataContent;
    /**
     * Parsed form of dataContent. Only its title is read here, and the setter replaces it without
     * touching dataContent.
     */
    private PayrollReminderElement.DataContentBean dataContentBean;

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // Without the element no field is copied, so the type check below still runs on whatever
        // dataType and dataContentBean the bean already held.
        if (v2TIMMessage.getPayrollReminderElem() != null) {
            V2TIMPayrollReminderElem payrollReminderElem = v2TIMMessage.getPayrollReminderElem();
            dataType = payrollReminderElem.getDataType();
            dataContent = payrollReminderElem.getDataContent();
            dataContentBean = GsonUtil.jsonToBean(dataContent, PayrollReminderElement.DataContentBean.class);
            this.recordId = payrollReminderElem.getRecordId();
            setReceiverList(payrollReminderElem.getReceiverList());
        }

        // The extra becomes the display text. Type 1 is a fixed string, types 2 and 3 insert
        // dataContentBean.title ("" when dataContent was not readable), and any other type gives "".
        String dataTitle = dataContentBean != null && dataContentBean.title != null ? dataContentBean.title : "";
        if (dataType == 1) {
            setExtra(IMContext.getInstance().getApplicationContext().getString(R.string.message_payroll_data_title_1));
        } else if (dataType == 2) {
            setExtra(IMContext.getInstance().getApplicationContext().getString(R.string.message_payroll_data_title_2, dataTitle));
        } else if (dataType == 3) {
            setExtra(IMContext.getInstance().getApplicationContext().getString(R.string.message_payroll_data_title_3, dataTitle));
        } else {
            setExtra("");
        }
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getDataContent() {
        return dataContent;
    }

    public void setDataContent(String dataContent) {
        this.dataContent = dataContent;
    }

    public PayrollReminderElement.DataContentBean getDataContentBean() {
        return dataContentBean;
    }

    public void setDataContentBean(PayrollReminderElement.DataContentBean dataContentBean) {
        this.dataContentBean = dataContentBean;
    }
}
