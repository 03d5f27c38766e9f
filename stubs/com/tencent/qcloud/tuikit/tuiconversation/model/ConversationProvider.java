/*
 * Stand-in for TUIConversation's ConversationProvider: the user's conversations, pinned then newest
 * first, a page at a time (nextSeq is where the page starts; -1 or 0 for the first).
 */
package com.tencent.qcloud.tuikit.tuiconversation.model;

import com.im.imsdk.common.IMContext;
import com.im.imsdk.conversation.Conversation;
import com.im.imsdk.conversation.ConversationManager;
import com.im.imsdk.v1.V2TIMConversation;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.util.ConversationUtils;

import java.util.ArrayList;
import java.util.List;

public class ConversationProvider {

    public void loadConversation(long nextSeq, int count, IUIKitCallback<List<ConversationInfo>> callback) {
        List<Conversation> all = ConversationManager.getInstance().getConversationList();
        // Here nextSeq is an index into the whole local list, whereas TUIConversation's provider
        // hands it to the IM SDK as a paging cursor.
        int from = (int) Math.max(0, Math.min(nextSeq, all.size()));
        int to = (int) Math.min(all.size(), (long) from + count);
        List<ConversationInfo> page = new ArrayList<>();
        for (Conversation conversation : all.subList(from, to)) {
            V2TIMConversation v2TIMConversation = new V2TIMConversation();
            v2TIMConversation.setConversation(conversation);
            page.add(ConversationUtils.convertV2TIMConversation(v2TIMConversation));
        }
        IMContext.runOnMain(() -> callback.onSuccess(page));
    }
}
