// Stand-in for MailCore2's com.libmailcore.IMAPOperation: an operation run by an IMAPSession.
package com.libmailcore;

public class IMAPOperation extends Operation {
    final IMAPSession session;

    IMAPOperation(IMAPSession session) {
        super(session.worker);
        this.session = session;
        session.track(this);
    }

    /** Work with the session's connection; overridden by each kind of operation. */
    void run() throws Exception {
    }

    @Override
    final void main() throws Exception {
        try {
            run();
        } finally {
            session.untrack(this);
        }
    }
}
