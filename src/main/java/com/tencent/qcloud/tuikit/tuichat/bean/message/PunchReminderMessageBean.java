/*
 * Represents a clock-in or clock-out reminder. The title, prompt and content sent by the server
 * are kept unless the element has a positive type, in which case local strings replace all three.
 * The display text is the fixed reminder label in every case, so type only changes the detail
 * fields read through the getters.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.android.steadywork.data.model.enums.ClockInRemindTypeEnum;
import com.im.imsdk.v1.V2TIMMessage;
import com.im.imsdk.v1.V2TIMPunchReminderElem;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.workim.test.R;

/**
 * 考勤提醒
 */
public class PunchReminderMessageBean extends BaseNotificationMessageBean {
    // 标题文案
    private String title;
    // 提示文案
    private String prompt;
    // 内容文案
    private String content;
    // 类型，上班或下班
    private int type;
    // 时间
    private String time;

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage.getPunchReminderElem() != null) {
            V2TIMPunchReminderElem reminderElem = v2TIMMessage.getPunchReminderElem();
            title = reminderElem.getTitle();
            prompt = reminderElem.getPrompt();
            content = reminderElem.getContent();
            receiverList = reminderElem.getReceiverList();
            type = reminderElem.getType();
            time = reminderElem.getTime();
            // A zero or negative type keeps the server wording as received.
            if (type > 0) {
                // 有类型时使用本地文案
                title = TUIChatService.getAppContext().getString(R.string.punch_reminder);
                // Only the StartWork enum value gives the clock-in texts, and every other positive
                // type takes the clock-out branch. The prompt joins the time and the label with
                // one space, so a time of 09:00 yields "09:00 " followed by the clock-in label.
                if (type == ClockInRemindTypeEnum.StartWork.getType()) {
                    prompt = time + " " + TUIChatService.getAppContext().getString(R.string.punch_on);
                    content = TUIChatService.getAppContext().getString(R.string.clock_reminder_punch_on);
                } else {
                    prompt = time + " " + TUIChatService.getAppContext().getString(R.string.punch_off);
                    content = TUIChatService.getAppContext().getString(R.string.clock_reminder_punch_off);
                }
            }
        }
        // Fixed label regardless of type or element; it is the same string the local branch uses
        // as the title.
        setExtra(TUIChatService.getAppContext().getString(R.string.punch_reminder));
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    @Override
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
