// Stand-in for MailCore2's com.libmailcore.IMAPIdleOperation: IDLE on a folder until the server reports a
// change or interruptIdle is called.
package com.libmailcore;

import jakarta.mail.Folder;

public class IMAPIdleOperation extends IMAPOperation {
    private final String path;
    private volatile org.eclipse.angus.mail.imap.IMAPFolder folder;
    private volatile boolean interrupted;

    IMAPIdleOperation(IMAPSession session, String path) {
        super(session);
        this.path = path;
    }

    public void interruptIdle() {
        interrupted = true;
        org.eclipse.angus.mail.imap.IMAPFolder idling = folder;
        if (idling == null) return;
        // Any protocol command on the folder ends its IDLE; it must not run on the caller's (main) thread.
        Thread abort = new Thread(() -> {
            try {
                idling.doCommand(protocol -> {
                    protocol.noop();
                    return null;
                });
            } catch (Exception ignored) {
                // The folder closed on its own: IDLE is over anyway.
            }
        }, "IMAPIdleInterrupt");
        abort.setDaemon(true);
        abort.start();
    }

    @Override
    void onCancel() {
        interruptIdle();
    }

    @Override
    void run() throws Exception {
        org.eclipse.angus.mail.imap.IMAPFolder opened = IMAPFolderOperations.open(session, path, Folder.READ_ONLY);
        folder = opened;
        try {
            if (!interrupted) opened.idle(true);
        } finally {
            folder = null;
            IMAPFolderOperations.close(opened);
        }
    }

    @Override
    int defaultErrorCode() {
        return ErrorCode.ErrorIdle;
    }
}
