/*
 * Completes a move of the selected message to trash. It deletes the cached entry off the main
 * thread, then clears the selection, ends any recall in progress, publishes state and emits a
 * Deleted event, but only while the session is still active.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.common.MailDebugLogger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun moveSelectedMailToTrashSucceeded(
    model: MailDetailViewModel,
    messageUid: Long,
    sourceFolderPath: String,
    isRecall: Boolean,
    accountKey: String
) {
    // A cache deletion failure is logged and swallowed, so the UI update still takes place.
    withContext(Dispatchers.IO) {
        runCatching {
            model.cacheStore.delete(accountKey, sourceFolderPath, messageUid)
        }.onFailure { error ->
            MailDebugLogger.e("MailDetailViewModel", "Mail cache update failed", error)
        }
    }
    if (!model.isSessionActive()) {
        return
    }
    model.sessionManager.clearSelectedMessage(model.sessionSnapshot)
    // The recall flag is reset only on the active-session path.
    model.recallInProgress = false
    model.publish()
    model.mutableEvents.tryEmit(
        MailDetailEvent.Deleted(
            messageUid,
            sourceFolderPath,
            isRecall,
            false
        )
    )
}
