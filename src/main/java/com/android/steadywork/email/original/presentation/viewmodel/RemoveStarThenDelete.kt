/*
 * Clears the cached star flag on the IO dispatcher, then deletes the selected mail on the caller's
 * context.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.common.MailDebugLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 先在 IO 线程上清除缓存中的星标，再在会话仍有效时删除选中的邮件。
 */
internal suspend fun MailDetailViewModel.removeStarThenDelete(
    messageUid: Long,
    accountKey: String,
    folderPath: String
) {
    withContext(Dispatchers.IO) {
        // A failed cache write is only logged, so the delete still goes ahead.
        runCatching {
            cacheStore.updateStarred(accountKey, folderPath, messageUid, false)
        }.onFailure {
            MailDebugLogger.e("MailDetailViewModel", "Mail cache update failed", it)
        }
    }
    // This is checked after the cache write, since the session may end while it runs.
    if (isSessionActive()) {
        deleteSelectedMail()
    }
}
