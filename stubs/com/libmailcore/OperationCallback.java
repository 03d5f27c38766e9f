// Stand-in for MailCore2's com.libmailcore.OperationCallback: told on the main looper how an operation ended.
package com.libmailcore;

public interface OperationCallback {
    void succeeded();

    void failed(MailException exception);
}
