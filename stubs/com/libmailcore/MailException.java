// Stand-in for MailCore2's com.libmailcore.MailException: an operation's failure with MailCore's error code.
package com.libmailcore;

public class MailException extends Exception {
    private final int errorCode;

    public MailException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public MailException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int errorCode() {
        return errorCode;
    }
}
