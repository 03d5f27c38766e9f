/*
 * Handles the result of an IMAP move of one message on behalf of MailDetailViewModel. Only the
 * callback whose operation is still the model's current move acts on success. It updates the local
 * cache on the IO dispatcher, then clears the selected message, republishes state and emits a
 * Moved event if the session is still active. Failure reports authorization errors, clears the
 * pending move and publishes an error message.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.common.MailDebugLogger
import com.android.steadywork.email.original.data.mailcore.MailAuthorizationErrors
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.libmailcore.IMAPMessage
import com.libmailcore.IMAPMoveMessagesOperation
import com.libmailcore.MailException
import com.libmailcore.OperationCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class MoveOperationCallback(
    private val model: MailDetailViewModel,
    private val operation: IMAPMoveMessagesOperation,
    private val message: IMAPMessage,
    private val targetFolderPath: String,
    private val targetIsJunk: Boolean,
    private val accountKey: String,
    private val sourceFolderPath: String,
    private val sourceIsJunk: Boolean
) : OperationCallback {
    /**
     * The session snapshot is captured when the callback is created, so a failure is reported
     * against the session state of the time the move began.
     */
    private val authRequestSnapshot = MailSessionManager.snapshot()

    override fun succeeded() {
        // A success from an operation that is no longer the current move is ignored, so it cannot
        // clear or overwrite a newer move's state.
        if (model.moveOperation !== operation) {
            return
        }
        model.moveOperation = null
        // The server's UID mapping can be absent or lack this message, in which case targetUid is
        // null and is stored as such.
        val targetUid = operation.uidMapping()?.get(message.uid())
        model.viewModelScope.launch {
            withContext(Dispatchers.IO) {
                runCatching {
                    // Moving into junk records where the message came from; moving out of junk
                    // removes that record. A move between two non-junk folders skips both steps.
                    if (targetIsJunk) {
                        model.cacheStore.saveJunkOrigin(
                            accountKey,
                            targetFolderPath,
                            message,
                            targetUid,
                            sourceFolderPath
                        )
                    } else if (sourceIsJunk) {
                        model.cacheStore.deleteJunkOrigin(
                            accountKey,
                            sourceFolderPath,
                            message
                        )
                    }
                    // The cached entry in the source folder is removed once the junk-origin step
                    // completes. Any failure in this block is logged and does not stop the UI
                    // updates below.
                    model.cacheStore.delete(accountKey, sourceFolderPath, message.uid())
                }.onFailure { error ->
                    MailDebugLogger.e("MailDetailViewModel", "Mail cache update failed", error)
                }
            }
            // The session is checked after the IO work, because it may have ended while the cache
            // was being updated.
            if (!model.isSessionActive()) {
                return@launch
            }
            model.sessionManager.clearSelectedMessage(model.sessionSnapshot)
            model.publish()
            model.mutableEvents.tryEmit(
                MailDetailEvent.Moved(
                    message.uid(),
                    targetFolderPath,
                    sourceFolderPath
                )
            )
        }
    }

    /**
     * On failure the error is reported against the earlier snapshot. The server's message is shown
     * when there is one; otherwise a localized move-failed text is used.
     */
    override fun failed(error: MailException?) {
        MailAuthorizationErrors.report(error, authRequestSnapshot)
        model.moveOperation = null
        model.publish(
            bodyFailureMessage = error?.message ?: LanguageManager.text("mail.detail.move_failed")
        )
    }
}
