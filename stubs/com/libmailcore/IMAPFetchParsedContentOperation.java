// Stand-in for MailCore2's com.libmailcore.IMAPFetchParsedContentOperation: fetches a whole message by UID
// (BODY.PEEK[]) and parses it.
package com.libmailcore;

import jakarta.mail.Folder;
import jakarta.mail.Message;

import java.io.ByteArrayOutputStream;

public class IMAPFetchParsedContentOperation extends IMAPOperation {
    private final String path;
    private final long uid;
    private MessageParser parser;

    IMAPFetchParsedContentOperation(IMAPSession session, String path, long uid) {
        super(session);
        this.path = path;
        this.uid = uid;
    }

    public MessageParser parser() {
        return parser;
    }

    @Override
    void run() throws Exception {
        parser = MessageParser.messageParserWithData(fetchRaw(session, path, uid));
    }

    static byte[] fetchRaw(IMAPSession session, String path, long uid) throws Exception {
        org.eclipse.angus.mail.imap.IMAPFolder folder = IMAPFolderOperations.open(session, path, Folder.READ_ONLY);
        try {
            Message message = folder.getMessageByUID(uid);
            if (message == null || message.isExpunged()) {
                throw new MailException(ErrorCode.ErrorFetch, "No message with UID " + uid + " in " + path);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            message.writeTo(out);
            return out.toByteArray();
        } finally {
            IMAPFolderOperations.close(folder);
        }
    }

    @Override
    int defaultErrorCode() {
        return ErrorCode.ErrorFetch;
    }
}
