/*
 * Turns a MailSendInput into outgoing mail content, either as libmailcore MIME bytes or as
 * separate text and HTML bodies for scheduled sending. buildMessageData first picks the inline
 * images whose tokens still occur, builds a plain body and an optional HTML body, and adds the
 * signature and then the reply or forward quote. It then swaps inline tokens for remote URLs or
 * cid: references and appends an HTML list of remote attachments. Finally it rewrites the caller's
 * MessageHeader in place and adds regular, original-message and related inline parts. The other
 * public methods reuse the same signature, quoting and token helpers, so both paths format bodies
 * the same way.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import android.text.Html
import android.util.Base64
import com.android.steadywork.email.original.data.mailcore.AttachmentHtmlGenerator
import com.libmailcore.Attachment
import com.libmailcore.MessageBuilder
import com.libmailcore.MessageHeader
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

/**
 * Extra header that carries the JSON list of non-inline remote attachments; it is removed and
 * rewritten on every build.
 */
private const val REMOTE_ATTACHMENT_HEADER = "X-WMail-Attachments"
/**
 * When the HTML body contains this attribute, the quote is taken to be already in the edited body,
 * so no reply or forward quote is appended to either body.
 */
private const val ORIGINAL_QUOTE_ATTRIBUTE = "data-wmail-original-quote"

/**
 * Holds no fields, so one instance can build any number of messages.
 */
internal class MailSendContentBuilder {

    /**
     * 构建发送用的 MIME 数据，构建前会清理旧的扩展邮件头字段。
     */
    fun buildMessageData(
        input: MailSendInput,
        header: MessageHeader,
        replyForwardContext: MailReplyForwardContext? = null,
        remoteAttachments: List<MailSendRemoteAttachment> = emptyList()
    ): ByteArray {
        // Only inline attachments whose token occurs in the body or in the quoted HTML are kept; a
        // null token drops the attachment.
        val inlineAttachments = input.inlineAttachments
            .filter { attachment ->
                attachment.inlineToken
                    ?.let { token ->
                        input.body.contains(token) || (replyForwardContext?.quotedHtml?.contains(token) == true)
                    } ?: false
            }
            // 按内嵌图片在正文（其次是引用正文）中出现的位置排序
            .sortedBy { attachment ->
                val token = attachment.inlineToken.orEmpty()
                val bodyIndex = input.body.indexOf(token)
                if (bodyIndex >= 0) {
                    bodyIndex
                } else {
                    // Tokens found only in the quote sort after every body token; with a
                    // 100-character body, a token at quote index 5 gets key 105.
                    input.body.length + (replyForwardContext?.quotedHtml?.indexOf(token) ?: 0)
                }
            }
        // Strips the tokens of every inline attachment, not only the filtered ones, so unused
        // tokens never reach the plain text.
        val plainBody = removeInlineTokens(input.body, input.inlineAttachments)
        // A null result means the body itself needs no HTML part; a signature alone forces one so
        // the signature can stay HTML.
        val baseHtmlBody = when {
            inlineAttachments.isNotEmpty() -> input.htmlBody ?: createInlineHtml(input.body, inlineAttachments)
            !input.htmlBody.isNullOrBlank() -> input.htmlBody
            !input.signatureHtml.isNullOrBlank() -> createPlainTextHtml(plainBody)
            else -> null
        }?.let { htmlBody -> appendSignatureHtml(htmlBody, input.signatureHtml) }

        // Decides once whether the quote is pre-embedded, and the same flag drives both the text
        // and the HTML branch below.
        val editedQuotedHtml = input.htmlBody?.contains(ORIGINAL_QUOTE_ATTRIBUTE) == true
        val signedPlainBody = appendSignatureText(plainBody, input.signatureHtml)
        // The signature is added before the quote, so in plain text it sits above the quoted
        // message.
        val plainBodyWithForward = if (editedQuotedHtml) signedPlainBody else applyReplyForwardText(
            signedPlainBody,
            replyForwardContext
        )
        val finalHtmlBody = if (editedQuotedHtml) {
            baseHtmlBody ?: ""
        } else {
            // Without a base HTML body, the quote is still wrapped around an escaped copy of the
            // plain body.
            applyReplyForwardHtml(baseHtmlBody ?: createPlainTextHtml(plainBody), replyForwardContext)
        }

        // Remote attachments with a token replace images inside the HTML, while the rest become a
        // listed block and the header entry.
        val inlineRemoteAttachments = remoteAttachments.filter { attachment -> attachment.inlineToken != null }
        val bodyRemoteAttachments = remoteAttachments.filter { attachment -> attachment.inlineToken == null }

        // 已经作为远端附件发送的本地文件，不能再作为真实 MIME 附件上传
        val remoteSourceKeys = remoteAttachments.mapNotNull { it.sourceKey }.toSet()

        // A null sourceKey is never in the set, because mapNotNull drops nulls, so such inline
        // images stay local.
        val localInlineAttachments = inlineAttachments.filter { it.sourceKey !in remoteSourceKeys }

        // Files reused from an earlier remote upload are skipped here and not sent as MIME parts.
        val realAttachments = input.attachments
            .filter { it.sourceKey !in remoteSourceKeys && it.reusedRemoteAttachment == null }

        // 本地内嵌图片的 token 到 Content-ID 的映射
        val contentIds = localInlineAttachments.associate { attachment ->
            attachment.inlineToken!! to UUID.randomUUID().toString()
        }

        // An HTML part is produced only when there are remote attachments, a base HTML body or a
        // non-blank quote; otherwise the message is text only.
        val hasQuotedHtml = !replyForwardContext?.quotedHtml.isNullOrBlank()
        val htmlBodyWithAttachments = finalHtmlBody
            .takeIf { remoteAttachments.isNotEmpty() || baseHtmlBody != null || hasQuotedHtml }
            ?.let { html ->
                inlineRemoteAttachments.fold(html) { content, attachment ->
                    replaceInlineImageSource(content, attachment.inlineToken.orEmpty(), attachment.downloadUrl)
                }
            }
            ?.let { html ->
                contentIds.entries.fold(html) { content, (token, contentId) ->
                    replaceInlineImageSource(content, token, "cid:$contentId")
                }
            }
            ?.let { html -> html + createRemoteAttachmentHtml(bodyRemoteAttachments) }

        // Only non-inline remote attachments go into the header, because inline ones are already
        // referenced by URL in the HTML.
        applyRemoteAttachmentHeader(header, bodyRemoteAttachments)

        // Drops the send-failure marker and any leftover MIME-Version or Content-* extra headers,
        // so that only the structure headers the builder writes describe the body.
        header.removeExtraHeader("X-HZYT-Mail-SendFail")
        header.allExtraHeadersNames()
            ?.filter { it.equals("MIME-Version", true) || it.startsWith("Content-", true) }
            ?.forEach(header::removeExtraHeader)

        return MessageBuilder().apply {
            setHeader(header)
            setTextBody(plainBodyWithForward)
            htmlBodyWithAttachments?.let { setHTMLBody(it) }
            realAttachments.forEach { addAttachment(it.toMimeAttachment()) }
            // 原邮件附件中尚未作为普通附件加入的部分
            input.attachments
                .filter { it.isOriginalMessageAttachment && it.reusedRemoteAttachment == null }
                .filterNot { it in realAttachments }
                .forEach { addAttachment(it.toMimeAttachment()) }
            // Each local inline image becomes a related part whose Content-ID equals the UUID
            // substituted as cid: in the HTML.
            localInlineAttachments.forEach { attachment ->
                addRelatedAttachment(
                    attachment.toMimeAttachment().apply {
                        setInlineAttachment(true)
                        setContentID(contentIds.getValue(attachment.inlineToken!!))
                    }
                )
            }
        }.data()
    }

    /**
     * Builds the HTML body for scheduled sending, where inline images can only be remote URLs.
     * Unlike buildMessageData, a present htmlBody is used even when blank, only body tokens are
     * considered, and no cid parts exist.
     */
    fun createScheduledHtmlBody(
        input: MailSendInput,
        replyForwardContext: MailReplyForwardContext?,
        attachments: List<MailSendRemoteAttachment>
    ): String? {
        val inlineRemoteAttachments = attachments.filter { attachment -> attachment.inlineToken != null }
        val baseHtmlBody = (input.htmlBody ?: run {
            val activeInlineAttachments = input.inlineAttachments.filter { attachment ->
                attachment.inlineToken?.let(input.body::contains) == true
            }
            when {
                activeInlineAttachments.isNotEmpty() -> createInlineHtml(input.body, activeInlineAttachments)
                !input.signatureHtml.isNullOrBlank() -> createPlainTextHtml(input.body)
                else -> null
            }
        })?.let { htmlBody -> appendSignatureHtml(htmlBody, input.signatureHtml) }

        // Here tokens are replaced by fresh img tags rather than by rewriting existing tags.
        val finalHtmlBody = replaceRemoteInlineTokens(
            if (input.htmlBody?.contains(ORIGINAL_QUOTE_ATTRIBUTE) == true) {
                baseHtmlBody ?: ""
            } else {
                applyReplyForwardHtml(baseHtmlBody ?: createPlainTextHtml(input.body), replyForwardContext)
            },
            inlineRemoteAttachments
        )
        // Returns null when there is neither an HTML body nor a reply or forward context, so the
        // scheduled mail stays text only.
        return finalHtmlBody.takeIf { baseHtmlBody != null || replyForwardContext != null }
    }

    /**
     * Produces the scheduled plain text body: the signature first, then the quote unless the
     * edited HTML already embeds it.
     */
    fun createScheduledTextBody(
        input: MailSendInput,
        replyForwardContext: MailReplyForwardContext?
    ): String = appendSignatureText(input.body, input.signatureHtml).let { signedBody ->
        if (input.htmlBody?.contains(ORIGINAL_QUOTE_ATTRIBUTE) == true) {
            signedBody
        } else {
            applyReplyForwardText(signedBody, replyForwardContext)
        }
    }

    /**
     * 将带有匹配 data-mail-token 的 <img> 的 src 替换为指定来源，并替换其余出现的 token。
     */
    fun replaceInlineImageSource(
        html: String,
        token: String,
        source: String
    ): String {
        // A blank token returns early, because replacing an empty string would insert the source
        // between every character.
        if (token.isBlank()) return html
        // The backreference requires the same quote on both sides, so data-mail-token="abc"
        // matches but data-mail-token="abc' does not.
        val tokenAttribute = Regex(
            "data-mail-token\\s*=\\s*([\\\"'])${Regex.escape(token)}\\1"
        )
        // Only img tags carrying this token are changed; all their data-mail-token attributes are
        // removed and their src is rewritten.
        return html.replace(Regex("<img\\b[^>]*>", RegexOption.IGNORE_CASE)) { match ->
            if (!tokenAttribute.containsMatchIn(match.value)) {
                return@replace match.value
            }

            val image = match.value.replace(
                Regex("\\s+data-mail-token\\s*=\\s*([\\\"'])[^\\\"']*\\1", RegexOption.IGNORE_CASE),
                ""
            )
            val sourceAttribute = Regex(
                "\\bsrc\\s*=\\s*([\\\"'])[^\\\"']*\\1",
                RegexOption.IGNORE_CASE
            )
            // The source is HTML-escaped inside the attribute, while the trailing replace inserts
            // it raw wherever the token still appears as text.
            sourceAttribute.replace(image, "src=\"${source.escapeHtml()}\"")
        }.replace(token, source)
    }

    private fun applyRemoteAttachmentHeader(
        header: MessageHeader,
        attachments: List<MailSendRemoteAttachment>
    ) {
        // Removed first, so an empty list also clears a header from an earlier build.
        header.removeExtraHeader(REMOTE_ATTACHMENT_HEADER)
        if (attachments.isEmpty()) return

        // Each entry stores the fileId under "url" together with size and name, plus fileType and
        // isLargeAttachment only when set or true.
        val payload = JSONArray().apply {
            attachments.forEach { attachment ->
                put(
                    JSONObject()
                        .put("url", attachment.fileId)
                        .put("size", attachment.size)
                        .put("name", attachment.fileName)
                        .apply {
                            attachment.fileType?.let { put("fileType", it) }
                            if (attachment.isLargeAttachment) put("isLargeAttachment", true)
                        }
                )
            }
        }.toString()
        // Any character above code 127 switches the value to "b64:" plus UTF-8 Base64 without line
        // breaks; pure ASCII JSON is sent as it is.
        header.setExtraHeader(
            REMOTE_ATTACHMENT_HEADER,
            if (payload.any { it.code > Byte.MAX_VALUE }) {
                "b64:${Base64.encodeToString(payload.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)}"
            } else {
                payload
            }
        )
    }

    /**
     * Each inline token becomes a block image pointing at the escaped download URL; every
     * occurrence is replaced.
     */
    private fun replaceRemoteInlineTokens(
        html: String,
        attachments: List<MailSendRemoteAttachment>
    ): String = attachments.fold(html) { content, attachment ->
        content.replace(
            attachment.inlineToken.orEmpty(),
            "<img src=\"${attachment.downloadUrl.escapeHtml()}\" " +
                "style=\"display:block;max-width:100%;height:auto\">"
        )
    }

    /**
     * Builds HTML from plain text while keeping inline tokens intact for later substitution.
     */
    private fun createInlineHtml(body: String, attachments: List<MailSendAttachment>): String {
        val tokens = attachments.mapNotNull { it.inlineToken }
        val html = buildString {
            var index = 0
            while (index < body.length) {
                // At each position the shortest matching token wins. Tokens are copied verbatim so
                // they can be swapped later, while all other characters are escaped and newlines
                // become <br>. For example, "a<b\n" gives "a&lt;b<br>".
                val token = tokens
                    .filter { body.startsWith(it, startIndex = index) }
                    .minByOrNull { it.length }
                if (token == null) {
                    append(body[index].toString().escapeHtml().replace("\n", "<br>"))
                    index += 1
                } else {
                    append(token)
                    index += token.length
                }
            }
        }
        return html
    }

    /**
     * Sizes are passed to the generator as plain number strings.
     */
    private fun createRemoteAttachmentHtml(attachments: List<MailSendRemoteAttachment>): String {
        val remoteAttachments = attachments.map { attachment ->
            AttachmentHtmlGenerator.AttachmentItem(
                attachment.downloadUrl,
                attachment.size.toString(),
                attachment.fileName
            )
        }
        return AttachmentHtmlGenerator.makeHTML(remoteAttachments)
    }

    /**
     * Appends a forward or reply quote by mode; any other mode, or a null context, returns the
     * body unchanged.
     */
    fun applyReplyForwardHtml(
        bodyHtml: String,
        context: MailReplyForwardContext?
    ): String {
        val localForwardContext = context
            ?.takeIf { current -> current.mode == MailReplyForwardMode.FORWARD }
        val replyContext = context
            ?.takeIf { current ->
                current.mode == MailReplyForwardMode.REPLY ||
                    current.mode == MailReplyForwardMode.REPLY_ALL
            }
        return when {
            localForwardContext != null -> createForwardHtml(bodyHtml, localForwardContext)
            replyContext != null -> createReplyHtml(bodyHtml, replyContext)
            else -> bodyHtml
        }
    }

    /**
     * The plain text counterpart of applyReplyForwardHtml, using the same mode dispatch.
     */
    fun applyReplyForwardText(
        body: String,
        context: MailReplyForwardContext?
    ): String {
        val localForwardContext = context
            ?.takeIf { current -> current.mode == MailReplyForwardMode.FORWARD }
        val replyContext = context
            ?.takeIf { current ->
                current.mode == MailReplyForwardMode.REPLY ||
                    current.mode == MailReplyForwardMode.REPLY_ALL
            }
        return when {
            localForwardContext != null -> createForwardText(body, localForwardContext)
            replyContext != null -> createReplyText(body, replyContext)
            else -> body
        }
    }

    /**
     * Returns the body unchanged when header, HTML quote and text quote are all blank.
     */
    private fun createReplyHtml(
        html: String,
        context: MailReplyForwardContext
    ): String {
        if (context.quoteHeader.isNullOrBlank() && context.quotedHtml.isNullOrBlank() && context.quotedText.isNullOrBlank()) {
            return html
        }
        // Non-blank quoted HTML is preferred; otherwise the quoted text is escaped into a div.
        val quotedBody = context.quotedHtml?.takeIf(String::isNotBlank)
            ?: createPlainTextHtml(context.quotedText)
        val quoteHeader = context.quoteHeader.takeIf(String::isNotBlank)
        return buildString {
            append(html)
            append("<br>")
            quoteHeader?.let {
                append("<div style=\"color:#666;\">")
                append(it.escapeHtml().replace("\n", "<br>"))
                append("</div><br>")
            }
            append("<blockquote style=\"")
            append("border-left:0;padding:0;box-sizing:border-box;margin:12px 0;")
            append("\">")
            append(quotedBody)
            append("</blockquote>")
        }
    }

    /**
     * Differs from the reply form only by an hr separator and by trimming trailing whitespace from
     * the header.
     */
    private fun createForwardHtml(
        html: String,
        context: MailReplyForwardContext
    ): String {
        if (context.quotedHtml.isNullOrBlank() && context.quotedText.isNullOrBlank() && context.quoteHeader.isNullOrBlank()) {
            return html
        }
        val quotedBody = context.quotedHtml?.takeIf(String::isNotBlank)
            ?: createPlainTextHtml(context.quotedText)
        val quoteHeader = context.quoteHeader.trimEnd().takeIf(String::isNotBlank)
        return buildString {
            append(html)
            append("<br><hr>")
            quoteHeader?.let {
                append("<div style=\"color:#666;\">")
                append(it.escapeHtml().replace("\n", "<br>"))
                append("</div><br>")
            }
            append("<blockquote style=\"")
            append("border-left:0;padding:0;box-sizing:border-box;margin:12px 0;")
            append("\">")
            append(quotedBody)
            append("</blockquote>")
        }
    }

    /**
     * For example, "a\nb" becomes "<div>a<br>b</div>".
     */
    private fun createPlainTextHtml(text: String): String =
        "<div>" + text.escapeHtml().replace("\n", "<br>") + "</div>"

    /**
     * Joins header and quoted text with a single newline and puts a blank line after the trimmed
     * body; a blank body adds no leading gap.
     */
    private fun createReplyText(
        body: String,
        context: MailReplyForwardContext
    ): String {
        val content = listOf(context.quoteHeader, context.quotedText)
            .filter { item -> !item.isNullOrBlank() }
            .joinToString(separator = "\n")
        if (content.isBlank()) return body

        return buildString {
            if (body.isNotBlank()) {
                append(body.trimEnd())
                append("\n\n")
            }
            append(content)
        }
    }

    private fun createForwardText(
        body: String,
        context: MailReplyForwardContext
    ): String {
        // Unlike a reply, the header and the quoted text are separated by a blank line.
        val content = listOf(context.quoteHeader.trimEnd(), context.quotedText)
            .filter { item -> !item.isNullOrBlank() }
            .joinToString(separator = "\n\n")
        if (content.isBlank()) return body

        return buildString {
            if (body.isNotBlank()) {
                append(body.trimEnd())
                append("\n\n")
            }
            append(content)
        }
    }

    // 正文为空白时不追加签名
    private fun appendSignatureHtml(html: String, signature: String?): String {
        // A signature that is null or only whitespace leaves the HTML untouched.
        val signatureHtml = signature?.trim()
            .orEmpty()
            .takeIf(String::isNotEmpty)
            ?: return html
        return buildString {
            append(html)
            if (html.isNotBlank()) {
                append("<br>")
                append(signatureHtml)
            }
        }
    }

    // 正文为空白时不追加签名
    private fun appendSignatureText(body: String, signature: String?): String {
        val signatureText = signature?.trim()
            .orEmpty()
            .takeIf(String::isNotEmpty)
            ?.let {
                // The HTML signature is reduced to its text with Html.fromHtml, and a signature
                // that renders empty is skipped.
                Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString().trim()
            }
            ?.takeIf(String::isNotEmpty)
            ?: return body
        return buildString {
            // Trailing whitespace of the body is trimmed whenever a signature exists, even if the
            // body is blank and nothing is appended.
            append(body.trimEnd())
            if (body.isNotBlank()) {
                append("\n")
                append(signatureText)
            }
        }
    }

    /**
     * & is escaped first so the entities added afterwards are not escaped twice; "a<b" becomes
     * "a&lt;b".
     */
    private fun String.escapeHtml() = replace("&", "&amp;")
        .replace("<", "&lt;")
        .replace(">", "&gt;")
        .replace("\"", "&quot;")
        .replace("'", "&#39;")

    private fun removeInlineTokens(body: String, attachments: List<MailSendAttachment>): String {
        return attachments.fold(body) { content, attachment ->
            attachment.inlineToken?.let { content.replace(it, "") } ?: content
        }
    }

    /**
     * Reads the local file's bytes when a file is set, otherwise requireData(), and copies the
     * attachment's MIME type onto the part.
     */
    private fun MailSendAttachment.toMimeAttachment(): Attachment =
        Attachment.attachmentWithData(fileName, localFile?.readBytes() ?: requireData()).apply {
            setMimeType(this@toMimeAttachment.mimeType)
        }
}
