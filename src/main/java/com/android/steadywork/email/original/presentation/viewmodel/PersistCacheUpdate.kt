/*
 * Chains each cache write behind the previous job, so writes run one after another, and keeps a
 * failing write from reaching the caller.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.common.MailDebugLogger
import kotlinx.coroutines.Job

/**
 * 等待前一个缓存写入完成后再执行本次更新，失败时只记录日志。
 */
internal suspend fun MailDetailViewModel.persistCacheUpdate(
    previousUpdate: Job?,
    action: () -> Unit
) {
    // When there is no previous job, the action runs at once.
    previousUpdate?.join()
    runCatching {
        action()
    }.onFailure {
        MailDebugLogger.e("MailDetailViewModel", "Mail cache update failed", it)
    }
}
