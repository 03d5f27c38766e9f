/*
 * Runs one pending-password poll on the mail-move view model, or does nothing when that model is
 * null.
 */
package com.android.steadywork.email.presentation.mailbox

import kotlinx.coroutines.CoroutineScope

internal class PendingPasswordsPoller(
    private val mailMove: EmailMailMoveViewModel?,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        mailMove?.pollPendingPasswords()
    }
}
