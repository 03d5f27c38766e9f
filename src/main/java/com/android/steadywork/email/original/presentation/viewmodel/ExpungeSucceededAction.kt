/*
 * Removes a message's cached entry on the IO dispatcher. If the session is still active, it then
 * clears the selected message, publishes state and emits a Deleted event for that uid and folder.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.common.MailDebugLogger
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

internal class ExpungeSucceededAction(
    private val viewModel: MailDetailViewModel,
    private val messageUid: Long,
    private val folderPath: String,
    private val accountKey: String,
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            try {
                viewModel.cacheStore.delete(accountKey, folderPath, messageUid)
            } catch (cacheError: Throwable) {
                MailDebugLogger.e("MailDetailViewModel", "Mail cache update failed", cacheError)
            }
        }
        if (!viewModel.isSessionActive()) {
            return
        }
        viewModel.sessionManager.clearSelectedMessage(viewModel.sessionSnapshot)
        viewModel.publish()
        viewModel.mutableEvents.tryEmit(
            MailDetailEvent.Deleted(
                messageUid,
                folderPath,
                false,
                true,
            ),
        )
    }
}
