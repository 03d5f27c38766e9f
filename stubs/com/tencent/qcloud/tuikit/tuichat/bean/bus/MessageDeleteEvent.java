/* Stand-in for the app's messages-deleted event (TUIChat, modified). */
package com.tencent.qcloud.tuikit.tuichat.bean.bus;

import java.util.List;

public class MessageDeleteEvent {
    private final List<String> msgIds;

    public MessageDeleteEvent(List<String> msgIds) {
        this.msgIds = msgIds;
    }

    public List<String> getMsgIds() {
        return msgIds;
    }
}
