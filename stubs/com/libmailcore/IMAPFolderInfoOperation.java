// Stand-in for MailCore2's com.libmailcore.IMAPFolderInfoOperation: selects a folder and reports its status.
package com.libmailcore;

import jakarta.mail.Flags;
import jakarta.mail.Folder;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.search.FlagTerm;

public class IMAPFolderInfoOperation extends IMAPOperation {
    private final String path;
    private IMAPFolderInfo info;

    IMAPFolderInfoOperation(IMAPSession session, String path) {
        super(session);
        this.path = path;
    }

    public IMAPFolderInfo info() {
        return info;
    }

    @Override
    void run() throws Exception {
        org.eclipse.angus.mail.imap.IMAPFolder folder = IMAPFolderOperations.open(session, path, Folder.READ_ONLY);
        try {
            IMAPFolderInfo result = new IMAPFolderInfo();
            result.uidNext = folder.getUIDNext();
            result.uidValidity = folder.getUIDValidity();
            try {
                result.modSequenceValue = folder.getHighestModSeq();
            } catch (MessagingException noCondstore) {
                result.modSequenceValue = 0;
            }
            result.messageCount = folder.getMessageCount();
            long firstUnseen = 0;
            for (Message message : folder.search(new FlagTerm(new Flags(Flags.Flag.SEEN), false))) {
                long uid = folder.getUID(message);
                if (firstUnseen == 0 || uid < firstUnseen) firstUnseen = uid;
            }
            result.firstUnseenUid = firstUnseen;
            info = result;
        } finally {
            IMAPFolderOperations.close(folder);
        }
    }
}
