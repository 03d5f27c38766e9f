// Stand-in for MailCore2's com.libmailcore.AuthType: the authentication kinds a session can be given.
package com.libmailcore;

public class AuthType {
    public static final int AuthTypeSASLNone = 0;
    public static final int AuthTypeSASLLogin = 1 << 4;
    public static final int AuthTypeXOAuth2 = 1 << 8;
}
