// Stand-in for MailCore2's com.libmailcore.IMAPMoveMessagesOperation: UID MOVE (or COPY, \Deleted and EXPUNGE
// where the server has no MOVE) and the old-to-new UID mapping.
package com.libmailcore;

import jakarta.mail.Flags;
import jakarta.mail.Folder;
import jakarta.mail.Message;
import org.eclipse.angus.mail.imap.AppendUID;
import org.eclipse.angus.mail.imap.IMAPStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMAPMoveMessagesOperation extends IMAPOperation {
    private final String path;
    private final IndexSet uids;
    private final String destination;
    private Map<Long, Long> uidMapping;

    IMAPMoveMessagesOperation(IMAPSession session, String path, IndexSet uids, String destination) {
        super(session);
        this.path = path;
        this.uids = uids;
        this.destination = destination;
    }

    public Map<Long, Long> uidMapping() {
        return uidMapping;
    }

    @Override
    void run() throws Exception {
        org.eclipse.angus.mail.imap.IMAPFolder folder = IMAPFolderOperations.open(session, path, Folder.READ_WRITE);
        try {
            List<Message> found = IMAPFolderOperations.messagesByUid(folder, uids);
            Message[] messages = found.toArray(new Message[0]);
            Map<Long, Long> mapping = new HashMap<>();
            if (messages.length > 0) {
                long[] oldUids = new long[messages.length];
                for (int i = 0; i < messages.length; i++) oldUids[i] = folder.getUID(messages[i]);
                Folder target = session.folder(destination);
                AppendUID[] created;
                if (((IMAPStore) session.store()).hasCapability("MOVE")) {
                    created = folder.moveUIDMessages(messages, target);
                } else {
                    created = folder.copyUIDMessages(messages, target);
                    folder.setFlags(messages, new Flags(Flags.Flag.DELETED), true);
                    folder.expunge(messages);
                }
                for (int i = 0; created != null && i < created.length && i < oldUids.length; i++) {
                    if (created[i] != null) mapping.put(oldUids[i], created[i].uid);
                }
            }
            uidMapping = mapping;
        } finally {
            IMAPFolderOperations.close(folder);
        }
    }

    @Override
    int defaultErrorCode() {
        return ErrorCode.ErrorCopy;
    }
}
