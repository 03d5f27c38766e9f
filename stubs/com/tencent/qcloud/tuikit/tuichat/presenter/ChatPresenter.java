/*
 * Stand-in for TUIChat's ChatPresenter: feeds a chat page's list with the conversation's local
 * messages and with those the IM delivers while it is open, and marks them read.
 */
package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.im.imsdk.conversation.ConversationManager;
import com.im.imsdk.group.GroupKey;
import com.im.imsdk.message.Message;
import com.im.imsdk.message.MessageCenter;
import com.im.imsdk.v1.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;

public class ChatPresenter implements MessageCenter.MessageListener {
    protected ChatInfo chatInfo;
    protected MessageAdapter adapter;

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    public void setAdapter(MessageAdapter adapter) {
        this.adapter = adapter;
        adapter.setPresenter(this);
    }

    public void start() {
        MessageCenter.getInstance().addMessageListener(this);
        loadMessages();
    }

    public void destroy() {
        MessageCenter.getInstance().removeMessageListener(this);
    }

    public void loadMessages() {
        adapter.setData(ChatMessageParser.parseMessageList(
                MessageCenter.getInstance().getMessages(chatInfo.getGroupId(), chatInfo.getMyTenantId())));
        ConversationManager.getInstance().markRead(chatInfo.getGroupId(), chatInfo.getMyTenantId());
    }

    /** Ends a voice message being recorded before another action; this chat records none. */
    public void interruptRecordingForOtherAction() {
    }

    private boolean isThisChat(Message message) {
        return GroupKey.conversationId(chatInfo.getGroupId(), chatInfo.getMyTenantId()).equals(message.getConversationId());
    }

    @Override
    public void onNewMessage(Message message) {
        if (!isThisChat(message)) {
            return;
        }
        TUIMessageBean bean = ChatMessageParser.parseMessage(new V2TIMMessage(message));
        if (bean != null) {
            adapter.addMessage(bean);
        }
        ConversationManager.getInstance().markRead(chatInfo.getGroupId(), chatInfo.getMyTenantId());
    }

    @Override
    public void onMessageChanged(Message message) {
        if (!isThisChat(message)) {
            return;
        }
        TUIMessageBean bean = ChatMessageParser.parseMessage(new V2TIMMessage(message));
        if (bean != null) {
            adapter.updateMessage(bean);
        }
    }
}
