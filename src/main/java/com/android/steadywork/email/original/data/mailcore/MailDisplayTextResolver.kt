package com.android.steadywork.email.original.data.mailcore

import com.libmailcore.Attachment
import java.nio.charset.Charset
import org.jsoup.Jsoup

/**
 * Turns header values, part bodies and HTML into the text the mail pages show. Header decoding is
 * MailMimeHeaderDecoder's; this object adds the charset lookup it needs and the preview and body
 * text clean-up.
 */
internal object MailDisplayTextResolver {
    private val whitespace = Regex("\\s+")

    /** The bytes in [charset], or null when the charset is unknown or the bytes cannot be read. */
    fun decodeHeaderBytes(bytes: ByteArray, charset: String): String? =
        runCatching { String(bytes, Charset.forName(charset.trim())) }.getOrNull()

    fun decodeHeaderValue(value: String): String = MailMimeHeaderDecoder.decodeHeaderValue(value)

    fun decodeAddressDisplayName(value: String): String = MailMimeHeaderDecoder.decodeAddressDisplayName(value)

    fun decodeFilename(value: String): String = MailMimeHeaderDecoder.decodeFilename(value)

    fun decodeMainHeaders(data: ByteArray?): MailMimeHeaderDecoder.Result = MailMimeHeaderDecoder.decodeMainHeaders(data)

    /** Headers of the message and of every part in [data], with the attachment names they give. */
    /** The raw From header of a message's main headers, or null when it has none. */
    fun rawFromHeader(data: ByteArray?): String? = MailMimeHeaderDecoder.decodeMainHeaders(data).rawFrom

    /**
     * The subject of [header], decoded; when the parsed header lost it, the subject decoded from the
     * raw main headers is put back into [header] first.
     */
    fun applyRawHeaderFallback(parser: com.libmailcore.MessageParser?, header: com.libmailcore.MessageHeader): String {
        if (header.subject().isNullOrBlank()) {
            MailMimeHeaderDecoder.decodeMainHeaders(parser?.data()).subject
                ?.takeIf { it.isNotBlank() }
                ?.let(header::setSubject)
        }
        return header.subject()?.let(::decodeHeaderValue).orEmpty()
    }

    fun decodeHeaders(data: ByteArray?): MailMimeHeaderDecoder.Result = MailMimeHeaderDecoder.decode(data)

    /** A single part's text in its declared charset (UTF-8 when none is declared). */
    fun decodeBodyPart(attachment: Attachment): String? =
        attachment.data()?.let { decodeHeaderBytes(it, attachment.charset() ?: Charsets.UTF_8.name()) }

    /** One line of text: runs of whitespace become one space. */
    fun plainPreview(text: String?): String = text.orEmpty().replace(whitespace, " ").trim()

    /** Body text with Unix line ends and no surrounding blank space. */
    fun plainBody(text: String?): String = text.orEmpty().replace("\r\n", "\n").replace('\r', '\n').trim()

    /** The visible text of an HTML body, as one line. */
    fun htmlPreview(html: String): String = plainPreview(Jsoup.parse(html).text())

    fun detailHtml(html: String): String = html
}
