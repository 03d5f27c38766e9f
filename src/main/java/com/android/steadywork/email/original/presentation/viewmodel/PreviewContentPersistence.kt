/*
 * Writes a fetched preview into the cache. First, attachment payloads for the request's folder and
 * UID go through persistCachedAttachments. Then updateFullContent stores the bodies, preview text,
 * attachment metadata and fallback size for the updated row's message.
 */
package com.android.steadywork.email.original.presentation.viewmodel

/**
 * 将远程预览结果写入缓存。
 */
internal fun MailListViewModel.persistPreviewContent(
    request: PreviewRequest,
    result: MailListPreviewResult,
    accountKey: String,
    updatedRow: MailListRow
) {
    persistCachedAttachments(request.folderPath, request.uid, result.attachmentPayloads)
    cacheStore.updateFullContent(
        accountKey = accountKey,
        folderPath = request.folderPath,
        message = updatedRow.message,
        htmlBody = result.htmlBody,
        plainTextBody = result.plainTextBody,
        preview = result.preview,
        attachments = result.attachments,
        fallbackSize = result.contentSizeBytes
    )
}
