/*
 * Stand-in for the in-house IM SDK (com.im.imsdk): identifies one conversation of the logged-in
 * user: the group (every chat, one-to-one too, is a group), the user's own IM id and the tenant.
 */
package com.im.imsdk.group;

import java.io.Serializable;
import java.util.Objects;

public class GroupKey implements Serializable {
    private final String groupId;
    private final String imUserId;
    private final int tenantId;

    public GroupKey(String groupId, String imUserId, int tenantId) {
        this.groupId = groupId;
        this.imUserId = imUserId;
        this.tenantId = tenantId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getImUserId() {
        return imUserId;
    }

    public int getTenantId() {
        return tenantId;
    }

    /** The conversation id the SDK stores it under. */
    public String toConversationId() {
        return conversationId(groupId, tenantId);
    }

    public static String conversationId(String groupId, int tenantId) {
        return groupId + "_" + tenantId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GroupKey)) {
            return false;
        }
        GroupKey other = (GroupKey) o;
        return tenantId == other.tenantId && Objects.equals(groupId, other.groupId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(groupId, tenantId);
    }
}
