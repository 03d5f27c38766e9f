/*
 * Turns a parsed message into the detail content: the HTML body with inline resources replaced,
 * the plain-text body, a sanitized preview, the attachment metadata and a stored size computed
 * from the parser and the message size.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.data.mailcore.MailBodyRenderer
import com.libmailcore.IMAPMessage
import com.libmailcore.MessageParser

internal class DetailContentBuilder(
    private val parser: MessageParser,
    private val message: IMAPMessage,
) {
    fun build(): FetchedDetailContent {
        // A null HTML body becomes an empty string before inline resources are replaced, and a
        // null result from that replacement is emptied too.
        val rawHtmlBody = MailBodyRenderer.renderDetailHtmlBody(parser).orEmpty()
        val plainBody = MailBodyRenderer.renderPlainTextBody(parser)
        return FetchedDetailContent(
            MailBodyRenderer.replaceInlineResources(parser, rawHtmlBody).orEmpty(),
            plainBody,
            MailListPreviewSanitizer.sanitize(MailBodyRenderer.renderPreviewText(parser)),
            MailBodyRenderer.resolveAttachmentMetadata(
                parser,
                MailBodyRenderer.hasWMailAttachmentHeader(parser.header()),
            ),
            MailBodyRenderer.calculateStoredContentSizeBytes(parser, message.size()),
        )
    }
}
