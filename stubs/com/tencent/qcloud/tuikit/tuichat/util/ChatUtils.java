/*
 * Stand-in for TUIChat's ChatUtils, in the app's form: the ChatInfo of a search hit's chat, and
 * opening the chat page for a ChatInfo.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import android.app.Activity;
import android.content.Context;

import com.android.steadywork.app.ext.ChatExtKt;
import com.im.imsdk.conversation.Conversation;
import com.im.imsdk.conversation.ConversationManager;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuisearch.bean.SearchDataBean;

public class ChatUtils {

    public interface ChatInfoCallback {
        void onChatInfo(ChatInfo chatInfo);
    }

    /** The hit's conversation as a ChatInfo (its name and type from the conversation), on the main thread. */
    public static void generateChatInfo(SearchDataBean data, ChatInfoCallback callback) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setGroupId(data.getGroupID());
        chatInfo.setMyTenantId(data.getTenantId());
        chatInfo.setGroupType(data.getGroupType());
        Conversation conversation = ConversationManager.getInstance().getConversation(data.getGroupID(), data.getTenantId());
        if (conversation != null) {
            chatInfo.setChatName(conversation.getGroupName());
            chatInfo.setFaceUrl(conversation.getAvatar());
            chatInfo.setTopChat(conversation.isTop());
            chatInfo.setNoDisturb(conversation.isNoDisturb());
        }
        com.im.imsdk.common.IMContext.runOnMain(() -> callback.onChatInfo(chatInfo));
    }

    /** Opens the chat page of chatInfo in tenantId (from activity, or the app when it is gone). */
    public static void startChatActivityByChatInfo(ChatInfo chatInfo, Activity activity, int tenantId) {
        Context context = activity != null ? activity : TUIChatService.getAppContext();
        ChatExtKt.openChat(context, chatInfo.getGroupId(), chatInfo.getGroupType(), tenantId,
                chatInfo.getChatName() == null ? "" : chatInfo.getChatName(), chatInfo.isNoDisturb(), chatInfo.getAppBottomButtonStyle());
    }
}
