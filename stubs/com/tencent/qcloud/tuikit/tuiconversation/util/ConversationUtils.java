/* Stand-in for TUIConversation's ConversationUtils, in the app's form: IM conversations as ConversationInfo. */
package com.tencent.qcloud.tuikit.tuiconversation.util;

import com.im.imsdk.conversation.Conversation;
import com.im.imsdk.v1.V2TIMConversation;
import com.im.imsdk.v1.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.bean.DraftInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationUtils {

    public static ConversationInfo convertV2TIMConversation(V2TIMConversation v2TIMConversation) {
        Conversation conversation = v2TIMConversation.getConversation();
        ConversationInfo info = new ConversationInfo();
        info.setConversation(v2TIMConversation);
        info.setConversationId(conversation.getConversationId());
        info.setGroupId(conversation.getGroupId());
        info.setTenantId(conversation.getTenantId());
        info.setGroupType(conversation.getGroupType());
        info.setGroupStatus(conversation.getGroupStatus());
        info.setTitle(conversation.getGroupName());
        info.setIconPath(conversation.getAvatar());
        info.setTop(conversation.isTop());
        info.setUnRead(conversation.getUnreadCount());
        if (conversation.getDraftText() != null) {
            DraftInfo draft = new DraftInfo();
            draft.setDraftText(conversation.getDraftText());
            draft.setDraftTime(conversation.getDraftTime());
            info.setDraft(draft);
        }
        if (conversation.getLastMessage() != null) {
            info.setLastMessage(new V2TIMMessage(conversation.getLastMessage()));
        }
        info.setLastMessageTime(conversation.getLastMessageTime());
        return info;
    }

    public static List<ConversationInfo> convertV2TIMConversationList(List<V2TIMConversation> conversations) {
        List<ConversationInfo> list = new ArrayList<>();
        for (V2TIMConversation conversation : conversations) {
            list.add(convertV2TIMConversation(conversation));
        }
        return list;
    }

    /** The user's role in a customer-service chat: 1 consulting, 2 answering as the service; 0 for other chats. */
    public static int resolveCustomerServiceUserType(ConversationInfo info) {
        V2TIMConversation v2TIMConversation = info.getConversation();
        if (v2TIMConversation == null || v2TIMConversation.getConversation() == null) {
            return 0;
        }
        return v2TIMConversation.getConversation().getCustomerServiceUserType();
    }
}
