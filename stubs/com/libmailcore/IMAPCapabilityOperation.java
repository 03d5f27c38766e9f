// Stand-in for MailCore2's com.libmailcore.IMAPCapabilityOperation: the server's capabilities as MailCore's
// IMAPCapability numbers.
package com.libmailcore;

import org.eclipse.angus.mail.imap.IMAPStore;

public class IMAPCapabilityOperation extends IMAPOperation {
    /** Capability names in the order of MailCore's IMAPCapability numbers, from 0. */
    private static final String[] NAMES = {
            "ACL", "BINARY", "CATENATE", "CHILDREN", "COMPRESS=DEFLATE", "CONDSTORE", "ENABLE", "IDLE",
    };
    private IndexSet capabilities;

    IMAPCapabilityOperation(IMAPSession session) {
        super(session);
    }

    public IndexSet capabilities() {
        return capabilities;
    }

    @Override
    void run() throws Exception {
        IMAPStore store = (IMAPStore) session.store();
        IndexSet result = IndexSet.indexSet();
        for (int i = 0; i < NAMES.length; i++) {
            if (store.hasCapability(NAMES[i])) result.addIndex(i);
        }
        capabilities = result;
    }

    @Override
    int defaultErrorCode() {
        return ErrorCode.ErrorCapability;
    }
}
