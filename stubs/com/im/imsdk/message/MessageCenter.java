/*
 * Stand-in for the in-house IM SDK (com.im.imsdk): the local chat store of the logged-in user
 * (messages per conversation, in memory for the process), sending through the stand-in IM server,
 * receiving what it delivers, and file downloads. Listeners and callbacks run on the main thread.
 */
package com.im.imsdk.message;

import com.im.imsdk.common.HttpClientUtils;
import com.im.imsdk.common.IMCallback;
import com.im.imsdk.common.IMContext;
import com.im.imsdk.conversation.ConversationManager;
import com.im.imsdk.group.GroupKey;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.im.imsdk.server.ImServer;
import com.im.imsdk.v1.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageCenter {
    private static final MessageCenter INSTANCE = new MessageCenter();

    /** Customer-service ratings given, by message key. */
    public static final Map<String, Double> scoreMap = new ConcurrentHashMap<>();

    private final Map<String, List<Message>> store = new HashMap<>();
    private final List<MessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final List<CallSignalListener> callListeners = new CopyOnWriteArrayList<>();

    public interface MessageListener {
        void onNewMessage(Message message);

        void onMessageChanged(Message message);
    }

    public interface CallSignalListener {
        void onCallSignal(Message message, CallSignalElement signal);
    }

    public static MessageCenter getInstance() {
        com.im.imsdk.common.IMContext.getInstance().ensureStarted();
        return INSTANCE;
    }

    /** Forgets every message and listener, as a new process does. */
    public synchronized void reset() {
        store.clear();
        messageListeners.clear();
        callListeners.clear();
        scoreMap.clear();
    }

    public void addMessageListener(MessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        messageListeners.remove(listener);
    }

    public void addCallSignalListener(CallSignalListener listener) {
        callListeners.add(listener);
    }

    public void removeCallSignalListener(CallSignalListener listener) {
        callListeners.remove(listener);
    }

    /** The conversation's messages, oldest first. */
    public synchronized List<Message> getMessages(String groupId, int tenantId) {
        List<Message> list = store.get(GroupKey.conversationId(groupId, tenantId));
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public synchronized Message findMessage(String groupId, int tenantId, String msgId) {
        for (Message message : getMessages(groupId, tenantId)) {
            if (Objects.equals(message.getMsgId(), msgId)) {
                return message;
            }
        }
        return null;
    }

    /** Sends as the logged-in user's IM id in the message's tenant. */
    public void sendMessage(Message message, V2TIMValueCallback<Message> callback) {
        String sender = TenantImUserIdMapping.getImUserIdByTenantId(message.getTenantId());
        if (sender.isEmpty()) {
            IMContext.runOnMain(() -> callback.onError(6014, "not logged in to tenant " + message.getTenantId()));
            return;
        }
        message.setSender(sender);
        if (!upload(message)) {
            IMContext.runOnMain(() -> callback.onError(6008, "upload failed"));
            return;
        }
        message.setMsgId(UUID.randomUUID().toString());
        message.setTimestamp(System.currentTimeMillis() / 1000);
        message.setStatus(Message.STATUS_SENDING);
        int code = ImServer.getInstance().send(message);
        if (code != 0) {
            message.setStatus(Message.STATUS_SEND_FAIL);
            IMContext.runOnMain(() -> callback.onError(code, "send failed"));
            return;
        }
        message.setStatus(Message.STATUS_SEND_SUCCESS);
        save(message, false);
        IMContext.runOnMain(() -> callback.onSuccess(message));
    }

    /** A file message naming a local file: the file goes to the file server first, and the message names its URL. */
    private boolean upload(Message message) {
        if (message.getElemType() != MessageBaseElement.TYPE_FILE) {
            return true;
        }
        FileElement file = message.getElement(FileElement.class);
        if (file == null || file.localPath == null || (file.fileUrl != null && !file.fileUrl.isEmpty())) {
            return true;
        }
        try {
            byte[] content = java.nio.file.Files.readAllBytes(new java.io.File(file.localPath).toPath());
            file.fileUrl = ImServer.getInstance().putFile("/files/" + UUID.randomUUID() + "/" + file.fileName, content, null);
            file.fileSize = content.length;
            file.localPath = null;
            message.setElemData(com.im.imsdk.gson.GsonUtil.toJson(file));
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /** A message the IM server delivered. */
    public void onReceive(Message message) {
        if (message.getElemType() == MessageBaseElement.TYPE_CALL_SIGNAL) {
            CallSignalElement signal = message.getElement(CallSignalElement.class);
            if (signal != null) {
                IMContext.runOnMain(() -> {
                    for (CallSignalListener listener : callListeners) {
                        listener.onCallSignal(message, signal);
                    }
                });
            }
            return;
        }
        save(message, true);
    }

    private void save(Message message, boolean received) {
        synchronized (this) {
            List<Message> list = store.get(message.getConversationId());
            if (list == null) {
                list = new ArrayList<>();
                store.put(message.getConversationId(), list);
            }
            list.add(message);
        }
        ImServer.Group group = ImServer.getInstance().getGroup(message.getGroupId(), message.getTenantId());
        ConversationManager.getInstance().onMessage(message, received, group);
        IMContext.runOnMain(() -> {
            for (MessageListener listener : messageListeners) {
                listener.onNewMessage(message);
            }
        });
    }

    /** Marks a stored message revoked (or deleted) and tells the listeners. */
    public void markMessage(String groupId, int tenantId, String msgId, boolean revoked) {
        Message message = findMessage(groupId, tenantId, msgId);
        if (message == null) {
            return;
        }
        if (revoked) {
            message.setRevoked(true);
        } else {
            message.setDeleted(true);
        }
        IMContext.runOnMain(() -> {
            for (MessageListener listener : messageListeners) {
                listener.onMessageChanged(message);
            }
        });
    }

    /** Drops the conversation's local messages. */
    public void clearMessages(String groupId, int tenantId) {
        synchronized (this) {
            store.remove(GroupKey.conversationId(groupId, tenantId));
        }
        ConversationManager.getInstance().onMessagesCleared(groupId, tenantId);
    }

    /**
     * Downloads to param's save path (through its "_download" partial file, resuming it), with
     * progress and completion on the main thread.
     */
    public void downloadMessageElement(DownloadParam param, IMCallback<DownloadProgressInfo> progressCallback, IMCallback completeCallback) {
        HttpClientUtils.downloadFile(param.getDownloadUrl(), param.getFileSavePath(), param.getPassword(),
                new HttpClientUtils.DownloadListener() {
                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                        progressCallback.success(new DownloadProgressInfo(currentSize, totalSize));
                    }

                    @Override
                    @SuppressWarnings("unchecked")
                    public void onSuccess() {
                        completeCallback.success(null);
                    }

                    @Override
                    public void onError(int code, String message) {
                        completeCallback.fail(code, message);
                    }
                });
    }
}
