// Stand-in for MailCore2's com.libmailcore.IMAPAppendMessageOperation: APPEND with flags; the new UID comes
// from UIDPLUS (APPENDUID), else it is 0.
package com.libmailcore;

import jakarta.mail.Message;
import jakarta.mail.internet.MimeMessage;
import org.eclipse.angus.mail.imap.AppendUID;

import java.util.List;

public class IMAPAppendMessageOperation extends IMAPOperation {
    private final String path;
    private final byte[] data;
    private final int flags;
    private final List<String> customFlags;
    private long createdUID;

    IMAPAppendMessageOperation(IMAPSession session, String path, byte[] data, int flags, List<String> customFlags) {
        super(session);
        this.path = path;
        this.data = data;
        this.flags = flags;
        this.customFlags = customFlags;
    }

    public long createdUID() {
        return createdUID;
    }

    @Override
    void run() throws Exception {
        org.eclipse.angus.mail.imap.IMAPFolder folder = (org.eclipse.angus.mail.imap.IMAPFolder) session.folder(path);
        if (!folder.exists()) throw new MailException(ErrorCode.ErrorNonExistantFolder, "Folder not found: " + path);
        MimeMessage message = MimeParts.parse(data);
        message.setFlags(MailSupport.toJakartaFlags(flags, customFlags), true);
        AppendUID[] created = folder.appendUIDMessages(new Message[]{message});
        createdUID = created != null && created.length > 0 && created[0] != null ? created[0].uid : 0;
    }

    @Override
    int defaultErrorCode() {
        return ErrorCode.ErrorAppend;
    }
}
