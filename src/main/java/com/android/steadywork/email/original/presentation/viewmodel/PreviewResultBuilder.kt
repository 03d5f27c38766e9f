/*
 * Turns a finished parsed-content fetch into a MailListPreviewResult. The operation's parser,
 * which may be null, feeds the header fallback, the plain text, the sanitized preview, and the
 * HTML with inline resources replaced. It also feeds attachment metadata and a stored size
 * anchored on the server-reported size. Bytes of non-remote attachments are then paired with their
 * metadata so the caller can persist them.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.data.mailcore.MailBodyRenderer
import com.android.steadywork.email.original.data.mailcore.MailDisplayTextResolver
import com.libmailcore.Attachment
import com.libmailcore.IMAPFetchParsedContentOperation

/**
 * 构建 PreviewResult。
 */
internal fun MailListViewModel.buildPreviewResult(
    operation: IMAPFetchParsedContentOperation,
    request: PreviewRequest,
    serverSizeBytes: Long
): MailListPreviewResult {
    val parser = operation.parser()
    val header = parser?.header()
    val rawFrom = MailDisplayTextResolver.rawFromHeader(parser?.data())
    val bodyRenderer = MailBodyRenderer
    bodyRenderer.logAttachmentStage(
        "list-row uid=${request.uid} folder=${request.folderPath}",
        "event=原始From头 accountKind=${sessionSnapshot.accountKind} rawFrom=$rawFrom"
    )
    // Without a parsed header, orEmpty yields an empty value instead of null.
    val rawHeaderParsed = header?.let {
        MailDisplayTextResolver.applyRawHeaderFallback(parser, it)
    }.orEmpty()
    val parsedText = bodyRenderer.renderPlainTextBody(parser)
    val previewText = MailListPreviewSanitizer.sanitize(bodyRenderer.renderPreviewText(parser))
    val htmlWithCidFallback = bodyRenderer.renderDetailHtmlBody(parser)
    val htmlBody = bodyRenderer.replaceInlineResources(parser, htmlWithCidFallback.orEmpty())
        .orEmpty()
    // Remote attachments are listed only when hasWMailAttachmentHeader accepts the header.
    val attachments = bodyRenderer.resolveAttachmentMetadata(
        parser = parser,
        includeRemoteAttachments = bodyRenderer.hasWMailAttachmentHeader(header)
    )
    // Parts that are not Attachment instances are dropped before matching.
    val parsedAttachmentParts = parser?.attachments().orEmpty().mapNotNull { it as? Attachment }
    // 为非远程附件匹配已解析的附件数据（按 partId 或文件名，并校验解码后大小）
    val attachmentPayloads = attachments.mapNotNull { attachment ->
        if (attachment.remoteUrl != null) return@mapNotNull null
        val matchedPart = parsedAttachmentParts.firstOrNull { part ->
            val matchedById = part.uniqueID() == attachment.partId
            val matchedByName = MailDisplayTextResolver
                .decodeFilename(part.filename().orEmpty()).equals(attachment.fileName, true)
            if (matchedById || matchedByName) {
                // A part matched by ID or by case-insensitive decoded filename is accepted only if
                // the expected size is unknown (0 or less) or equals its byte length. For example,
                // with decodedSize 2048, a 2000-byte part is rejected and the search moves on to
                // the next part.
                attachment.decodedSize <= 0L ||
                    part.data()?.size?.toLong() == attachment.decodedSize
            } else {
                false
            }
        }
        // Attachments with no matching part, or with empty data, get no payload but stay in the
        // metadata list.
        val data = matchedPart?.data()?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
        attachment to data
    }
    return MailListPreviewResult(
        header,
        rawHeaderParsed,
        previewText,
        htmlBody,
        parsedText,
        attachments,
        bodyRenderer.hasVisibleBody(htmlBody, parsedText),
        bodyRenderer.calculateStoredContentSizeBytes(
            parser = parser,
            anchorSizeBytes = serverSizeBytes
        ),
        attachmentPayloads
    )
}
