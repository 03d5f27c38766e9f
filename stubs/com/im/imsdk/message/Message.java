/*
 * Stand-in for the in-house IM SDK (com.im.imsdk): one chat message as the SDK stores and sends it.
 * The element travels as JSON (elemData) and is read into its element class on demand.
 */
package com.im.imsdk.message;

import com.im.imsdk.bean.message.ForwardSourceBean;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.group.GroupKey;
import com.im.imsdk.mapping.TenantImUserIdMapping;

import java.io.Serializable;

public class Message implements Serializable {
    public static final int STATUS_SENDING = 1;
    public static final int STATUS_SEND_SUCCESS = 2;
    public static final int STATUS_SEND_FAIL = 3;

    private String msgId;
    private String groupId;
    private int tenantId;
    private String sender;
    private String nickName;
    private String faceUrl;
    /** Seconds since the epoch. */
    private long timestamp;
    private int elemType;
    private String elemData;
    private int status = STATUS_SEND_SUCCESS;
    private boolean revoked;
    private boolean deleted;
    private boolean forward;
    private ForwardSourceBean forwardSource;
    private int localCustomInt;
    /** Seconds a read message stays before it destroys itself; 0 for none. */
    private int selfDestruct;
    private long endTime;

    public static Message create(String groupId, int tenantId, int elemType, Object element) {
        Message message = new Message();
        message.groupId = groupId;
        message.tenantId = tenantId;
        message.elemType = elemType;
        message.elemData = element instanceof String ? (String) element : GsonUtil.toJson(element);
        return message;
    }

    /** The element read from its JSON; null when it is missing or malformed. */
    public <T> T getElement(Class<T> elementClass) {
        return GsonUtil.jsonToBean(elemData, elementClass);
    }

    public boolean isSelf() {
        return TenantImUserIdMapping.containsValue(sender);
    }

    public String getConversationId() {
        return GroupKey.conversationId(groupId, tenantId);
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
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

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getElemType() {
        return elemType;
    }

    public void setElemType(int elemType) {
        this.elemType = elemType;
    }

    public String getElemData() {
        return elemData;
    }

    public void setElemData(String elemData) {
        this.elemData = elemData;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isRevoked() {
        return revoked;
    }

    public void setRevoked(boolean revoked) {
        this.revoked = revoked;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isForward() {
        return forward;
    }

    public void setForward(boolean forward) {
        this.forward = forward;
    }

    public ForwardSourceBean getForwardSource() {
        return forwardSource;
    }

    public void setForwardSource(ForwardSourceBean forwardSource) {
        this.forwardSource = forwardSource;
    }

    public int getLocalCustomInt() {
        return localCustomInt;
    }

    public void setLocalCustomInt(int localCustomInt) {
        this.localCustomInt = localCustomInt;
    }

    public int getSelfDestruct() {
        return selfDestruct;
    }

    public void setSelfDestruct(int selfDestruct) {
        this.selfDestruct = selfDestruct;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /** A copy for sending elsewhere: same element, no id, time or state of this one. */
    public Message copyForSend(String groupId, int tenantId) {
        Message copy = create(groupId, tenantId, elemType, elemData);
        copy.forward = forward;
        copy.forwardSource = forwardSource;
        return copy;
    }
}
