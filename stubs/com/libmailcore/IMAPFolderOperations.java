// Part of the com.libmailcore stand-in (MailCore2): the plain IMAP operations (create, store flags, expunge)
// and the folder helpers the others share.
package com.libmailcore;

import jakarta.mail.Flags;
import jakarta.mail.Folder;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.UIDFolder;

import java.util.ArrayList;
import java.util.List;

final class IMAPFolderOperations {
    private IMAPFolderOperations() {
    }

    static org.eclipse.angus.mail.imap.IMAPFolder open(IMAPSession session, String path, int mode)
            throws Exception {
        Folder folder = session.folder(path);
        if (!folder.exists()) throw new MailException(ErrorCode.ErrorNonExistantFolder, "Folder not found: " + path);
        folder.open(mode);
        return (org.eclipse.angus.mail.imap.IMAPFolder) folder;
    }

    static void close(Folder folder) {
        try {
            if (folder != null && folder.isOpen()) folder.close(false);
        } catch (MessagingException ignored) {
            // The work is done; a failing close loses nothing.
        }
    }

    static List<Message> messagesByUid(UIDFolder folder, IndexSet uids) throws MessagingException {
        List<Message> result = new ArrayList<>();
        if (uids == null) return result;
        for (Range range : uids.allRanges()) {
            long end = range.location + range.length;
            if (end < range.location || end >= UIDFolder.MAXUID) end = UIDFolder.LASTUID;
            for (Message message : folder.getMessagesByUID(range.location, end)) {
                if (message != null && !message.isExpunged()) result.add(message);
            }
        }
        return result;
    }

    static final class Create extends IMAPOperation {
        private final String path;

        Create(IMAPSession session, String path) {
            super(session);
            this.path = path;
        }

        @Override
        void run() throws Exception {
            Folder folder = session.folder(path);
            if (!folder.create(Folder.HOLDS_MESSAGES | Folder.HOLDS_FOLDERS)) {
                throw new MailException(ErrorCode.ErrorCreate, "Cannot create folder " + path);
            }
        }

        @Override
        int defaultErrorCode() {
            return ErrorCode.ErrorCreate;
        }
    }

    static final class StoreFlags extends IMAPOperation {
        private final String path;
        private final IndexSet uids;
        private final int kind;
        private final int flags;
        private final List<String> customFlags;

        StoreFlags(IMAPSession session, String path, IndexSet uids, int kind, int flags, List<String> customFlags) {
            super(session);
            this.path = path;
            this.uids = uids;
            this.kind = kind;
            this.flags = flags;
            this.customFlags = customFlags;
        }

        @Override
        void run() throws Exception {
            org.eclipse.angus.mail.imap.IMAPFolder folder = open(session, path, Folder.READ_WRITE);
            try {
                Message[] messages = messagesByUid(folder, uids).toArray(new Message[0]);
                if (messages.length == 0) return;
                Flags wanted = MailSupport.toJakartaFlags(flags, customFlags);
                // Kind 2 replaces the flags in two steps, first clearing each message's other
                // flags one message at a time and then adding the wanted ones, while MailCore sets
                // them with an IMAP STORE FLAGS command.
                if (kind == 2) {
                    for (Message message : messages) {
                        Flags unwanted = new Flags(message.getFlags());
                        unwanted.remove(Flags.Flag.RECENT);
                        unwanted.remove(wanted);
                        if (unwanted.getSystemFlags().length > 0 || unwanted.getUserFlags().length > 0) {
                            message.setFlags(unwanted, false);
                        }
                    }
                }
                if (wanted.getSystemFlags().length > 0 || wanted.getUserFlags().length > 0) {
                    folder.setFlags(messages, wanted, kind != 1);
                }
            } finally {
                close(folder);
            }
        }

        @Override
        int defaultErrorCode() {
            return ErrorCode.ErrorStore;
        }
    }

    static final class Expunge extends IMAPOperation {
        private final String path;

        Expunge(IMAPSession session, String path) {
            super(session);
            this.path = path;
        }

        @Override
        void run() throws Exception {
            Folder folder = open(session, path, Folder.READ_WRITE);
            try {
                folder.expunge();
            } finally {
                close(folder);
            }
        }

        @Override
        int defaultErrorCode() {
            return ErrorCode.ErrorExpunge;
        }
    }
}
