/*
 * Rewrites an existing cache row from a freshly fetched IMAP message and carries over the cached
 * preview and attachments. A message that is not yet cached gets no row.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.common.MailDebugLogger
import com.libmailcore.IMAPMessage
import java.util.concurrent.CancellationException

/**
 * 用详情获取到的消息更新缓存行，保留已缓存的预览和附件。
 */
internal suspend fun MailDetailViewModel.refreshCachedMailSize(
    accountKey: String,
    folderPath: String,
    imapMessage: IMAPMessage
) {
    try {
        val cachedMessage = cacheStore.find(accountKey, folderPath, imapMessage.uid())
        if (cachedMessage != null) {
            cacheStore.save(
                accountKey,
                folderPath,
                imapMessage,
                cachedMessage.preview,
                cachedMessage.attachments
            )
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine still stops. Other errors are only logged as
        // warnings.
        throw e
    } catch (e: Exception) {
        MailDebugLogger.w("MailDetailViewModel", "历史邮件大小缓存更新失败: ${e.message}")
    }
}
