package com.android.steadywork.email.original.presentation.viewmodel

import com.libmailcore.IMAPMessage
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

internal class ClearStarAfterSuccess(
    private val viewModel: MailDetailViewModel,
    private val onSucceeded: () -> Unit,
    private val accountKey: String,
    private val folderPath: String,
    private val message: IMAPMessage,
) {
    suspend fun run() {
        // Clears the cached star flag, then notifies the caller while the session is still active.
        withContext(Dispatchers.IO) {
            viewModel.cacheStore.updateStarred(accountKey, folderPath, message.uid(), false)
        }
        // The cache write above happens even after the session ends; only the callback is skipped
        // then.
        if (viewModel.isSessionActive()) {
            onSucceeded()
        }
    }
}
