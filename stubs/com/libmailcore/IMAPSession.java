// Stand-in for MailCore2's com.libmailcore.IMAPSession: one account's IMAP connection, spoken through Jakarta
// Mail (Angus). Its operations run one after another on the session's own worker thread.
package com.libmailcore;

import jakarta.mail.Folder;
import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.Store;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ExecutorService;

public class IMAPSession {
    final ExecutorService worker = MailSupport.newWorker("IMAPSession");
    private final Set<IMAPOperation> running = new LinkedHashSet<>();
    private final IMAPIdentity clientIdentity = new IMAPIdentity();
    private String hostname;
    private int port;
    private String username;
    private String password;
    private String oAuth2Token;
    private int authType;
    private int connectionType = 1;
    private long timeout = 30;
    private boolean allowsFolderConcurrentAccess;
    private Store store;

    public void setHostname(String hostname) { this.hostname = hostname; }
    public String hostname() { return hostname; }
    public void setPort(int port) { this.port = port; }
    public int port() { return port; }
    public void setUsername(String username) { this.username = username; }
    public String username() { return username; }
    public void setPassword(String password) { this.password = password; }
    public void setOAuth2Token(String token) { this.oAuth2Token = token; }
    public void setAuthType(int authType) { this.authType = authType; }
    public void setConnectionType(int connectionType) { this.connectionType = connectionType; }
    public void setTimeout(long seconds) { this.timeout = seconds; }
    /**
     * Only stored, never read: every operation shares one store and the one worker thread, while
     * MailCore2 with this enabled may open further connections to reach the same folder at once.
     */
    public void setAllowsFolderConcurrentAccessEnabled(boolean enabled) { this.allowsFolderConcurrentAccess = enabled; }
    public IMAPIdentity clientIdentity() { return clientIdentity; }

    public void cancelAllOperations() {
        List<IMAPOperation> operations;
        synchronized (running) {
            operations = new ArrayList<>(running);
            running.clear();
        }
        for (IMAPOperation operation : operations) operation.cancel();
    }

    void track(IMAPOperation operation) {
        synchronized (running) { running.add(operation); }
    }

    void untrack(IMAPOperation operation) {
        synchronized (running) { running.remove(operation); }
    }

    /** The connected store, (re)connecting with the session's current settings. */
    synchronized Store store() throws MessagingException {
        if (store != null && store.isConnected()) return store;
        boolean tls = connectionType == 4;
        String protocol = tls ? "imaps" : "imap";
        Properties properties = new Properties();
        String prefix = "mail." + protocol + ".";
        properties.put(prefix + "host", hostname == null ? "" : hostname);
        properties.put(prefix + "port", String.valueOf(port));
        properties.put(prefix + "connectiontimeout", String.valueOf(timeout * 1000));
        properties.put(prefix + "timeout", String.valueOf(timeout * 1000));
        properties.put(prefix + "peek", "true");
        // MailCore fetches a message's body in one FETCH, not in Jakarta Mail's 16 KiB partial fetches.
        properties.put(prefix + "partialfetch", "false");
        if (connectionType == 2) {
            properties.put(prefix + "starttls.enable", "true");
            properties.put(prefix + "starttls.required", "true");
        }
        boolean oauth = authType == AuthType.AuthTypeXOAuth2;
        // Any auth type other than XOAuth2 is offered here as PLAIN or LOGIN, whereas MailCore2
        // uses the SASL mechanism the type names, such as CRAM-MD5.
        properties.put(prefix + "auth.mechanisms", oauth ? "XOAUTH2" : "PLAIN LOGIN");
        Store created = Session.getInstance(properties).getStore(protocol);
        created.connect(hostname, port, username, oauth ? oAuth2Token : password);
        store = created;
        return created;
    }

    Folder folder(String path) throws MessagingException {
        return store().getFolder(path);
    }

    public IMAPOperation disconnectOperation() {
        return new IMAPOperation(this) {
            @Override
            void run() throws Exception {
                disconnect();
            }
        };
    }

    synchronized void disconnect() throws MessagingException {
        if (store != null) store.close();
        store = null;
    }

    public IMAPFetchFoldersOperation fetchAllFoldersOperation() {
        return new IMAPFetchFoldersOperation(this);
    }

    public IMAPOperation createFolderOperation(String folder) {
        return new IMAPFolderOperations.Create(this, folder);
    }

    public IMAPAppendMessageOperation appendMessageOperation(String folder, byte[] messageData, int flags) {
        return new IMAPAppendMessageOperation(this, folder, messageData, flags, null);
    }

    public IMAPAppendMessageOperation appendMessageOperation(String folder, byte[] messageData, int flags,
                                                             List<String> customFlags) {
        return new IMAPAppendMessageOperation(this, folder, messageData, flags, customFlags);
    }

    public IMAPOperation storeFlagsByUIDOperation(String folder, IndexSet uids, int kind, int flags) {
        return new IMAPFolderOperations.StoreFlags(this, folder, uids, kind, flags, null);
    }

    public IMAPOperation storeFlagsByUIDOperation(String folder, IndexSet uids, int kind, int flags,
                                                  List<String> customFlags) {
        return new IMAPFolderOperations.StoreFlags(this, folder, uids, kind, flags, customFlags);
    }

    public IMAPOperation expungeOperation(String folder) {
        return new IMAPFolderOperations.Expunge(this, folder);
    }

    public IMAPMoveMessagesOperation moveMessagesOperation(String folder, IndexSet uids, String destFolder) {
        return new IMAPMoveMessagesOperation(this, folder, uids, destFolder);
    }

    public IMAPFetchMessagesOperation fetchMessagesByUIDOperation(String folder, int requestKind, IndexSet uids) {
        return new IMAPFetchMessagesOperation(this, folder, requestKind, uids);
    }

    public IMAPFetchParsedContentOperation fetchParsedMessageByUIDOperation(String folder, long uid) {
        return new IMAPFetchParsedContentOperation(this, folder, uid);
    }

    public IMAPFetchParsedContentOperation fetchParsedMessageByUIDOperation(String folder, long uid, boolean urgent) {
        // urgent is ignored in this stub; in MailCore2 it lets the fetch open an extra connection
        // to the folder instead of waiting behind queued operations.
        return new IMAPFetchParsedContentOperation(this, folder, uid);
    }

    /** The whole raw message (RFC 822 bytes). */
    public IMAPFetchContentOperation fetchMessageByUIDOperation(String folder, long uid) {
        return new IMAPFetchContentOperation(this, folder, uid, null);
    }

    public IMAPFetchContentOperation fetchMessageAttachmentByUIDOperation(String folder, long uid, String partID,
                                                                          int encoding) {
        // The encoding argument is not passed on in this stub, here or in the urgent overload
        // below; MailCore2 uses it to decode the fetched part's data.
        return new IMAPFetchContentOperation(this, folder, uid, partID);
    }

    public IMAPFetchContentOperation fetchMessageAttachmentByUIDOperation(String folder, long uid, String partID,
                                                                          int encoding, boolean urgent) {
        return new IMAPFetchContentOperation(this, folder, uid, partID);
    }

    public IMAPSearchOperation searchOperation(String folder, IMAPSearchExpression expression) {
        return new IMAPSearchOperation(this, folder, expression);
    }

    public IMAPIdleOperation idleOperation(String folder, long lastKnownUID) {
        // lastKnownUID is ignored in this stub; MailCore2 uses it to end the IDLE at once when
        // messages newer than that UID already exist.
        return new IMAPIdleOperation(this, folder);
    }

    public IMAPFolderInfoOperation folderInfoOperation(String folder) {
        return new IMAPFolderInfoOperation(this, folder);
    }

    public IMAPCapabilityOperation capabilityOperation() {
        return new IMAPCapabilityOperation(this);
    }
}
