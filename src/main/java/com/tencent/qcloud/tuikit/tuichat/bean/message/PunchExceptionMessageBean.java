/*
 * Represents an attendance exception notice: it copies the date and receivers from the element and
 * always shows one fixed localized reminder as its text.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.im.imsdk.v1.V2TIMMessage;
import com.im.imsdk.v1.V2TIMPunchExceptionElem;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.workim.test.R;

/**
 * 考勤异常
 */
public class PunchExceptionMessageBean extends BaseNotificationMessageBean {
    private String date;

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage.getPunchExceptionElem() != null) {
            V2TIMPunchExceptionElem exceptionElem = v2TIMMessage.getPunchExceptionElem();
            date = exceptionElem.getDate();
            receiverList = exceptionElem.getReceiverList();
        }
        // Set outside the null check, so a message without the element gets the same text; only
        // date carries per-message detail.
        setExtra(TUIChatService.getAppContext().getString(R.string.clock_in_correction_reminder));
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
