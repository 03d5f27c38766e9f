/*
 * Turns a mailcore MessageParser's MIME tree into HTML and plain-text bodies, short previews and
 * attachment metadata. The body renderers first search the tree for an HTML or plain-text body
 * part. They use the parser's own renderings only when no attachment artifacts exist, then strip
 * rendered header blocks and trailing remote-attachment lists from the result. Attachment metadata
 * comes from parser.attachments() and from a recursive walk of the MIME tree, which are merged,
 * and can be joined with remote attachments declared in a header JSON value or in tagged HTML. The
 * object keeps no mutable state, and each attachment walk creates its own fallback cursor.
 */
package com.android.steadywork.email.original.data.mailcore

import android.text.Html
import android.util.Base64
import com.libmailcore.AbstractMessagePart
import com.libmailcore.AbstractMultipart
import com.libmailcore.AbstractPart
import com.libmailcore.Attachment
import com.libmailcore.IMAPPart
import com.libmailcore.MessageHeader
import com.libmailcore.MessageParser
import java.io.ByteArrayOutputStream
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import org.json.JSONArray
import org.jsoup.Jsoup

/**
 * A stateless singleton: its only fields are compiled patterns and a constant, so its functions
 * can be called in any order and from any caller.
 */
internal object MailBodyRenderer {
    private val qqAvatarHttpUrlPattern = Regex("")
    /**
     * Matches a whole opening tag of any element whose data-emailkit-attachment attribute equals
     * 1, written with double, single or no quotes. The matched tag text is then searched for
     * data-filename, data-url, data-mime and data-size by remoteAttachmentAttribute.
     */
    private val remoteAttachmentTagPattern =
        Regex("""(?is)<[a-z][^>]*\bdata-emailkit-attachment\s*=\s*(?:"1"|'1'|1)[^>]*>""")
    /**
     * Three alternative groups capture a double-quoted, single-quoted or bare value. Only one is
     * non-empty in a match, and remoteAttachmentAttribute takes the first non-empty one.
     */
    private val remoteAttachmentFilenamePattern =
        Regex("""(?is)\bdata-filename\s*=\s*(?:"([^"]*)"|'([^']*)'|([^\s>]+))""")
    /**
     * Matches a whole trimmed line that starts with one of nine header names and a colon, in any
     * letter case. "Subject:" with nothing after it still matches, because the value part is `.*`.
     */
    private val mailHeaderLinePattern =
        Regex("""(?i)^\s*(from|to|cc|bcc|subject|date|reply-to|sender|message-id)\s*:\s*.*$""")
    private val renderedMailHeaderElementPattern = Regex("")
    private val renderedOriginalMessageHtmlPattern = Regex("")
    /**
     * Without multiline mode, ^ and $ are the ends of the whole input, so everything from a "-
     * Untitled, N bytes" line to the end is cut. Example: "Hi\n- Untitled, 120 bytes\nmore"
     * becomes "Hi" after the trim in removeRenderedOriginalMessageText.
     */
    private val renderedOriginalMessageTextPattern =
        Regex("""(?is)(?:^|\n)\s*-\s*Untitled,\s*\d+\s*bytes.*$""")
    private val inlineCidPattern = Regex("")

    // A Base64 X-WMail-Attachments value carries this prefix; any other value is the JSON itself.
    private const val REMOTE_ATTACHMENT_HEADER_BASE64_PREFIX = "base64:"

    // Shared position into the header-declared attachment names while walking the MIME tree.
    data class AttachmentFallbackCursor(
        var index: Int = 0
    )

    /**
     * Builds dotted part numbers. A blank parent with child 1 gives "1", and parent "2" with child
     * 3 gives "2.3". Because the root walk starts with a blank parent, top-level children are
     * numbered from 1.
     */
    private fun childPartId(
        parentPartId: String,
        childIndex: Int
    ): String {
        return if (parentPartId.isBlank()) {
            childIndex.toString()
        } else {
            "$parentPartId.$childIndex"
        }
    }

    /**
     * One decoded data-URI image. token holds the exact matched <img> tag text. data is a
     * ByteArray, so the generated equals and hashCode compare it by reference, not by content.
     */
    data class InlineImageData(
        val token: String,
        val fileName: String,
        val mimeType: String,
        val data: ByteArray
    )

    /**
     * Delegates to MailMessageSize.resolve with the anchor size and a lambda that reads the raw
     * message bytes. The bytes are read only if resolve invokes the lambda, and a null parser
     * makes the lambda return null.
     */
    fun calculateStoredContentSizeBytes(
        parser: MessageParser?,
        anchorSizeBytes: Long
    ): Long? {
        return MailMessageSize.resolve(anchorSizeBytes) {
            parser?.data()
        }
    }

    /**
     * Tries three sources in order: the HTML body part, then the plain-text body part escaped and
     * wrapped, then parser.htmlBodyRendering(). The last is used only when hasBodyAttachments is
     * false, so a message with attachments but no body part yields null.
     */
    fun renderHtmlBody(parser: MessageParser?): String? {
        parser ?: return null
        findHtmlInPart(parser.mainPart())?.let { return it }
        // The pre-wrap style keeps the plain text's line breaks and spacing visible without
        // turning each newline into <br>. escapeHtml covers &, < and >, which is enough because
        // the text goes inside an element and not into an attribute.
        findPlainInPart(parser.mainPart())?.let { return "<div style=\"white-space: pre-wrap;\">" + escapeHtml(it) + "</div>" }
        return fallbackBodyRendering(
            visibleAttachmentArtifacts = hasBodyAttachments(parser),
            renderBody = { parser.htmlBodyRendering() }
        )
    }

    /**
     * Bounce messages get special handling first; any other message follows the normal HTML,
     * plain-text, fallback order. Only the HTML or fallback result passes through
     * MailDisplayTextResolver.detailHtml; the plain-text results return early and skip it.
     */
    fun renderDetailHtmlBody(parser: MessageParser?): String? {
        parser ?: return null
        if (isDeliveryStatusMessage(parser)) {
            // The parser's full HTML rendering is kept only when removeRenderedMailHeaders
            // actually changed it. An unchanged rendering falls through to the text route below.
            parser.htmlRendering()?.takeIf { it.isNotBlank() }?.let { renderedHtml ->
                val cleaned = removeRenderedMailHeaders(renderedHtml)
                if (cleaned != renderedHtml) return cleaned
            }
            // Takes the first non-blank of the two plain renderings and strips the trailer and
            // header lines from it. If nothing but headers was there, the cleaned text is blank,
            // and the normal body path below runs instead.
            val sanitizedText = listOf(
                parser.plainTextRendering(),
                parser.plainTextBodyRendering(true)
            ).firstOrNull { !it.isNullOrBlank() }
                ?.let(::removeRenderedMailHeadersFromText)
                ?.takeIf(String::isNotBlank)
            if (sanitizedText != null) {
                // No pre-wrap wrapper is added here, so newlines become <br> to keep the lines
                // apart.
                return escapeHtml(sanitizedText).replace("\n", "<br>")
            }
        }
        val htmlBody = findHtmlInPart(parser.mainPart())
        if (htmlBody == null) {
            // The plain part is used only when the tree has no HTML body part. Otherwise the HTML
            // part always wins, even when a plain part also exists.
            findPlainInPart(parser.mainPart())?.let { return escapeHtml(it).replace("\n", "<br>") }
        }
        val body = htmlBody ?: fallbackBodyRendering(
            visibleAttachmentArtifacts = hasBodyAttachments(parser),
            renderBody = { parser.htmlBodyRendering() }
        )
        return body?.let { MailDisplayTextResolver.detailHtml(it) }
    }

    /**
     * Returns "" and never null. The order is: plain-text part, then HTML part reduced to text,
     * then parser.plainTextBodyRendering(false), the last only when no attachment artifacts exist.
     */
    fun renderPlainTextBody(parser: MessageParser?): String {
        parser ?: return ""
        val htmlBody = findHtmlInPart(parser.mainPart())
        // The hidden names come from the remote-attachment header JSON and from the tagged
        // attachment elements in the HTML part. A trailing attachment list is removed only if it
        // names one of them.
        val hiddenTokens = (extractRemoteAttachmentNames(parser.header()) + extractRemoteAttachmentPreviews(htmlBody)).toSet()
        // A plain part that is blank is skipped so the HTML part gets a chance.
        // sanitizePlainTextBody computes the same hidden-name set again from the header and HTML.
        findPlainInPart(parser.mainPart())
            ?.takeIf { plainBody -> plainBody.isNotBlank() }
            ?.let { plainBody ->
                return sanitizePlainTextBody(
                    plainBody = plainBody,
                    htmlBody = htmlBody,
                    header = parser.header()
                )
            }
        // The steps run in this order for a reason: the remote-attachment container is removed
        // while the markup still exists, and only then is the markup stripped and the trailing
        // list lines dropped from the text.
        htmlBody
            ?.takeIf { it.isNotBlank() }
            ?.let { html ->
                return MailDisplayTextResolver.plainBody(
                    removeRemoteAttachmentText(stripMarkup(removeRemoteAttachmentHtml(html)), hiddenTokens).trim()
                )
            }
        // Null from the fallback means attachment artifacts exist or the parser gave no rendering,
        // and both cases yield an empty body.
        val body = fallbackBodyRendering(
            visibleAttachmentArtifacts = hasBodyAttachments(parser),
            renderBody = { parser.plainTextBodyRendering(false) }
        ) ?: return ""
        // The parser's plain rendering can contain raw MIME headers and boundaries.
        // repairMimeTextArtifact extracts the first text/plain section from it before sanitizing.
        return sanitizePlainTextBody(
            plainBody = repairMimeTextArtifact(body),
            htmlBody = htmlBody,
            header = parser.header()
        )
    }

    /**
     * The plain text is passed through removeRemoteAttachmentHtml as well, because the rendering
     * can contain the container markup. That call returns the text unchanged unless the container
     * marker string appears.
     */
    fun sanitizePlainTextBody(
        plainBody: String?,
        htmlBody: String? = null,
        header: MessageHeader? = null
    ): String {
        val hiddenTokens = (extractRemoteAttachmentNames(header) + extractRemoteAttachmentPreviews(htmlBody)).toSet()
        return MailDisplayTextResolver.plainBody(
            removeRemoteAttachmentText(removeRemoteAttachmentHtml(plainBody), hiddenTokens)
        )
    }

    /**
     * Has two routes. First, regex removal of header elements from the HTML. If that changes
     * nothing, the HTML is stripped to text and header lines are removed from it. The text route
     * returns escaped text with <br>, so the original markup is lost whenever that route takes
     * effect.
     */
    fun removeRenderedMailHeaders(renderedHtml: String?): String {
        if (renderedHtml.isNullOrBlank()) return renderedHtml.orEmpty()
        val withoutReferenceHeaders = renderedOriginalMessageHtmlPattern.replace(
            input = renderedHtml,
            replacement = ""
        )
        val withoutHeaders = renderedMailHeaderElementPattern.replace(
            withoutReferenceHeaders,
            ""
        )
        if (withoutHeaders != renderedHtml) return withoutHeaders

        // Uses renderedHtml, not withoutHeaders: this line runs only when the regex pass changed
        // nothing, so both strings are equal here.
        val plainText = removeRenderedOriginalMessageText(stripMarkup(renderedHtml).trim())
        val strippedPlainText = removeLeadingMailHeaders(plainText)
        // Returns the original HTML when no header lines were found, or when removing them would
        // leave nothing to show.
        if (strippedPlainText.isBlank() || strippedPlainText == plainText) return renderedHtml
        return escapeHtml(strippedPlainText).replace("\n", "<br>")
    }

    /**
     * A null parser gives false, since both checks treat a null part or header as not being a
     * bounce.
     */
    fun isDeliveryStatusMessage(parser: MessageParser?): Boolean {
        return containsDeliveryStatusPart(parser?.mainPart()) || isDeliveryStatusSubject(parser?.header())
    }

    /**
     * Case-insensitive substring checks for four bounce subject phrases. For example, "Re:
     * Delivery Status Notification (Failure)" counts as a bounce.
     */
    fun isDeliveryStatusSubject(header: MessageHeader?): Boolean {
        val subject = header?.subject().orEmpty()
        return subject.contains("Undelivered Mail Returned to Sender", ignoreCase = true) ||
            subject.contains("Mail Delivery Subsystem", ignoreCase = true) ||
            subject.contains("Delivery Status Notification", ignoreCase = true) ||
            subject.contains("Mail delivery failed", ignoreCase = true)
    }

    /**
     * Checks the part's own MIME type before descending. multipart/report must be a prefix, while
     * message/delivery-status may appear anywhere in the type string. Message parts are searched
     * through their main part.
     */
    private fun containsDeliveryStatusPart(part: AbstractPart?): Boolean {
        part ?: return false
        val mimeType = part.mimeType().orEmpty().lowercase()
        if (mimeType.startsWith("multipart/report") || mimeType.contains("message/delivery-status")) {
            return true
        }
        return when (part) {
            is AbstractMultipart -> part.parts().any(::containsDeliveryStatusPart)
            is AbstractMessagePart -> containsDeliveryStatusPart(part.mainPart())
            else -> false
        }
    }

    /**
     * A null input becomes "". The trailer is cut before header lines are removed, so a header
     * block that sits just before the trailer is also at the end when removal runs.
     */
    private fun removeRenderedMailHeadersFromText(renderedText: String?): String {
        return removeLeadingMailHeaders(removeRenderedOriginalMessageText(
            renderedText?.trim().orEmpty()
        ))
    }

    private fun removeRenderedOriginalMessageText(renderedText: String): String {
        return renderedOriginalMessageTextPattern.replace(
            input = renderedText,
            replacement = ""
        ).trim()
    }

    /**
     * Runs only when the text contains "Content-Type:", "--" and "boundary". It takes the first
     * text/plain header line, skips to the first blank line after it, keeps content up to the next
     * line starting with "--", and decodes it as quoted-printable. Example: "...Content-Type:
     * text/plain\n\nHello=20there\n--b--" gives "Hello there".
     */
    private fun repairMimeTextArtifact(value: String): String {
        if (!value.contains("Content-Type:", ignoreCase = true)) return value
        if (!value.contains("--") || !value.contains("boundary", ignoreCase = true)) return value
        val headerStart = Regex("""(?im)^Content-Type:\s*text/plain[^\r\n]*""")
            .find(value)
            ?.range
            ?.first
            ?: return value
        // Whichever blank-line form comes first after the header counts, CRLF or bare LF. If
        // neither exists, the text is returned unchanged.
        val bodyStart = listOf(
            value.indexOf("\r\n\r\n", headerStart),
            value.indexOf("\n\n", headerStart)
        ).filter { it >= 0 }.minOrNull() ?: return value
        // The separator length depends on which form was found at bodyStart, so the content begins
        // right after the blank line.
        val separatorLength = if (value.startsWith("\r\n\r\n", bodyStart)) 4 else 2
        val contentStart = bodyStart + separatorLength
        val content = value.substring(contentStart)
        val contentEnd = Regex("""(?m)^--""").find(content)?.range?.first
        val part = if (contentEnd != null) content.substring(0, contentEnd) else content
        return decodeQuotedPrintable(part.trim())
    }

    /**
     * Decodes only when a hex escape or soft line break exists, so ordinary text containing "=" is
     * left alone. Bytes collect in a buffer and are decoded as UTF-8 once at the end. Example:
     * "caf=C3=A9" writes 63 61 66 C3 A9 and gives "café".
     */
    private fun decodeQuotedPrintable(value: String): String {
        if (!Regex("""=(?:[0-9A-Fa-f]{2}|\r?\n)""").containsMatchIn(value)) return value
        val bytes = ByteArrayOutputStream()
        var index = 0
        while (index < value.length) {
            when {
                // Needs two characters after "=", both hex digits. A lone "=" that is neither an
                // escape nor a soft break falls through to the ASCII branch and is kept.
                value[index] == '=' &&
                    index + 2 < value.length &&
                    value.substring(index + 1, index + 3).matches(Regex("[0-9A-Fa-f]{2}")) -> {
                    bytes.write(value.substring(index + 1, index + 3).toInt(16))
                    index += 3
                }

                // Soft line breaks are dropped, so a line that was wrapped for transport is joined
                // back together.
                value[index] == '=' && value.startsWith("=\r\n", index) -> index += 3
                value[index] == '=' && value.startsWith("=\n", index) -> index += 2
                // A CRLF becomes a single LF, so the decoded text uses LF line endings.
                value[index] == '\r' && index + 1 < value.length && value[index + 1] == '\n' -> {
                    bytes.write('\n'.code)
                    index += 2
                }

                value[index].code <= 0x7f -> {
                    bytes.write(value[index].code)
                    index += 1
                }

                else -> {
                    bytes.write(value[index].toString().toByteArray(Charsets.UTF_8))
                    index += 1
                }
            }
        }
        return String(bytes.toByteArray(), Charsets.UTF_8)
    }

    /**
     * Removes each run of two or more consecutive header lines, plus the single blank line right
     * after the run. A lone header line is kept. Example: "From: a To: b\nHello" is split into "",
     * "From: a ", "To: b", "Hello"; the two-line run goes, and trimming gives "Hello".
     */
    private fun removeLeadingMailHeaders(renderedText: String): String {
        if (renderedText.isBlank()) return ""
        // Inserting a newline before each header keyword that is not preceded by a letter splits
        // headers run together on one line, such as "From: a To: b", into separate lines.
        val lines = renderedText
            .replace(
                Regex("""(?i)(?<![A-Za-z])(?=(from|to|cc|bcc|subject|date|reply-to|sender|message-id)\s*:)"""),
                "\n"
            )
            .replace("\r\n", "\n")
            .replace('\r', '\n')
            .split('\n')
        var removeFollowingBlankLine = false
        val retained = ArrayList<String>(lines.size)
        var index = 0
        while (index < lines.size) {
            val line = lines[index]
            val isHeaderLine = mailHeaderLinePattern.matches(line.trim())
            if (isHeaderLine) {
                var headerEnd = index
                // Finds the end of the consecutive header run. The index jumps past the whole run
                // in both branches, so no line is checked twice.
                while (headerEnd < lines.size && mailHeaderLinePattern.matches(lines[headerEnd].trim())) {
                    headerEnd++
                }
                if (headerEnd - index >= 2) {
                    removeFollowingBlankLine = true
                    index = headerEnd
                    continue
                }
                retained.addAll(lines.subList(index, headerEnd))
                index = headerEnd
                continue
            } else if (removeFollowingBlankLine && line.isBlank()) {
                // Only one blank line right after a removed run is dropped. Any other line resets
                // the flag.
                removeFollowingBlankLine = false
                index++
                continue
            } else {
                removeFollowingBlankLine = false
            }
            retained += line
            index++
        }
        // The final trim removes the empty first line that the newline insertion can create.
        return retained.joinToString(separator = "\n").trim()
    }

    /**
     * Builds four candidates: the plain part, the HTML part, the parser's plain rendering (skipped
     * when attachments exist), and the full renderPlainTextBody result. The first that is
     * non-blank and not just header lines wins, capped at 300 characters. The HTML candidate goes
     * first only when the plain part yields nothing.
     */
    fun renderPreviewText(parser: MessageParser?): String {
        // Unlike renderPlainTextBody, the hidden names here include the file names of MIME
        // attachments, not names from tagged HTML elements.
        val remoteTokens = (extractRemoteAttachmentNames(parser?.header()) + extractAttachmentPreviews(parser?.mainPart())).toSet()
        val plainBody = findPlainInPart(parser?.mainPart()).orEmpty()
        val htmlBody = findHtmlInPart(parser?.mainPart()).orEmpty()
        val plainPreview = normalizePreviewText(plainBody, remoteTokens, isHtml = false)
        val htmlPreview = normalizePreviewText(htmlBody, remoteTokens, isHtml = true)
        val renderedPlainPreview = if (parser != null && !hasBodyAttachments(parser)) {
            normalizePreviewText(parser.plainTextRendering().orEmpty(), remoteTokens, isHtml = false)
        } else {
            ""
        }
        val renderedPreview = normalizePreviewText(renderPlainTextBody(parser), remoteTokens, isHtml = false)
        return (
            if (htmlPreview.isNotBlank() && plainPreview.isBlank()) {
                listOf(htmlPreview, plainPreview, renderedPlainPreview, renderedPreview)
            } else {
                listOf(plainPreview, renderedPlainPreview, renderedPreview, htmlPreview)
            }
            )
            .firstOrNull { it.isNotBlank() && !isMailHeaderArtifact(it) }
            .orEmpty()
            .take(300)
    }

    /**
     * Only the tagged attachment elements in the HTML itself supply hidden names. The result is
     * capped at 300 characters, like renderPreviewText.
     */
    fun renderPreviewTextFromHtml(htmlBody: String?): String {
        return normalizePreviewText(
            renderedHtml = htmlBody.orEmpty(),
            remoteTokens = extractRemoteAttachmentPreviews(htmlBody).toSet(),
            isHtml = true
        ).take(300)
    }

    /**
     * Plain text counts first. When it is blank or only header lines, the HTML is reduced to
     * preview text and tested the same way.
     */
    fun hasVisibleBody(
        htmlBody: String?,
        plainTextBody: String?
    ): Boolean {
        val plainText = plainTextBody.orEmpty().trim()
        if (plainText.isNotBlank() && !isMailHeaderArtifact(plainText)) return true
        val htmlText = renderPreviewTextFromHtml(htmlBody)
        return htmlText.isNotBlank() && !isMailHeaderArtifact(htmlText)
    }

    /**
     * True only when there are at least two non-blank lines and every one is a header line. "From:
     * a To: b" splits into two header lines and gives true; "From: a" alone gives false.
     */
    internal fun isMailHeaderArtifact(text: String): Boolean {
        val lines = text
            .replace(
                Regex("""(?i)\s+(?=(from|to|cc|bcc|subject|date|reply-to|sender|message-id)\s*:)"""),
                "\n"
            )
            .replace("\r\n", "\n")
            .replace('\r', '\n')
            .lineSequence()
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .toList()
        if (lines.size < 2) return false
        val headerLineCount = lines.count(mailHeaderLinePattern::matches)
        return headerLineCount >= 2 && headerLineCount == lines.size
    }

    /**
     * True if any source reports an attachment: parser.attachments(), named parts in the MIME
     * tree, or a non-blank remote-attachment header. This uses the part overload of
     * extractAttachmentMetadata, which takes no inline content ids.
     */
    private fun hasBodyAttachments(parser: MessageParser): Boolean {
        return parser.attachments().orEmpty().isNotEmpty() ||
            extractAttachmentMetadata(parser.mainPart()).isNotEmpty() ||
            hasWMailAttachmentHeader(parser.header())
    }

    /**
     * Removes the remote-attachment container, reduces HTML to preview text when isHtml is set,
     * and drops a trailing list of known attachment names. Plain input then passes through
     * plainPreview, while HTML input is already preview text.
     */
    private fun normalizePreviewText(
        renderedHtml: String,
        remoteTokens: Set<String>,
        isHtml: Boolean
    ): String {
        val withoutAttachmentLines = removeRemoteAttachmentHtml(renderedHtml)
        val visibleText = removeRemoteAttachmentText(
            text = if (isHtml) MailDisplayTextResolver.htmlPreview(withoutAttachmentLines) else withoutAttachmentLines,
            remoteAttachmentNames = remoteTokens
        )
        return if (isHtml) visibleText else MailDisplayTextResolver.plainPreview(visibleText)
    }

    /**
     * A cheap substring check avoids Jsoup parsing for most bodies. Full documents are parsed as
     * documents and anything else as a body fragment. Pretty printing is off so the surrounding
     * whitespace is kept. When a container is removed, the markup is re-serialized through Jsoup,
     * so attribute quoting may differ from the input.
     */
    fun removeRemoteAttachmentHtml(renderedHtml: String?): String {
        val html = renderedHtml.orEmpty()
        if (!html.contains("emailkit-remote-attachments", ignoreCase = true)) return html
        val isDocument = Regex("""(?is)<(?:html|head|body)\b""").containsMatchIn(html)
        val value = if (isDocument) Jsoup.parse(html) else Jsoup.parseBodyFragment(html)
        value.outputSettings().prettyPrint(false)
        val container = value.select("div#emailkit-remote-attachments, div[data-emailkit-remote-attachments]")
        if (container.isEmpty()) return html
        container.remove()
        return if (isDocument) value.outerHtml() else value.body().html()
    }

    // Drops the trailing block of attachment list lines when it names at least one known remote attachment.
    internal fun removeRemoteAttachmentText(text: String, remoteAttachmentNames: Set<String>): String {
        // Line endings are made uniform only for scanning. The original text is returned untouched
        // when nothing is removed.
        val value = text.replace("\r\n", "\n").replace('\r', '\n')
        val lines = value.split('\n').toMutableList()
        var lastIndex = lines.size
        // lastIndex skips trailing blank lines, so a list followed by empty lines is still found.
        while (lastIndex > 0 && lines[lastIndex - 1].isBlank()) lastIndex -= 1
        var removeIndex = lastIndex
        var hasKnownToken = false
        // Walks upward while each line matches the list-line pattern entirely. Its first group is
        // the attachment name, checked against the known names.
        while (removeIndex > 0) {
            val line = lines[removeIndex - 1]
            val match = Regex("").matchEntire(line) ?: break
            val matchedToken = match.groupValues.getOrNull(1).orEmpty().trim()
            if (matchedToken.isNotEmpty() && matchedToken in remoteAttachmentNames) {
                hasKnownToken = true
            }
            removeIndex -= 1
        }
        // Nothing is removed when no trailing lines matched, or when none of them names a known
        // attachment.
        if (!hasKnownToken || removeIndex == lastIndex) return text
        // One blank line that separated the body from the list is also dropped.
        if (removeIndex > 0 && lines[removeIndex - 1].isBlank()) removeIndex -= 1
        return lines.take(removeIndex).joinToString("\n")
    }

    /**
     * Replaces every src="cid:…" reference that resolves to an attachment with non-empty data by
     * an inline base64 data URI. The quote character is preserved through the \2 backreference,
     * and unresolved references stay as they were. A null parser only applies the WebView
     * normalization.
     */
    fun replaceInlineResources(parser: MessageParser?, renderedBody: String?): String? {
        if (renderedBody.isNullOrEmpty()) return renderedBody
        parser ?: return normalizeHtmlForWebView(renderedBody)
        val replaced = Regex("""(?i)(\bsrc\s*=\s*)(["'])cid:([^"']+)\2""")
            .replace(renderedBody) { match ->
            val contentId = decodeUrlComponent(match.groupValues[3]).trim().trim('<', '>')
            // Candidates are tried in order: the main part with the bare or bracketed id, then the
            // parser-wide lookup. The first one that is an Attachment with non-empty data wins.
            val candidate = listOfNotNull(
                parser.mainPart()?.partForContentID(contentId)
                    ?: parser.mainPart()?.partForContentID("<$contentId>"),
                parser.mainPart()?.partForContentID(contentId),
                parser.mainPart()?.partForContentID("<$contentId>"),
                parser.partForContentID(contentId)
            ).firstNotNullOfOrNull { part ->
                val attachment = part as? Attachment
                val data = attachment?.data()
                if (attachment == null || data == null || data.isEmpty()) null
                else attachment to data
            } ?: return@replace match.value
            val (attachment, data) = candidate
            // A blank MIME type becomes application/octet-stream. NO_WRAP keeps the base64 on one
            // line, so the attribute value contains no line breaks.
            val mimeType = attachment.mimeType().orEmpty().ifBlank { "application/octet-stream" }
            "${match.groupValues[1]}${match.groupValues[2]}data:$mimeType;base64,${Base64.encodeToString(data, Base64.NO_WRAP)}${match.groupValues[2]}"
        }
        return normalizeHtmlForWebView(replaced)
    }

    /**
     * False for a null header or a missing or blank header value.
     */
    fun hasWMailAttachmentHeader(header: MessageHeader?): Boolean {
        return !header?.extraHeaderValueForName("X-WMail-Attachments").isNullOrBlank()
    }

    /**
     * Each remote entry from the header becomes the first local attachment with the same file name
     * whose size matches, or whose size, or the remote one, is unknown (zero or less). That local
     * entry is removed from the local list, so it appears once. Remote positions come first, then
     * the remaining local attachments.
     */
    fun resolveAttachmentMetadata(
        parser: MessageParser?,
        includeRemoteAttachments: Boolean = true
    ): List<MailAttachmentMetadata> {
        val attachments = extractAttachmentMetadata(parser).toMutableList()
        if (includeRemoteAttachments && hasWMailAttachmentHeader(parser?.header())) {
            // A downloaded attachment with the same name and compatible size replaces its remote entry.
            val remoteAttachments = extractRemoteAttachmentMetadata(parser?.header()).map { remoteAttachment ->
                val matchIndex = attachments.indexOfFirst { attachment ->
                    attachment.fileName == remoteAttachment.fileName &&
                        (attachment.decodedSize <= 0L || remoteAttachment.decodedSize <= 0L ||
                            attachment.decodedSize == remoteAttachment.decodedSize)
                }
                if (matchIndex >= 0) attachments.removeAt(matchIndex) else remoteAttachment
            }
            return remoteAttachments + attachments
        }
        return attachments
    }

    fun mergeAddressNames(header: MessageHeader?, sourceHeader: MessageHeader?) {
        if (header == null || sourceHeader == null) return
        // Only source addresses with both a mailbox and a non-blank decoded display name enter the
        // map.
        val knownNames = (
            listOfNotNull(sourceHeader.from()) +
                sourceHeader.to().orEmpty() +
                sourceHeader.cc().orEmpty() +
                sourceHeader.bcc().orEmpty()
            ).mapNotNull { address ->
                val mailbox = address.mailbox()?.lowercase()
                val displayName = address.displayName()
                    ?.let { MailDisplayTextResolver.decodeAddressDisplayName(it) }
                    ?.takeIf { it.isNotBlank() }
                if (mailbox != null && displayName != null) mailbox to displayName else null
            }.toMap()
        val targets = listOfNotNull(header.from()) +
            header.to().orEmpty() +
            header.cc().orEmpty() +
            header.bcc().orEmpty()
        for (address in targets) {
            val mailbox = address.mailbox().orEmpty()
            val displayName = address.displayName().orEmpty()
            val knownName = knownNames[mailbox.lowercase()]
            // Only replace names that are missing, just the local part, or still encoded.
            if (!knownName.isNullOrBlank() && (
                    displayName.isBlank() ||
                        displayName == mailbox.substringBefore('@') ||
                        displayName != MailDisplayTextResolver.decodeAddressDisplayName(displayName)
                    )
            ) {
                address.setDisplayName(knownName)
            }
        }
    }

    /**
     * Returns only the file names, in the same order as extractAttachmentMetadata(part).
     */
    fun extractAttachmentPreviews(part: AbstractPart?): List<String> {
        return extractAttachmentMetadata(part).map { it.fileName }
    }

    /**
     * Tree walk only, with no inline exclusions, no header fallback names and no cursor. An
     * unnamed leaf therefore never produces an entry.
     */
    fun extractAttachmentMetadata(part: AbstractPart?): List<MailAttachmentMetadata> {
        return extractAttachmentMetadataInternal(part, parentPartId = "", inlineContentIds = emptySet())
    }

    /**
     * Inline content ids come from the cid references in the rendered HTML and from the content
     * ids of the parser's inline attachments. Inline unique ids come from those same attachments.
     * renderHtmlBody reaches only the part overload through hasBodyAttachments, so this call does
     * not recurse into itself.
     */
    fun extractAttachmentMetadata(parser: MessageParser?): List<MailAttachmentMetadata> {
        parser ?: return emptyList()
        val inlineAttachments = parser.htmlInlineAttachments().orEmpty()
        val htmlRendering = renderHtmlBody(parser)
        val inlineContentIds = extractInlineContentIds(htmlRendering) +
            inlineAttachments.mapNotNull { part ->
                part.contentID().takeIf { !it.isNullOrBlank() }?.let(::normalizeInlineResourceName)
            }
        val inlinePartUniqueIds = inlineAttachments
            .mapNotNull { part -> part.uniqueID().takeIf { !it.isNullOrBlank() } }
            .toSet()
        // Header-declared attachment names act as fallbacks. In the tree walk, the cursor hands
        // them out in order; for the standard attachments they are matched by list index.
        val headerNames = MailDisplayTextResolver.decodeHeaders(parser.data()).attachmentNames
        val mimeTreeAttachments = extractAttachmentMetadataInternal(
            part = parser.mainPart(),
            parentPartId = "",
            inlineContentIds = inlineContentIds,
            inlinePartUniqueIds = inlinePartUniqueIds,
            detectedFileName = null,
            fallbackFileNames = headerNames,
            fallbackCursor = AttachmentFallbackCursor()
        )
        // For standard attachments, index + 1 becomes the part id only when the part is not an
        // IMAPPart with its own id. The header name at the same index is the detected name.
        val standardAttachments = parser.attachments().orEmpty().mapIndexed { index, part ->
            extractAttachmentMetadataInternal(
                part = part,
                parentPartId = (index + 1).toString(),
                inlineContentIds = inlineContentIds,
                inlinePartUniqueIds = inlinePartUniqueIds,
                detectedFileName = headerNames.getOrNull(index)
            )
        }.flatten()
        return mergeAttachmentMetadata(standardAttachments, mimeTreeAttachments)
    }

    /**
     * True when every non-blank body line, after trimming the listed punctuation, a leading "-"
     * and a ", N bytes" suffix, equals some attachment name in any case. Example: "- report.pdf,
     * 2048 bytes" matches an attachment named report.pdf. No attachments, no names or no lines
     * give false.
     */
    internal fun isAttachmentSummaryBody(
        htmlBody: String?,
        plainTextBody: String?,
        attachments: List<MailAttachmentMetadata>
    ): Boolean {
        if (attachments.isEmpty()) return false
        // Non-blank plain text is preferred, and the HTML text extracted by Jsoup is used only
        // when the plain text is blank.
        val body = plainTextBody?.takeIf { it.isNotBlank() }
            ?: Jsoup.parseBodyFragment(htmlBody.orEmpty()).text()
        val names = attachments
            .map { attachment -> attachment.fileName.trim() }
            .filter { it.isNotBlank() }
        if (names.isEmpty()) return false
        val lines = body
            .replace(Regex(""), "")
            .lineSequence()
            .map { it.trim().trim('，', ',', ';', '。', '.', '、').trim() }
            .filter(String::isNotBlank)
            .toList()
        if (lines.isEmpty()) return false
        return lines.all { line ->
            val normalizedLine = line
                .removePrefix("-")
                .trim()
                .replace(Regex("""(?i),\s*\d+\s+bytes?$"""), "")
                .trim()
            names.any { it.equals(normalizedLine, ignoreCase = true) }
        }
    }

    fun extractRemoteAttachmentPreviews(htmlBody: String?): List<String> {
        return extractRemoteAttachmentMetadata(htmlBody).map { it.fileName }
    }

    /**
     * Each tagged element needs both a file name and a URL, or it is skipped. The part id is a
     * hash of the URL, a negative or unparsable data-size becomes 0, and repeated URLs keep only
     * the first entry.
     */
    fun extractRemoteAttachmentMetadata(htmlBody: String?): List<MailAttachmentMetadata> {
        if (htmlBody.isNullOrBlank()) return emptyList()
        return remoteAttachmentTagPattern.findAll(htmlBody)
            .mapNotNull { match ->
                val fileName = remoteAttachmentAttribute(match.value, "data-filename")
                    ?: return@mapNotNull null
                val remoteUrl = remoteAttachmentAttribute(match.value, "data-url")
                    ?: return@mapNotNull null
                MailAttachmentMetadata(
                    fileName = fileName,
                    partId = remoteAttachmentId(remoteUrl),
                    encoding = 0,
                    mimeType = remoteAttachmentAttribute(match.value, "data-mime").orEmpty(),
                    decodedSize = remoteAttachmentAttribute(match.value, "data-size")?.toLongOrNull()?.coerceAtLeast(0L) ?: 0L,
                    remoteUrl = remoteUrl,
                    isLargeAttachment = true
                )
            }
            .distinctBy(MailAttachmentMetadata::remoteUrl)
            .toList()
    }

    fun extractRemoteAttachmentNames(header: MessageHeader?): List<String> {
        return extractRemoteAttachmentMetadata(header).map { it.fileName }
    }

    fun extractRemoteAttachmentMetadata(header: MessageHeader?): List<MailAttachmentMetadata> {
        // The value is trimmed first, and an empty or missing value gives an empty list without
        // parsing.
        val rawValue = header?.extraHeaderValueForName("X-WMail-Attachments")?.trim()?.takeIf { it.isNotEmpty() } ?: return emptyList()
        return parseRemoteAttachmentHeader(rawValue)
    }

    /**
     * replaceInlineResources sends all of its output through here, so any rewrite added to this
     * function reaches every body it renders.
     */
    fun normalizeHtmlForWebView(html: String): String {
        return upgradeQqAvatarImageUrls(html)
    }

    internal fun upgradeQqAvatarImageUrls(html: String): String {
        return qqAvatarHttpUrlPattern.replace(html, "")
    }

    /**
     * Returns this part's entry, if any, followed by its descendants' entries in tree order. The
     * part id is the IMAP part id, then the dotted path built by the caller, then the unique id.
     * An entry is made only when a name resolves, the part is not an inline resource and the id is
     * not blank.
     */
    private fun extractAttachmentMetadataInternal(
        part: AbstractPart?,
        parentPartId: String,
        inlineContentIds: Set<String>,
        inlinePartUniqueIds: Set<String> = emptySet(),
        detectedFileName: String? = null,
        fallbackFileNames: List<String> = emptyList(),
        fallbackCursor: AttachmentFallbackCursor? = null
    ): List<MailAttachmentMetadata> {
        part ?: return emptyList()
        val directFileName = resolveMimeFilename(part)
        val imapPart = part as? IMAPPart
        val partId = imapPart
            ?.partID()
            ?.takeIf { it.isNotBlank() }
            ?: parentPartId.takeIf(String::isNotBlank)
            ?: part.uniqueID().orEmpty()
        val contentId = part.contentID().orEmpty()
        val mimeType = part.mimeType().orEmpty()
        val lowerMimeType = mimeType.lowercase()
        val isBinaryAttachment = part is Attachment &&
            !lowerMimeType.startsWith("text/") &&
            !lowerMimeType.startsWith("multipart/")
        val isInlineResource = isInlineResource(
            contentId = contentId,
            fileName = directFileName,
            partUniqueId = part.uniqueID(),
            inlineContentIds = inlineContentIds,
            inlinePartUniqueIds = inlinePartUniqueIds
        )
        // The cursor moves only for binary, non-inline attachments, so the fallback names line up
        // with those leaves in tree order. It still moves after the list runs out. Example: names
        // ["a.pdf","b.png"] and two unnamed binary leaves give a.pdf, then b.png.
        val leafFallbackFileName = fallbackCursor
            ?.takeIf { isBinaryAttachment && !isInlineResource }
            ?.let { cursor ->
                fallbackFileNames.getOrNull(cursor.index).orEmpty().also { cursor.index += 1 }
            }
            .orEmpty()
        val preferredFileName = detectedFileName.orEmpty().ifBlank { leafFallbackFileName }
        // A name that still looks encoded after decoding loses to a usable alternative.
        val isSuspiciousDirectName = directFileName.isNotBlank() &&
            directFileName == MailDisplayTextResolver.decodeFilename(directFileName) &&
            Regex("").containsMatchIn(directFileName) &&
            preferredFileName.isNotBlank() &&
            preferredFileName != directFileName &&
            !Regex("").containsMatchIn(preferredFileName)
        // Name priority: the direct MIME name unless it looked encoded, then the caller's detected
        // name, then the cursor's fallback name.
        val resolvedFileName = (if (isSuspiciousDirectName) "" else directFileName)
            .ifBlank { detectedFileName.orEmpty() }
            .ifBlank { leafFallbackFileName }
        val currentPart = if (resolvedFileName.isNotEmpty() && !isInlineResource && partId.isNotBlank()) {
            listOf(
                MailAttachmentMetadata(
                    fileName = resolvedFileName,
                    partId = partId,
                    encoding = imapPart?.encoding() ?: 3,
                    mimeType = part.mimeType().orEmpty(),
                    decodedSize = imapPart?.decodedSize() ?: ((part as? Attachment)?.data()?.size?.toLong() ?: 0L)
                )
            )
        } else {
            emptyList()
        }

        return when (part) {
            is AbstractMultipart -> {
                // Children get dotted ids and share the same cursor. detectedFileName is not
                // passed down, so it applies only to the part it was given for.
                val childParts = part.parts().mapIndexed { index, childPart ->
                    extractAttachmentMetadataInternal(
                        part = childPart,
                        parentPartId = childPartId(parentPartId, index + 1),
                        inlineContentIds = inlineContentIds,
                        inlinePartUniqueIds = inlinePartUniqueIds,
                        fallbackFileNames = fallbackFileNames,
                        fallbackCursor = fallbackCursor
                    )
                }
                currentPart + childParts.flatten()
            }

            is AbstractMessagePart -> {
                // A message part is descended only when partType() is 1. Its main part reuses the
                // parent's id rather than a new child number.
                if (part.partType() == 1) {
                    currentPart + extractAttachmentMetadataInternal(
                        part = part.mainPart(),
                        parentPartId = parentPartId,
                        inlineContentIds = inlineContentIds,
                        inlinePartUniqueIds = inlinePartUniqueIds,
                        fallbackFileNames = fallbackFileNames,
                        fallbackCursor = fallbackCursor
                    )
                } else {
                    currentPart
                }
            }

            else -> currentPart
        }
    }

    // Standard attachments take part ids from matching MIME tree entries; unmatched tree entries are appended.
    internal fun mergeAttachmentMetadata(
        standardAttachments: List<MailAttachmentMetadata>,
        mimeTreeAttachments: List<MailAttachmentMetadata>
    ): List<MailAttachmentMetadata> {
        // With no standard attachments, the tree list is returned as it is.
        if (standardAttachments.isEmpty()) return mimeTreeAttachments

        val unmatchedStandardIndices = standardAttachments.indices.toMutableSet()
        val unmatchedMimeTreeAttachments = mutableListOf<MailAttachmentMetadata>()
        val mutableMetadata = standardAttachments.toMutableList()

        // A tree entry matches a still-unmatched standard entry with the same MIME type in any
        // case: by equal size when both sizes are known, else by equal file name. The set keeps
        // insertion order, so the lowest index matches first, and each standard entry matches at
        // most once. Example: standard image/png of 100 bytes with id "1" and tree image/png of
        // 100 bytes with id "2.1" give one entry with id "2.1".
        mimeTreeAttachments.forEach { mimeTreeAttachment ->
            val matchIndex = unmatchedStandardIndices.firstOrNull { index ->
                val standardAttachment = standardAttachments[index]
                standardAttachment.mimeType.equals(mimeTreeAttachment.mimeType, ignoreCase = true) &&
                    if (standardAttachment.decodedSize > 0L && mimeTreeAttachment.decodedSize > 0L) {
                        standardAttachment.decodedSize == mimeTreeAttachment.decodedSize
                    } else {
                        standardAttachment.fileName == mimeTreeAttachment.fileName
                    }
            }
            if (matchIndex == null) {
                unmatchedMimeTreeAttachments += mimeTreeAttachment
            } else {
                unmatchedStandardIndices.remove(matchIndex)
                // A blank tree id never replaces the standard entry's id.
                if (!mimeTreeAttachment.partId.isBlank()) {
                    mutableMetadata[matchIndex] = mutableMetadata[matchIndex].copy(partId = mimeTreeAttachment.partId)
                }
            }
        }

        return mutableMetadata + unmatchedMimeTreeAttachments
    }

    /**
     * A "base64:" prefix is decoded first, and a decode failure gives an empty list. The JSON must
     * be an array of objects with non-empty name and url. Any JSON error returns an empty list
     * rather than a partial one. Example: [{"name":"a.zip","url":"u1","size":10}] gives one
     * 10-byte entry.
     */
    internal fun parseRemoteAttachmentHeader(rawValue: String): List<MailAttachmentMetadata> {
        val json = (
            if (rawValue.startsWith(REMOTE_ATTACHMENT_HEADER_BASE64_PREFIX)) {
                runCatching {
                    String(Base64.decode(rawValue.removePrefix(REMOTE_ATTACHMENT_HEADER_BASE64_PREFIX), Base64.DEFAULT), StandardCharsets.UTF_8)
                }.getOrNull()
            } else {
                rawValue
            }
            ) ?: return emptyList()
        return runCatching {
            val array = JSONArray(json)
            // Items that are not objects, or that lack a name or URL, become null and are filtered
            // out. A negative size is raised to 0.
            List(array.length()) { index ->
                val item = array.optJSONObject(index) ?: return@List null
                val fileName = item.optString("name").trim().takeIf { it.isNotEmpty() } ?: return@List null
                val remoteUrl = item.optString("url").trim().takeIf { it.isNotEmpty() } ?: return@List null
                MailAttachmentMetadata(
                    fileName = fileName,
                    partId = remoteAttachmentId(remoteUrl),
                    encoding = 0,
                    mimeType = "",
                    decodedSize = item.optLong("size", 0L).coerceAtLeast(0L),
                    remoteUrl = remoteUrl,
                    isLargeAttachment = true
                )
            }.filterNotNull()
                .distinctBy { attachment -> attachment.remoteUrl ?: attachment.fileName }
        }
            .getOrDefault(emptyList())
    }

    /**
     * SHA-256 of the UTF-8 URL, encoded as URL-safe base64 with no padding and no line breaks. 32
     * bytes give 43 characters after the "remote-" prefix. The same URL always yields the same id,
     * which keeps both remote sources consistent.
     */
    private fun remoteAttachmentId(remoteUrl: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
            .digest(remoteUrl.toByteArray(StandardCharsets.UTF_8))
        return "remote-" + Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }

    /**
     * data-filename is tried first with the precompiled pattern, then with the same generic
     * pattern built on every call for the other names. Values are entity-decoded and trimmed, and
     * a blank result gives null.
     */
    private fun remoteAttachmentAttribute(tag: String, name: String): String? {
        if (name == "data-filename") {
            remoteAttachmentFilenamePattern.find(tag)
                ?.groupValues
                ?.drop(1)
                ?.firstNotNullOfOrNull { group -> group.takeIf { it.isNotEmpty() } }
                ?.let(::decodeHtmlAttribute)
                ?.trim()
                ?.takeIf { it.isNotEmpty() }
                ?.let { return it }
        }
        val escapedName = Regex.escape(name)
        val pattern = Regex("""(?is)\b""" + escapedName + """\s*=\s*(?:"([^"]*)"|'([^']*)'|([^\s>]+))""")
        return pattern.find(tag)?.groupValues?.drop(1)?.firstNotNullOfOrNull { value ->
            value.takeIf { it.isNotEmpty() }
        }?.let(::decodeHtmlAttribute)?.trim()?.takeIf { it.isNotEmpty() }
    }

    /**
     * Html.fromHtml decodes entities, so "a&amp;b.pdf" becomes "a&b.pdf". Any tags in the value
     * are interpreted as markup too.
     */
    private fun decodeHtmlAttribute(value: String): String {
        return Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY).toString()
    }

    /**
     * URLDecoder turns "+" into a space, so it is first escaped as %2B to keep literal pluses.
     * Malformed escapes return the input unchanged. Example: "a%40b+c" gives "a@b+c".
     */
    private fun decodeUrlComponent(value: String): String {
        return runCatching {
            URLDecoder.decode(value.replace("+", "%2B"), StandardCharsets.UTF_8.name())
        }.getOrDefault(value)
    }

    /**
     * Takes the first non-blank capture group of each match and normalizes it the same way as the
     * content ids compared in isInlineResource, so the two can be compared directly.
     */
    internal fun extractInlineContentIds(renderedHtml: String?): Set<String> {
        return inlineCidPattern.findAll(renderedHtml.orEmpty())
            .mapNotNull { match -> match.groupValues.drop(1).firstOrNull { it.isNotBlank() } }
            .map(::normalizeInlineResourceName)
            .filter(String::isNotBlank)
            .toSet()
    }

    /**
     * Each distinct <img> tag with a base64 data:image source becomes one entry. A tag repeated
     * with identical text is counted once. Only accepted images advance the counter, so names run
     * inline_0, inline_1 and so on without gaps.
     */
    fun extractInlineDataImages(renderedHtml: String?): List<InlineImageData> {
        val body = renderedHtml.orEmpty()
        if (body.isBlank()) return emptyList()
        val pattern = Regex(
            pattern = """(?is)<img\b[^>]*\bsrc\s*=\s*(['"])(data:image/[^'"]+)\1[^>]*>"""
        )
        val seenTokens = mutableSetOf<String>()
        var index = 0
        return pattern.findAll(body).mapNotNull { match ->
            if (!seenTokens.add(match.value)) return@mapNotNull null
            val dataUri = match.groupValues[2]
            val payloadStart = dataUri.indexOf(',')
            // A comma at or before the end of "data:" means there is no MIME type, so the image is
            // skipped.
            if (payloadStart <= "data:".length) return@mapNotNull null
            val metadata = dataUri.substring("data:".length, payloadStart)
            if (!metadata.contains(";base64", ignoreCase = true)) return@mapNotNull null
            // Example: the metadata "image/png;base64" gives the MIME type "image/png".
            val mimeType = metadata.substringBefore(';').lowercase()
            val data = runCatching {
                val encodedData = dataUri.substring(payloadStart + 1)
                // The MIME decoder tolerates line breaks inside the payload. A decode failure or
                // an empty result skips the image.
                java.util.Base64.getMimeDecoder().decode(encodedData)
            }.getOrNull()?.takeIf(ByteArray::isNotEmpty) ?: return@mapNotNull null
            val extension = mimeType.substringAfter('/', "bin")
                .replace(Regex(""), "")
                .ifBlank { "bin" }
            InlineImageData(
                token = match.value,
                fileName = "inline_${index++}.$extension",
                mimeType = mimeType,
                data = data
            )
        }.toList()
    }

    /**
     * A part counts as inline when its unique id is in the inline set, or when its normalized
     * content id or file name appears among the inline content ids.
     */
    internal fun isInlineResource(
        contentId: String?,
        fileName: String?,
        partUniqueId: String?,
        inlineContentIds: Set<String>,
        inlinePartUniqueIds: Set<String>
    ): Boolean {
        return (!partUniqueId.isNullOrBlank() && partUniqueId in inlinePartUniqueIds) ||
            (!contentId.isNullOrBlank() && normalizeInlineResourceName(contentId) in inlineContentIds) ||
            (!fileName.isNullOrBlank() && normalizeInlineResourceName(fileName) in inlineContentIds)
    }

    /**
     * URL-decodes, trims, strips angle brackets and lowercases. "<Img%201@X>" becomes "img 1@x".
     */
    private fun normalizeInlineResourceName(value: String): String {
        return decodeUrlComponent(value).trim().trim('<', '>').lowercase()
    }

    /**
     * The decoded filename() is used first. Otherwise the first content-type parameter named
     * "name" or "name*", in any case, supplies the name. An empty string means the part has no
     * name.
     */
    private fun resolveMimeFilename(part: AbstractPart): String {
        val directFileName = MailDisplayTextResolver.decodeFilename(part.filename().orEmpty()).trim()
        if (directFileName.isNotEmpty()) return directFileName
        val nameParameterKey = part.allContentTypeParametersNames().orEmpty()
            .firstOrNull { key ->
                key.equals("name", ignoreCase = true) || key.equals("name*", ignoreCase = true)
            }
            ?: return ""
        return MailDisplayTextResolver.decodeFilename(part.contentTypeParameterValueForName(nameParameterKey).orEmpty()).trim()
    }

    // When several parts qualify, the last HTML body part wins.
    private fun findHtmlInPart(part: AbstractPart?): String? {
        part ?: return null
        return when {
            // A part with a file name is treated as an attachment, so an attached .html file is
            // never taken as the body.
            part.partType() == 0 && part.isHtml() && part.isBodyMimePart() -> part.decodeSinglePart()

            part.partType().isMultipart() -> {
                val multipart = part as AbstractMultipart
                // Every child is searched and the last match is kept.
                multipart.parts().mapNotNull(::findHtmlInPart).lastOrNull()
            }

            part.partType() == 1 -> findHtmlInPart((part as AbstractMessagePart).mainPart())
            else -> null
        }
    }

    /**
     * Same selection as findHtmlInPart, but returns the part instead of its decoded text.
     */
    private fun findHtmlPart(part: AbstractPart?): AbstractPart? {
        part ?: return null
        return when {
            part.partType() == 0 && part.isHtml() && part.isBodyMimePart() -> part

            part.partType().isMultipart() -> {
                val multipart = part as AbstractMultipart
                multipart.parts().orEmpty().mapNotNull(::findHtmlPart).lastOrNull()
            }

            part.partType() == 1 && part is AbstractMessagePart -> findHtmlPart(part.mainPart())
            else -> null
        }
    }

    /**
     * Unlike the HTML search, the first plain-text part found in document order wins, and the
     * search stops there.
     */
    private fun findPlainInPart(part: AbstractPart?): String? {
        part ?: return null
        return when {
            part.partType() == 0 && part.isPlainText() && part.isBodyMimePart() -> part.decodeSinglePart()

            part.partType().isMultipart() -> {
                val multipart = part as AbstractMultipart
                multipart.parts().firstNotNullOfOrNull(::findPlainInPart)
            }

            part.partType() == 1 -> findPlainInPart((part as AbstractMessagePart).mainPart())
            else -> null
        }
    }

    /**
     * Same selection as findPlainInPart, but returns the part instead of its decoded text.
     */
    private fun findPlainPart(part: AbstractPart?): AbstractPart? {
        part ?: return null
        return when {
            part.partType() == 0 && part.isPlainText() && part.isBodyMimePart() -> part

            part.partType().isMultipart() -> {
                val multipart = part as AbstractMultipart
                multipart.parts().orEmpty().firstNotNullOfOrNull(::findPlainPart)
            }

            part.partType() == 1 && part is AbstractMessagePart -> findPlainPart(part.mainPart())
            else -> null
        }
    }

    private fun AbstractPart.isBodyMimePart(): Boolean {
        return resolveMimeFilename(this).isBlank()
    }

    /**
     * Only Attachment instances carry decodable content; any other part yields null.
     */
    private fun AbstractPart.decodeSinglePart(): String? {
        val attachment = this as? Attachment ?: return null
        return MailDisplayTextResolver.decodeBodyPart(attachment)
    }

    fun logAttachmentStage(
        stage: String,
        details: String
    ) {
    }

    fun logAttachmentDiagnostics(
        parser: MessageParser?,
        stage: String
    ) {
    }

    fun logAttachmentPartStructure(
        parser: MessageParser?,
        stage: String
    ) {
    }

    /**
     * A field reader that throws is logged as "ERROR <class>: <message>" instead of ending the
     * diagnostics early.
     */
    private fun logAttachmentDiagnosticField(
        stage: String,
        field: String,
        value: () -> String
    ) {
        val details = runCatching { value() }
            .getOrElse { error -> "ERROR " + error.javaClass.name + ": " + error.message }
        logAttachmentStage("$stage field=$field", details)
    }

    /**
     * Null becomes the text "null". Otherwise the collapsed text is cut to at most 40 characters.
     */
    private fun sample(value: String?): String {
        if (value == null) return "null"
        val collapsed = Regex("").replace(value, " ").trim()
        return if (collapsed.length > 40) collapsed.substring(0, 40) else collapsed
    }

    /**
     * Writes one line per part, then recurses. Child paths add ".1", ".2" and so on, and a message
     * part's body gets ".message".
     */
    private fun appendAttachmentPartStructure(
        sb: StringBuilder,
        part: AbstractPart?,
        path: String
    ) {
        if (part == null) {
            sb.append("path=").append(path).append(" null").append('\n')
            return
        }
        val imapPart = part as? IMAPPart
        sb.append("path=").append(path)
            .append(" type=").append(part.partType())
            .append(" mimeType=").append(part.mimeType())
            .append(" partId=").append(imapPart?.partID())
            .append(" encoding=").append(imapPart?.encoding())
            .append(" size=").append(imapPart?.size())
            .append(" decodedSize=").append(imapPart?.decodedSize())
            .append('\n')

        when (part) {
            is AbstractMultipart -> {
                part.parts().orEmpty().forEachIndexed { index, child ->
                    appendAttachmentPartStructure(sb, child, "$path.${index + 1}")
                }
            }

            is AbstractMessagePart -> appendAttachmentPartStructure(sb, part.mainPart(), "$path.message")
        }
    }

    /**
     * Follows the same path scheme as appendAttachmentPartStructure, with more fields, plus one
     * line for each content-type parameter.
     */
    private fun appendDiagnosticPart(
        sb: StringBuilder,
        part: AbstractPart?,
        path: String
    ) {
        if (part == null) {
            sb.append("path=").append(path).append(" null").append('\n')
            return
        }
        val imapPart = part as? IMAPPart
        val className = part.javaClass.name
        sb.append("path=").append(path)
            .append(" class=").append(className)
            .append(" type=").append(part.partType())
            .append(" filename=").append(part.filename())
            .append(" mimeType=").append(part.mimeType())
            .append(" charset=").append(part.charset())
            .append(" contentId=").append(part.contentID())
            .append(" contentLocation=").append(part.contentLocation())
            .append(" inline=").append(part.isInlineAttachment)
            .append(" uniqueId=").append(part.uniqueID())
            .append(" partId=").append(imapPart?.partID())
            .append(" encoding=").append(imapPart?.encoding())
            .append(" size=").append(imapPart?.size())
            .append(" decodedSize=").append(imapPart?.decodedSize())
            .append(" dataBytes=").append((part as? Attachment)?.data()?.size)
            .append('\n')
        part.allContentTypeParametersNames().orEmpty().forEach { name ->
            sb.append("path=").append(path)
                .append(" parameter[")
                .append(name)
                .append("]=")
                .append(part.contentTypeParameterValueForName(name))
                .append('\n')
        }

        when (part) {
            is AbstractMultipart -> {
                part.parts().orEmpty().forEachIndexed { index, child ->
                    appendDiagnosticPart(sb, child, "$path.${index + 1}")
                }
            }

            is AbstractMessagePart -> appendDiagnosticPart(sb, part.mainPart(), "$path.message")
        }
    }

    /**
     * Script, style, noscript and template blocks, and HTML comments, are removed before
     * Html.fromHtml so their contents do not reach the text. The \1 backreference makes each block
     * end at its own closing tag. Each removal leaves a space so the words around it stay apart.
     */
    private fun stripMarkup(text: String): String {
        val withoutExecutableBlocks = text.replace(
            Regex("""(?is)<(script|style|noscript|template)\b[^>]*>.*?</\1\s*>"""),
            " "
        )
        return Html.fromHtml(
            withoutExecutableBlocks.replace(Regex("""(?s)<!--.*?-->"""), " "),
            Html.FROM_HTML_MODE_LEGACY
        ).toString()
    }

    /**
     * "&" is replaced first; otherwise the "&" in "&lt;" and "&gt;" would be escaped a second
     * time. Quotes are not escaped, and every caller here places the result in element text.
     */
    private fun escapeHtml(value: String?): String {
        return value.orEmpty()
            .replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
    }

    private fun Int.isMultipart(): Boolean {
        return this == 2 ||
            this == 3 ||
            this == 4
    }

    /**
     * The rendering is passed as a lambda, so the parser renders nothing when attachment artifacts
     * exist.
     */
    internal fun fallbackBodyRendering(
        visibleAttachmentArtifacts: Boolean,
        renderBody: () -> String?
    ): String? {
        return if (visibleAttachmentArtifacts) null else renderBody()
    }

    private fun AbstractPart.isPlainText(): Boolean {
        // A substring test matches types carrying parameters or in mixed case, such as
        // "Text/Plain; charset=utf-8".
        return mimeType()?.lowercase()?.contains("text/plain") == true
    }

    private fun AbstractPart.isHtml(): Boolean {
        return mimeType()?.lowercase()?.contains("text/html") == true
    }
}
