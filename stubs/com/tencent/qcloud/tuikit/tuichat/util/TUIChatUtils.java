/* Stand-in for TUIChat's TUIChatUtils, with the app's group-type lookup. */
package com.tencent.qcloud.tuikit.tuichat.util;

import com.im.imsdk.conversation.Conversation;
import com.im.imsdk.conversation.ConversationManager;

public class TUIChatUtils {

    /** The type of the user's conversation in the group; -1 when there is none. */
    public static int getGroupType(String groupId, int tenantId) {
        Conversation conversation = groupId == null ? null : ConversationManager.getInstance().getConversation(groupId, tenantId);
        return conversation == null ? -1 : conversation.getGroupType();
    }
}
