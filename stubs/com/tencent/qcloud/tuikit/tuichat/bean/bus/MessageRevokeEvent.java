/* Stand-in for the app's message revoked/deleted-by-sender event (TUIChat, modified). */
package com.tencent.qcloud.tuikit.tuichat.bean.bus;

import java.util.List;

public class MessageRevokeEvent {
    private final List<String> msgIds;
    private final boolean revoke;

    public MessageRevokeEvent(List<String> msgIds, boolean revoke) {
        this.msgIds = msgIds;
        this.revoke = revoke;
    }

    public List<String> getMsgIds() {
        return msgIds;
    }

    /** True when revoked; false when deleted. */
    public boolean isRevoke() {
        return revoke;
    }
}
