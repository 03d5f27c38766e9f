// Stand-in for MailCore2's com.libmailcore.IMAPFetchContentOperation: the decoded data of one part (by its
// IMAP section number) of a message fetched by UID, or the whole raw message.
package com.libmailcore;

import jakarta.mail.Part;

public class IMAPFetchContentOperation extends IMAPOperation {
    private final String path;
    private final long uid;
    private final String partID;
    private byte[] data;

    IMAPFetchContentOperation(IMAPSession session, String path, long uid, String partID) {
        super(session);
        this.path = path;
        this.uid = uid;
        this.partID = partID;
    }

    public byte[] data() {
        return data;
    }

    @Override
    void run() throws Exception {
        byte[] raw = IMAPFetchParsedContentOperation.fetchRaw(session, path, uid);
        if (partID == null) {
            data = raw;
            return;
        }
        Part part = MimeParts.partForId(MimeParts.parse(raw), partID);
        data = MimeParts.readAll(part.getInputStream());
    }

    @Override
    int defaultErrorCode() {
        return ErrorCode.ErrorFetch;
    }
}
