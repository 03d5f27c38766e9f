/*
 * Stand-in for the app maker's IM server, run in process: users, groups and their members and
 * messages, and the file server (HTTP on 127.0.0.1) that chat files download from. deliver() hands
 * a message to the app as the IM server's push would. Started with the SDK (IMInitProvider), with
 * empty state, as a fresh connection to the server sees it.
 */
package com.im.imsdk.server;

import com.im.imsdk.manger.BaseManager;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.im.imsdk.message.Message;
import com.im.imsdk.message.MessageCenter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ImServer {
    /** Returned by send when the sender may not post in the group (removed, or group closed). */
    public static final int CODE_NOT_MEMBER = 10007;

    private static final ImServer INSTANCE = new ImServer();

    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, Group> groups = new ConcurrentHashMap<>();
    private final Map<String, StoredFile> files = new ConcurrentHashMap<>();
    /** The Range header of each file request, in order ("" for none). */
    private final List<String> fileRequests = new CopyOnWriteArrayList<>();
    private HttpServer httpServer;

    public static class User {
        public String imUserId;
        public int tenantId;
        public String nickName;
        public String avatar;
    }

    public static class Group {
        public String groupId;
        public int tenantId;
        public int groupType;
        public String name;
        public String avatar;
        /** 1 normal, 3 closed. */
        public int status = 1;
        public final List<String> members = new CopyOnWriteArrayList<>();
        public final List<Message> messages = new CopyOnWriteArrayList<>();
        /** The owner's and the admins' IM ids; the rest are plain members. */
        public String owner;
        public final List<String> admins = new CopyOnWriteArrayList<>();
        /** Everyone but the owner and admins muted; and the members muted one by one. */
        public boolean muteAll;
        public final List<String> muted = new CopyOnWriteArrayList<>();
        /** Whether people join without the owner's or an admin's confirmation. */
        public boolean allowAutoJoin = true;
        public String announcement;
        /** A consulting group's (type 6) customer service, by its IM id, and the members who answer it as its agents. */
        public String leadId;
        public final List<String> agents = new CopyOnWriteArrayList<>();
    }

    private static class StoredFile {
        byte[] content;
        String password;
    }

    public static ImServer getInstance() {
        com.im.imsdk.common.IMContext.getInstance().ensureStarted();
        return INSTANCE;
    }

    /** Starts with empty state; the file server listens on 127.0.0.1. */
    public synchronized void start() {
        users.clear();
        groups.clear();
        files.clear();
        fileRequests.clear();
        if (httpServer == null) {
            try {
                httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                httpServer.createContext("/", this::serveFile);
                httpServer.start();
            } catch (IOException e) {
                throw new IllegalStateException("IM file server", e);
            }
        }
        BaseManager.fileDomain = "http://127.0.0.1:" + httpServer.getAddress().getPort();
    }

    public User addUser(String imUserId, int tenantId, String nickName, String avatar) {
        User user = new User();
        user.imUserId = imUserId;
        user.tenantId = tenantId;
        user.nickName = nickName;
        user.avatar = avatar;
        users.put(imUserId, user);
        return user;
    }

    public User getUser(String imUserId) {
        return users.get(imUserId);
    }

    public Group createGroup(String groupId, int tenantId, int groupType, String name, String avatar, String... members) {
        Group group = new Group();
        group.groupId = groupId;
        group.tenantId = tenantId;
        group.groupType = groupType;
        group.name = name;
        group.avatar = avatar;
        group.members.addAll(Arrays.asList(members));
        groups.put(key(groupId, tenantId), group);
        return group;
    }

    public Group getGroup(String groupId, int tenantId) {
        return groups.get(key(groupId, tenantId));
    }

    /** The one-to-one chat of two users in a tenant (group type 0), made on first use. */
    public Group getOrCreateSingleChat(int tenantId, String imUserId, String otherImUserId) {
        for (Group group : groups.values()) {
            if (group.tenantId == tenantId && group.groupType == 0 && group.members.size() == 2
                    && group.members.contains(imUserId) && group.members.contains(otherImUserId)) {
                return group;
            }
        }
        User other = users.get(otherImUserId);
        return createGroup("c2c_" + UUID.randomUUID(), tenantId, 0, other == null ? otherImUserId : other.nickName,
                other == null ? "" : other.avatar, imUserId, otherImUserId);
    }

    /** Stores a file; its URL is fileDomain + path. A password, when given, is asked on download. */
    public String putFile(String path, byte[] content, String password) {
        StoredFile file = new StoredFile();
        file.content = content;
        file.password = password;
        files.put(path, file);
        return BaseManager.fileDomain + path;
    }

    public List<String> getFileRequests() {
        return new ArrayList<>(fileRequests);
    }

    /** A message the logged-in user sends; 0 when the server accepts it. */
    public int send(Message message) {
        Group group = getGroup(message.getGroupId(), message.getTenantId());
        if (group == null) {
            group = createGroup(message.getGroupId(), message.getTenantId(), 0, "", "", message.getSender());
        }
        if (group.status == 3 || (!group.members.isEmpty() && !group.members.contains(message.getSender()))) {
            return CODE_NOT_MEMBER;
        }
        group.messages.add(message);
        return 0;
    }

    /**
     * Delivers a message to the group, as the IM server pushes it: stamped with an id, a time and
     * the sender's name, stored, and handed to the app when the logged-in user is a member.
     */
    public Message deliver(Message message) {
        if (message.getMsgId() == null) {
            message.setMsgId(UUID.randomUUID().toString());
        }
        if (message.getTimestamp() == 0) {
            message.setTimestamp(System.currentTimeMillis() / 1000);
        }
        User sender = users.get(message.getSender());
        if (sender != null && message.getNickName() == null) {
            message.setNickName(sender.nickName);
            message.setFaceUrl(sender.avatar);
        }
        Group group = getGroup(message.getGroupId(), message.getTenantId());
        if (group != null) {
            group.messages.add(message);
        }
        String me = TenantImUserIdMapping.getImUserIdByTenantId(message.getTenantId());
        if (group == null || group.members.isEmpty() || group.members.contains(me)) {
            MessageCenter.getInstance().onReceive(message);
        }
        return message;
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        try {
            String range = exchange.getRequestHeaders().getFirst("Range");
            fileRequests.add(range == null ? "" : range);
            StoredFile file = files.get(exchange.getRequestURI().getPath());
            if (file == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            if (file.password != null && !file.password.equals(exchange.getRequestHeaders().getFirst("X-File-Password"))) {
                exchange.sendResponseHeaders(401, -1);
                return;
            }
            int from = 0;
            if (range != null && range.startsWith("bytes=")) {
                from = Integer.parseInt(range.substring(6, range.indexOf('-')));
            }
            if (from >= file.content.length) {
                exchange.sendResponseHeaders(416, -1);
                return;
            }
            int length = file.content.length - from;
            exchange.sendResponseHeaders(from > 0 ? 206 : 200, length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file.content, from, length);
            }
        } finally {
            exchange.close();
        }
    }

    private static String key(String groupId, int tenantId) {
        return groupId + "_" + tenantId;
    }
}
