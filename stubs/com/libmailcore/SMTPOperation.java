// Stand-in for MailCore2's com.libmailcore.SMTPOperation: an operation run by an SMTPSession.
package com.libmailcore;

public class SMTPOperation extends Operation {
    SMTPOperation(SMTPSession session) {
        super(session.worker);
    }

    @Override
    int defaultErrorCode() {
        return ErrorCode.ErrorSendMessage;
    }
}
