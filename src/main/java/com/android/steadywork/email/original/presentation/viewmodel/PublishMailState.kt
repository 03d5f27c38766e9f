/*
 * Decides whether the mail body web view should show and records that flag in the UI state. The
 * check runs on the caller's dispatcher. The write happens on the main thread and is dropped if
 * the state has changed meanwhile.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.data.mailcore.MailAttachmentMetadata
import com.android.steadywork.email.original.presentation.adapter.MailDetailHtmlAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 计算是否显示正文，并在主线程上发布结果。
 * 只有选中的消息和正文内容都没有变化时才更新状态。
 */
internal suspend fun MailDetailViewModel.publishMailState(
    targetUid: Long?,
    targetFolder: String?,
    documentHtml: String?,
    quoteHtml: String?,
    attachments: List<MailAttachmentMetadata>,
    attachmentsResolved: Boolean
) {
    // A non-empty attachment list is passed as the inline-content flag.
    val bodyVisible = MailDetailHtmlAdapter.shouldDisplayBody(
        html = documentHtml,
        attachmentHtml = quoteHtml,
        requiresVisibleBodyCheck = attachmentsResolved,
        inlineContentWhitelisted = attachments.isNotEmpty()
    )
    withContext(Dispatchers.Main) {
        val current = mutableUiState.value
        // HTML strings are compared by reference, so an equal but newly loaded string still counts
        // as a change. Attachments are compared only by emptiness, so one attachment versus three
        // still matches.
        if (
            current.selectedMessageUid != targetUid ||
            current.selectedMessageFolderPath != targetFolder ||
            current.documentHtml !== documentHtml ||
            current.quoteHtml !== quoteHtml ||
            current.attachmentsResolved != attachmentsResolved ||
            current.attachments.isNotEmpty() != attachments.isNotEmpty()
        ) {
            return@withContext
        }
        // Only hasBodyWebView changes. Every other field keeps its current value.
        mutableUiState.value = current.copy(
            hasBodyWebView = bodyVisible
        )
    }
}
