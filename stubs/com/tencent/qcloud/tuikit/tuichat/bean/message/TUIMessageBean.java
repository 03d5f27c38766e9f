/*
 * Stand-in for TUIChat's TUIMessageBean, in the app's modified form: a chat message as the chat
 * list draws it, made by ChatMessageParser from an IM message (setCommonAttribute, then the bean's
 * own onProcessMessage).
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.im.imsdk.conversation.Conversation;
import com.im.imsdk.conversation.ConversationManager;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.im.imsdk.message.Message;
import com.im.imsdk.v1.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;

import java.io.Serializable;

public abstract class TUIMessageBean implements Serializable {
    public static final int MSG_STATUS_SENDING = Message.STATUS_SENDING;
    public static final int MSG_STATUS_SEND_SUCCESS = Message.STATUS_SEND_SUCCESS;
    public static final int MSG_STATUS_SEND_FAIL = Message.STATUS_SEND_FAIL;

    private V2TIMMessage v2TIMMessage;
    private String extra;
    private boolean group;
    private int status;

    public final void setCommonAttribute(V2TIMMessage v2TIMMessage) {
        this.v2TIMMessage = v2TIMMessage;
        Message message = v2TIMMessage.getMessage();
        Conversation conversation = ConversationManager.getInstance().getConversation(message.getGroupId(), message.getTenantId());
        group = conversation != null && conversation.getGroupType() != 0;
        status = message.getStatus();
    }

    /** The text standing for the message in the conversation list and in quotes. */
    public abstract String onGetDisplayString();

    public abstract void onProcessMessage(V2TIMMessage v2TIMMessage);

    /** The quote bean a reply to this message draws, or null for the plain abstract. */
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return null;
    }

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    public String getId() {
        return v2TIMMessage == null ? null : v2TIMMessage.getMsgID();
    }

    /** Key of the message across conversations. */
    public String getKey() {
        return v2TIMMessage == null ? null : v2TIMMessage.getMessage().getConversationId() + "_" + getId();
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /** Seconds since the epoch. */
    public long getMessageTime() {
        return v2TIMMessage == null ? 0 : v2TIMMessage.getTimestamp();
    }

    public boolean isSelf() {
        return v2TIMMessage != null && v2TIMMessage.isSelf();
    }

    public boolean isGroup() {
        return group;
    }

    public String getGroupId() {
        return v2TIMMessage == null ? null : v2TIMMessage.getGroupID();
    }

    public int getMyTenantId() {
        return v2TIMMessage == null ? 0 : v2TIMMessage.getTenantId();
    }

    /** The logged-in user's IM id in the message's tenant: the one who received it. */
    public String getReceiver() {
        return TenantImUserIdMapping.getImUserIdByTenantId(getMyTenantId());
    }

    public String getSenderUserID() {
        return v2TIMMessage == null ? null : v2TIMMessage.getSender();
    }

    public String getNickName() {
        return v2TIMMessage == null ? null : v2TIMMessage.getNickName();
    }

    public String getFaceUrl() {
        return v2TIMMessage == null ? null : v2TIMMessage.getFaceUrl();
    }

    public int getMessageType() {
        return v2TIMMessage == null ? 0 : v2TIMMessage.getElemType();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isRevoke() {
        return v2TIMMessage != null && v2TIMMessage.getMessage().isRevoked();
    }

    public boolean isDelete() {
        return v2TIMMessage != null && v2TIMMessage.getMessage().isDeleted();
    }

    public String getContent() {
        return null;
    }

    public int getLocalCustomInt() {
        return v2TIMMessage == null ? 0 : v2TIMMessage.getMessage().getLocalCustomInt();
    }

    /** persist: keep it in the local chat store too (the stored message is this one). */
    public void setLocalCustomInt(int value, boolean persist) {
        if (v2TIMMessage != null) {
            v2TIMMessage.getMessage().setLocalCustomInt(value);
        }
    }

    public int getSelfDestruct() {
        return v2TIMMessage == null ? 0 : v2TIMMessage.getMessage().getSelfDestruct();
    }

    public long getEndTime() {
        return v2TIMMessage == null ? 0 : v2TIMMessage.getMessage().getEndTime();
    }

    /** The element of the message, or a new empty one when the message has none. */
    protected <T> T element(V2TIMMessage v2TIMMessage, Class<T> elementClass) {
        T element = v2TIMMessage.getMessage().getElement(elementClass);
        if (element != null) {
            return element;
        }
        try {
            return elementClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
