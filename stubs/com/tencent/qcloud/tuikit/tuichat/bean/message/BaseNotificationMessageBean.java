/*
 * Stand-in for the app's notice message base (TUIChat, modified): a notice from an enterprise
 * application, with the record it is about and who it was sent to. Drawn by
 * MessageNotificationHolder: its display text as the title, getContent() below it.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import java.util.List;

public abstract class BaseNotificationMessageBean extends TUIMessageBean {
    protected String recordId;
    protected List<String> receiverList;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public List<String> getReceiverList() {
        return receiverList;
    }

    public void setReceiverList(List<String> receiverList) {
        this.receiverList = receiverList;
    }
}
