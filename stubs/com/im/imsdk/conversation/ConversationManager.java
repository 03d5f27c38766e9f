/*
 * Stand-in for the in-house IM SDK (com.im.imsdk): the logged-in user's conversations, kept in
 * memory for the process; results and change notices arrive on the main thread.
 */
package com.im.imsdk.conversation;

import com.im.imsdk.common.IMContext;
import com.im.imsdk.group.GroupKey;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.im.imsdk.message.Message;
import com.im.imsdk.server.ImServer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConversationManager {
    private static final ConversationManager INSTANCE = new ConversationManager();

    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final List<ConversationListener> listeners = new CopyOnWriteArrayList<>();

    public interface ConversationListener {
        void onConversationChanged(Conversation conversation);
    }

    public interface CreateConversationCallback {
        void onCreated(Conversation conversation);
    }

    public static ConversationManager getInstance() {
        com.im.imsdk.common.IMContext.getInstance().ensureStarted();
        return INSTANCE;
    }

    /** Forgets every conversation, as a new process does. */
    public synchronized void reset() {
        conversations.clear();
        listeners.clear();
    }

    public void addConversationListener(ConversationListener listener) {
        listeners.add(listener);
    }

    public void removeConversationListener(ConversationListener listener) {
        listeners.remove(listener);
    }

    public synchronized Conversation getConversation(String groupId, int tenantId) {
        return conversations.get(GroupKey.conversationId(groupId, tenantId));
    }

    /**
     * Creates the conversation unless it exists; the callback gets the stored one either way.
     */
    public void createConversation(GroupKey groupKey, String groupName, String avatar, int groupType, String imUserId,
                                   boolean isExternal, Message lastMessage, CreateConversationCallback callback) {
        Conversation conversation;
        synchronized (this) {
            conversation = conversations.get(groupKey.toConversationId());
            if (conversation == null) {
                conversation = new Conversation();
                conversation.setGroupId(groupKey.getGroupId());
                conversation.setTenantId(groupKey.getTenantId());
                conversation.setMyImUserId(groupKey.getImUserId());
                conversation.setGroupName(groupName);
                conversation.setAvatar(avatar);
                conversation.setGroupType(groupType);
                conversation.setImUserId(imUserId);
                conversation.setExternal(isExternal);
                conversation.setLastMessage(lastMessage);
                conversations.put(groupKey.toConversationId(), conversation);
            }
        }
        notifyChanged(conversation);
        Conversation created = conversation;
        if (callback != null) {
            IMContext.runOnMain(() -> callback.onCreated(created));
        }
    }

    /** Pinned first, then the newest last message (or draft) first. */
    public synchronized List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>(conversations.values());
        list.sort(Comparator.comparing(Conversation::isTop).reversed()
                .thenComparing(Comparator.comparingLong(ConversationManager::sortTime).reversed()));
        return list;
    }

    private static long sortTime(Conversation conversation) {
        return Math.max(conversation.getLastMessageTime(), conversation.getDraftTime());
    }

    /** Customer-service chats (group type 6) in which the user has the given role. */
    public synchronized List<Conversation> getCustomerServiceConversationList(int customerServiceUserType) {
        List<Conversation> list = new ArrayList<>();
        for (Conversation conversation : getConversationList()) {
            if (conversation.getGroupType() == 6 && conversation.getCustomerServiceUserType() == customerServiceUserType) {
                list.add(conversation);
            }
        }
        return list;
    }

    public void setTop(String groupId, int tenantId, boolean top) {
        update(groupId, tenantId, c -> c.setTop(top));
    }

    public void setNoDisturb(String groupId, int tenantId, boolean noDisturb) {
        update(groupId, tenantId, c -> c.setNoDisturb(noDisturb));
    }

    public void setStar(String groupId, int tenantId, boolean star) {
        update(groupId, tenantId, c -> c.setStar(star));
    }

    /** An empty text clears the draft. */
    public void setDraft(String groupId, int tenantId, String draftText) {
        update(groupId, tenantId, c -> {
            boolean empty = draftText == null || draftText.isEmpty();
            c.setDraft(empty ? null : draftText, empty ? 0 : System.currentTimeMillis() / 1000);
        });
    }

    public void markRead(String groupId, int tenantId) {
        update(groupId, tenantId, c -> c.setUnreadCount(0));
    }

    public void deleteConversation(String groupId, int tenantId) {
        Conversation removed;
        synchronized (this) {
            removed = conversations.remove(GroupKey.conversationId(groupId, tenantId));
        }
        if (removed != null) {
            removed.setGroupStatus(3);
            notifyChanged(removed);
        }
    }

    /**
     * A message sent or received: it becomes the last message, and a received one counts as
     * unread. A message for a conversation the user has not opened yet creates it, from its group
     * on the IM server: a one-to-one chat records the other member, a consulting chat its customer
     * service and whether the user answers it as an agent (1).
     */
    public void onMessage(Message message, boolean received, ImServer.Group group) {
        Conversation conversation;
        synchronized (this) {
            conversation = conversations.get(message.getConversationId());
            if (conversation == null) {
                String me = TenantImUserIdMapping.getImUserIdByTenantId(message.getTenantId());
                conversation = new Conversation();
                conversation.setGroupId(message.getGroupId());
                conversation.setTenantId(message.getTenantId());
                conversation.setGroupName(group == null ? "" : group.name);
                conversation.setGroupType(group == null ? 0 : group.groupType);
                if (group != null && group.groupType == 0) {
                    group.members.stream().filter(m -> !m.equals(me)).findFirst().ifPresent(conversation::setImUserId);
                }
                if (group != null && group.groupType == 6) {
                    conversation.setLeadId(group.leadId);
                    conversation.setCustomerServiceUserType(group.agents.contains(me) ? 1 : 0);
                }
                conversations.put(message.getConversationId(), conversation);
            }
            conversation.setLastMessage(message);
            if (received && !message.isSelf()) {
                conversation.setUnreadCount(conversation.getUnreadCount() + 1);
            }
        }
        notifyChanged(conversation);
    }

    /** Local messages were deleted: the conversation keeps no last message. */
    public void onMessagesCleared(String groupId, int tenantId) {
        update(groupId, tenantId, c -> {
            c.setLastMessage(null);
            c.setUnreadCount(0);
        });
    }

    private interface Change {
        void apply(Conversation conversation);
    }

    private void update(String groupId, int tenantId, Change change) {
        Conversation conversation;
        synchronized (this) {
            conversation = conversations.get(GroupKey.conversationId(groupId, tenantId));
            if (conversation == null) {
                return;
            }
            change.apply(conversation);
        }
        notifyChanged(conversation);
    }

    private void notifyChanged(Conversation conversation) {
        IMContext.runOnMain(() -> {
            for (ConversationListener listener : listeners) {
                listener.onConversationChanged(conversation);
            }
        });
    }
}
