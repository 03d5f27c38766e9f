package com.android.steadywork.email.original.data.mailcore

import com.libmailcore.MailException

import r00.p
import r00.s_2

import u00.i
import u00.k

/**
 * Publishes the session snapshots whose current session failed to authorize.
 */
object MailAuthorizationErrors {
    private val failures: p<MailSessionSnapshot> = s_2.d<MailSessionSnapshot>(capacity = Int.MAX_VALUE)
    val events: i<MailSessionSnapshot> = k.r1(failures)

    /**
     * A null error is ignored, and a snapshot that is no longer current is never published, even
     * on authentication failure.
     */
    fun report(error: MailException?, snapshot: MailSessionSnapshot) {
        // Error code 5 marks an authentication failure.
        if (error?.errorCode() == 5 && MailSessionManager.isCurrent(snapshot)) {
            failures.g(snapshot)
        }
    }
}
