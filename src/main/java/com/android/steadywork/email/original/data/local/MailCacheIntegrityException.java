/*
 * Signals a failed mail cache integrity check with a fixed message.
 */
package com.android.steadywork.email.original.data.local;

final class MailCacheIntegrityException extends IllegalStateException {
    public MailCacheIntegrityException() {
        super("Mail cache integrity check failed");
    }
}
