// Stand-in for MailCore2's com.libmailcore.IMAPIdentityOperation (the app only holds one in a field).
package com.libmailcore;

public class IMAPIdentityOperation extends IMAPOperation {
    IMAPIdentityOperation(IMAPSession session) {
        super(session);
    }
}
