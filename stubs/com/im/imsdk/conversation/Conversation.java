/*
 * Stand-in for the in-house IM SDK (com.im.imsdk): one conversation of the logged-in user, with its
 * pin, mute, star, draft, unread count and last message.
 */
package com.im.imsdk.conversation;

import com.im.imsdk.group.GroupKey;
import com.im.imsdk.message.Message;

import java.io.Serializable;

public class Conversation implements Serializable {
    private String groupId;
    private int tenantId;
    /** The logged-in user's IM id in the tenant. */
    private String myImUserId;
    /** The other side of a one-to-one chat. */
    private String imUserId;
    private String groupName;
    private String avatar;
    private int groupType;
    private boolean external;
    private boolean top;
    private boolean noDisturb;
    private boolean star;
    private String draftText;
    private long draftTime;
    private int unreadCount;
    private Message lastMessage;
    private long lastMessageTime;
    /** The customer-service account a consulting chat belongs to. */
    private String leadId;
    /** 1 the user consults the service, 2 the user answers as the service. */
    private int customerServiceUserType;
    /** 1 normal, 3 removed. */
    private int groupStatus = 1;

    public String getConversationId() {
        return GroupKey.conversationId(groupId, tenantId);
    }

    public GroupKey getGroupKey() {
        return new GroupKey(groupId, myImUserId, tenantId);
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public String getMyImUserId() {
        return myImUserId;
    }

    public void setMyImUserId(String myImUserId) {
        this.myImUserId = myImUserId;
    }

    public String getImUserId() {
        return imUserId;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public boolean isExternal() {
        return external;
    }

    public void setExternal(boolean external) {
        this.external = external;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isNoDisturb() {
        return noDisturb;
    }

    public void setNoDisturb(boolean noDisturb) {
        this.noDisturb = noDisturb;
    }

    public boolean isStar() {
        return star;
    }

    public void setStar(boolean star) {
        this.star = star;
    }

    public String getDraftText() {
        return draftText;
    }

    public long getDraftTime() {
        return draftTime;
    }

    public void setDraft(String draftText, long draftTime) {
        this.draftText = draftText;
        this.draftTime = draftTime;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public Message getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
        this.lastMessageTime = lastMessage == null ? lastMessageTime : lastMessage.getTimestamp();
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public String getLeadId() {
        return leadId;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    public int getCustomerServiceUserType() {
        return customerServiceUserType;
    }

    public void setCustomerServiceUserType(int customerServiceUserType) {
        this.customerServiceUserType = customerServiceUserType;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }
}
