// Stand-in for MailCore2's com.libmailcore.IMAPSearchOperation: UID SEARCH in a folder.
package com.libmailcore;

import jakarta.mail.Folder;
import jakarta.mail.Message;

public class IMAPSearchOperation extends IMAPOperation {
    private final String path;
    private final IMAPSearchExpression expression;
    private IndexSet uids;

    IMAPSearchOperation(IMAPSession session, String path, IMAPSearchExpression expression) {
        super(session);
        this.path = path;
        this.expression = expression;
    }

    public IndexSet uids() {
        return uids;
    }

    @Override
    void run() throws Exception {
        org.eclipse.angus.mail.imap.IMAPFolder folder = IMAPFolderOperations.open(session, path, Folder.READ_ONLY);
        try {
            IndexSet result = IndexSet.indexSet();
            for (Message message : folder.search(expression.term)) result.addIndex(folder.getUID(message));
            uids = result;
        } finally {
            IMAPFolderOperations.close(folder);
        }
    }

    @Override
    int defaultErrorCode() {
        return ErrorCode.ErrorFetch;
    }
}
