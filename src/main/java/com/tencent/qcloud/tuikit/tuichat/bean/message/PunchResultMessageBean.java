/*
 * Represents a clock-in result notice. Time, type, status, record id and receivers are copied raw
 * from the element and read back through getters, while the display text is always one fixed
 * localized label.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.im.imsdk.v1.V2TIMMessage;
import com.im.imsdk.v1.V2TIMPunchResultElem;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.workim.test.R;

/**
 * 考勤通知
 */
public class PunchResultMessageBean extends BaseNotificationMessageBean {
    // 记录时间
    private String time;
    // 类型
    private int type;
    // 状态
    private int status;

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // Without the element the fields keep their earlier values, yet the label is still set.
        if (v2TIMMessage.getPunchResultElem() != null) {
            V2TIMPunchResultElem resultElem = v2TIMMessage.getPunchResultElem();
            time = resultElem.getTime();
            type = resultElem.getType();
            status = resultElem.getStatus();
            recordId = resultElem.getRecordId();
            receiverList = resultElem.getReceiverList();
        }
        setExtra(TUIChatService.getAppContext().getString(R.string.punch_result));
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Overrides the base accessor pair, so status here means the value copied from the punch
     * element and kept in this class's own field.
     */
    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }
}
