package com.android.steadywork.email.original.data.mailcore

import com.libmailcore.MailException

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Publishes the session snapshots whose current session failed to authorize.
 */
object MailAuthorizationErrors {
    private val failures: Channel<MailSessionSnapshot> = Channel<MailSessionSnapshot>(capacity = Int.MAX_VALUE)
    val events: Flow<MailSessionSnapshot> = failures.receiveAsFlow()

    /**
     * A null error is ignored, and a snapshot that is no longer current is never published, even
     * on authentication failure.
     */
    fun report(error: MailException?, snapshot: MailSessionSnapshot) {
        // Error code 5 marks an authentication failure.
        if (error?.errorCode() == 5 && MailSessionManager.isCurrent(snapshot)) {
            failures.trySend(snapshot)
        }
    }
}
