/*
 * Builds the detail content of a failed draft that is stored locally, by parsing its raw MIME
 * bytes. It returns display HTML, a plain-text copy and attachment and size data. The body is
 * first taken as rendered HTML, with plain text as the fallback. Remote-attachment markup, MDN
 * content and read-receipt markers are then removed before the HTML is wrapped in a WebView
 * document.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.data.mailcore.FailedMailManager
import com.android.steadywork.email.original.data.mailcore.MailAttachmentMetadata
import com.android.steadywork.email.original.data.mailcore.MailBodyRenderer
import com.android.steadywork.email.original.presentation.adapter.EmailWebViewDocumentAdapter
import com.libmailcore.MessageParser

internal fun loadLocalFailedDraftDetail(
    id: String,
    model: MailDetailViewModel
): Pair<Triple<String, String, String>, Pair<List<MailAttachmentMetadata>, Long?>> {
    // A missing draft id fails here, before any parsing happens.
    val localDraft = FailedMailManager.findLocalDraft(id)
        ?: throw IllegalStateException("Required value was null.")
    val parsed = MessageParser.messageParserWithData(localDraft.mime)
    val rawBodyHtml = MailBodyRenderer.renderDetailHtmlBody(parsed)
    // A null or blank HTML body falls back to plain text, which is HTML-escaped with each newline
    // turned into <br>. For example, "a\nb" becomes "a<br>b".
    val bodyHtml = if (rawBodyHtml.isNullOrBlank()) {
        model.escapeHtml(MailBodyRenderer.renderPlainTextBody(parsed)).replace("\n", "<br>")
    } else {
        rawBodyHtml
    }
    // Remote-attachment HTML is removed first, and the rest is passed through MDN sanitizing using
    // the parsed message headers.
    val sanitizedMailText = model.sanitizeMdnContent(
        MailBodyRenderer.removeRemoteAttachmentHtml(bodyHtml),
        parsed.header()
    )
    // The triple holds the full WebView document, the bare sanitized HTML fragment and the
    // plain-text body. The second pair holds the attachment metadata and a stored size computed
    // from the raw MIME byte count, for example 2048 bytes passed as 2048L.
    return Triple(
        EmailWebViewDocumentAdapter.createDocument(model.removeReadReceiptMarkers(sanitizedMailText)).documentHtml,
        model.removeReadReceiptMarkers(sanitizedMailText),
        MailBodyRenderer.renderPlainTextBody(parsed)
    ) to Pair(
        MailBodyRenderer.resolveAttachmentMetadata(parsed),
        MailBodyRenderer.calculateStoredContentSizeBytes(parsed, localDraft.mime.size.toLong())
    )
}
