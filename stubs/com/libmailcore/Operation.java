// Stand-in for MailCore2's com.libmailcore.Operation: runs its work on its session's worker thread and tells
// the callback on the Android main looper, unless the operation was cancelled first.
package com.libmailcore;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;

public class Operation {
    private final ExecutorService worker;
    private volatile boolean cancelled;
    private volatile OperationCallback callback;

    Operation(ExecutorService worker) {
        this.worker = worker;
    }

    public void start(OperationCallback callback) {
        this.callback = callback;
        worker.execute(() -> {
            if (cancelled) return;
            MailException error = null;
            try {
                main();
            } catch (Exception e) {
                error = MailSupport.toMailException(e, defaultErrorCode());
            }
            MailException failure = error;
            new Handler(Looper.getMainLooper()).post(() -> {
                OperationCallback target = this.callback;
                if (cancelled || target == null) return;
                if (failure == null) target.succeeded();
                else target.failed(failure);
            });
        });
    }

    public void cancel() {
        cancelled = true;
        callback = null;
        onCancel();
    }

    boolean isCancelled() {
        return cancelled;
    }

    /** The operation's work, run on the session's worker thread. */
    void main() throws Exception {
    }

    void onCancel() {
    }

    int defaultErrorCode() {
        return ErrorCode.ErrorConnection;
    }
}
