/*
 * Turns raw email header bytes into display text: the subject, attachment file names, display
 * names keyed by lowercased address, and the raw From value. The bytes are read as ISO-8859-1, and
 * parseHeaderBlocks splits them into the main header block followed by the header blocks of MIME
 * parts. decodeMainFields reads the subject and address names from the first block, while decode
 * also searches every block for a subject and for filename or name parameters. All text decoding
 * goes through decodeHeaderValue, and decodeFilename adds support for charset'language'percent
 * values.
 */
package com.android.steadywork.email.original.data.mailcore

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.charset.CodingErrorAction
import java.nio.charset.StandardCharsets
import java.util.Base64
import java.util.Locale

internal object MailMimeHeaderDecoder {

    /**
     * Matches one encoded word, =?charset?B-or-Q?text?=, capturing the charset, the encoding
     * letter and the encoded text as groups 1 to 3.
     */
    private val encodedWordPattern = Regex("""=\?([^?\s]+)\?([bBqQ])\?([^?]*)\?=""")
    /**
     * Matches only the whitespace between two adjacent encoded words, so removing it joins them,
     * as the MIME rules require.
     */
    private val encodedWordSeparatorPattern = Regex("""(?<=\?=)[ \t\r\n]+(?==\?)""")
    /**
     * Group 2 marks the extended filename* or name* form, and groups 3 to 5 hold the value when it
     * is double-quoted, single-quoted or bare.
     */
    private val parameterPattern = Regex(
        """(?is)(?:^|;)\s*(filename|name)(\*)?\s*=\s*(?:"([^"]*)"|'([^']*)'|([^;\s]*))""",
    )
    /**
     * Matches only addresses in angle brackets that contain an @, so a bare address with no
     * brackets yields no display name.
     */
    private val angleAddressPattern = Regex("""<\s*([^<>\s]+@[^<>\s]+)\s*>""")

    data class Result(
        val subject: String? = null,
        val attachmentNames: List<String> = emptyList(),
        val addressNames: Map<String, String> = emptyMap(),
        val rawFrom: String? = null,
    )

    /**
     * Only the bytes up to the first blank line are parsed, so a body line starting with "--"
     * cannot restart header collection; attachmentNames always stays empty here.
     */
    fun decodeMainHeaders(body: ByteArray?): Result {
        if (body == null || body.isEmpty()) return Result()
        var end = body.size
        // The main headers end at the first empty line (CRLF CRLF or LF LF).
        for (index in 0 until body.size - 1) {
            // The loop stops at size minus 2 so index + 1 stays in range, and this extra bound
            // keeps the four-byte CRLF test in range too; with no blank line, end stays at
            // body.size.
            if (index + 3 < body.size &&
                body[index].toInt() == 0x0d &&
                body[index + 1].toInt() == 0x0a &&
                body[index + 2].toInt() == 0x0d &&
                body[index + 3].toInt() == 0x0a
            ) {
                end = index + 4
                break
            }
            if (body[index].toInt() == 0x0a && body[index + 1].toInt() == 0x0a) {
                end = index + 2
                break
            }
        }
        // ISO-8859-1 maps every byte to one char without loss, and decodeRawUtf8 later restores
        // any raw UTF-8.
        val block = parseHeaderBlocks(String(body.copyOfRange(0, end), StandardCharsets.ISO_8859_1))
            .firstOrNull()
            ?.fields
            .orEmpty()
        return decodeMainFields(block)
    }

    fun decode(headers: ByteArray?): Result {
        if (headers == null || headers.isEmpty()) return Result()
        val blocks = parseHeaderBlocks(String(headers, StandardCharsets.ISO_8859_1))
        val main = blocks.firstOrNull()?.fields.orEmpty()
        // Takes the first non-blank subject in block order, so a part's subject is used when the
        // main block has none.
        val subject = blocks.asSequence()
            .mapNotNull { it.fields["subject"] }
            .map(::decodeHeaderValue)
            .map { it.trim() }
            .firstOrNull { it.isNotBlank() }
        val names = buildList {
            blocks.forEach { block ->
                val disposition = block.fields["content-disposition"].orEmpty()
                val contentType = block.fields["content-type"].orEmpty()
                // A Content-Disposition filename is preferred over a Content-Type name; blocks
                // with neither are skipped.
                val value = findParameter(disposition, "filename") ?: findParameter(contentType, "name")
                decodeParameter(value ?: return@forEach)
                    .trim()
                    .takeIf { it.isNotBlank() }
                    ?.let(::add)
            }
        }
        // The subject from decodeMainFields is replaced by the subject found across all blocks.
        return decodeMainFields(main).copy(subject = subject, attachmentNames = names)
    }

    internal fun decodeHeaderValue(value: String): String {
        val uppercaseUtf8 = decodeRawUtf8(value.trim())
        return uppercaseUtf8.replace(encodedWordSeparatorPattern, "").replace(encodedWordPattern) { match ->
            val charset = match.groupValues[1]
            val encoding = match.groupValues[2].lowercase(Locale.ROOT)
            val text = match.groupValues[3]
            val bytes = runCatching {
                // For B, the MIME Base64 decoder skips characters outside the Base64 alphabet. If
                // decoding throws, or the resolver returns null, the encoded word is kept as
                // written.
                if (encoding == "b") Base64.getMimeDecoder().decode(text) else decodeQuotedPrintable(text)
            }.getOrNull()
            bytes?.let { MailDisplayTextResolver.decodeHeaderBytes(it, charset) } ?: match.value
        }
    }

    fun decodeAddressDisplayName(value: String): String {
        // Quotes are removed both before and after decoding, because an encoded word can itself
        // decode to quoted text.
        return decodeHeaderValue(value.trim().removeSurrounding("\"")).trim().removeSurrounding("\"").trim()
    }

    private fun decodeMainFields(fields: Map<String, String>): Result {
        val subject = fields["subject"]?.let(::decodeHeaderValue)?.trim()?.takeIf { it.isNotBlank() }
        val addressNames = buildMap {
            listOf("from", "to", "cc", "bcc").forEach { field ->
                val value = fields[field].orEmpty()
                var previousEnd = 0
                angleAddressPattern.findAll(value).forEach { match ->
                    val prefix = value.substring(previousEnd, match.range.first).trim().trimStart(',').trim()
                    val name = decodeAddressDisplayName(prefix)
                    if (name.isNotBlank()) {
                        // The first name found for an address is kept, and fields are read in
                        // from, to, cc, bcc order, so the From name wins.
                        putIfAbsent(match.groupValues[1].lowercase(Locale.ROOT), name)
                    }
                    previousEnd = match.range.last + 1
                }
            }
        }
        return Result(subject = subject, addressNames = addressNames, rawFrom = fields["from"])
    }

    /**
     * Works as a small state machine. Lowercased field names map to values, and a repeated field
     * overwrites the earlier one. A folded line is appended with a single space. A blank line, or
     * a line without a colon after its first character, ends the block, and later lines are
     * skipped until one starts with "--".
     */
    private fun parseHeaderBlocks(headers: String): List<HeaderBlock> {
        val blocks = mutableListOf<HeaderBlock>()
        var fields = linkedMapOf<String, String>()
        var lastField: String? = null
        var collectingHeaders = true

        fun flushBlock() {
            if (fields.isNotEmpty()) blocks.add(HeaderBlock(fields))
            fields = linkedMapOf()
            lastField = null
        }

        headers.lineSequence().forEach { line ->
            // After a header block ends, body lines are skipped until the next boundary line.
            if (!collectingHeaders) {
                if (line.startsWith("--")) collectingHeaders = true
                return@forEach
            }
            if (line.isBlank()) {
                flushBlock()
                collectingHeaders = false
            } else if (line.startsWith(' ') || line.startsWith('\t')) {
                // A continuation line that comes before any field is dropped.
                val field = lastField ?: return@forEach
                fields[field] = "${fields[field].orEmpty()} ${line.trim()}"
            } else {
                val colon = line.indexOf(':')
                if (colon <= 0) {
                    flushBlock()
                    collectingHeaders = false
                    return@forEach
                }
                val field = line.substring(0, colon).trim().lowercase(Locale.ROOT)
                lastField = field
                fields[field] = line.substring(colon + 1).trim()
            }
        }
        // When collection has already stopped, the block was flushed earlier, so only a block
        // still open at end of input is added here.
        if (collectingHeaders) flushBlock()
        return blocks
    }

    /**
     * Only the first parameter with the requested name is used, and the filename* form matches
     * filename too.
     */
    private fun findParameter(header: String, name: String): ParameterValue? {
        val match = parameterPattern.findAll(header).firstOrNull {
            it.groupValues[1].equals(name, ignoreCase = true)
        } ?: return null
        return ParameterValue(
            value = match.groupValues.drop(3).firstOrNull { it.isNotEmpty() }.orEmpty(),
            extended = match.groupValues[2].isNotEmpty(),
        )
    }

    private fun decodeParameter(value: ParameterValue): String {
        // Percent decoding is used only for the extended form with two apostrophes,
        // charset'language'value.
        if (value.extended && value.value.split('\'', limit = 3).size == 3) {
            return decodeFilename(value.value)
        }
        return decodeHeaderValue(value.value)
    }

    fun decodeValue(value: String): String = decodeHeaderValue(value)

    /**
     * For example, "utf-8''%C3%A9.txt" yields the bytes C3 A9 2E 74 78 74, which decode as UTF-8
     * to "é.txt".
     */
    fun decodeFilename(value: String): String {
        val headerDecoded = decodeHeaderValue(value)
        // charset'language'percent-encoded value (or charset followed by a quoted value)
        val rfc2231 = Regex("""(?is)^([^'\"\s]+)(?:'[^']*'|\")(.+)$""").matchEntire(headerDecoded) ?: return headerDecoded
        val charset = rfc2231.groupValues[1]
        val encoded = rfc2231.groupValues[2].removeSuffix("\"")
        val output = ByteArrayOutputStream(encoded.length)
        var index = 0
        while (index < encoded.length) {
            val character = encoded[index]
            if (character == '%') {
                // A "%" needs two more characters after it; a truncated escape, bad hex or a
                // non-ASCII character returns headerDecoded unchanged.
                if (index + 2 >= encoded.length) return headerDecoded
                val value = encoded.substring(index + 1, index + 3).toIntOrNull(16) ?: return headerDecoded
                output.write(value)
                index += 3
            } else {
                if (character.code > 0x7f) return headerDecoded
                output.write(character.code)
                index += 1
            }
        }
        return MailDisplayTextResolver.decodeHeaderBytes(output.toByteArray(), charset) ?: headerDecoded
    }

    /**
     * Decodes Q encoding: "=XX" becomes one byte and "_" becomes a space. An "=" without two valid
     * hex digits after it is written as a literal character.
     */
    private fun decodeQuotedPrintable(text: String): ByteArray {
        val output = ByteArrayOutputStream(text.length)
        var index = 0
        while (index < text.length) {
            val character = text[index]
            if (character == '=' && index + 2 < text.length) {
                val value = text.substring(index + 1, index + 3).toIntOrNull(16)
                if (value != null) {
                    output.write(value)
                    index += 3
                    continue
                }
            }
            val normalized = if (character == '_') ' ' else character
            output.write(normalized.code)
            index += 1
        }
        return output.toByteArray()
    }

    // Headers read as ISO-8859-1 may carry raw UTF-8 bytes; re-decode them when they form valid UTF-8.
    private fun decodeRawUtf8(value: String): String {
        // Re-encoding gives back the original bytes only when every char fits in one byte; chars
        // above 0xff mean the text is already decoded.
        val hasUpperHalfOnly = value.any { it.code in 0x80..0xff } && value.all { it.code <= 0xff }
        if (!hasUpperHalfOnly) return value
        // REPORT makes malformed UTF-8 throw, so such values are returned unchanged.
        return runCatching {
            StandardCharsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT)
                .decode(ByteBuffer.wrap(value.toByteArray(StandardCharsets.ISO_8859_1)))
                .toString()
        }.getOrDefault(value)
    }

    /**
     * Holds one block's fields, keyed by lowercased field name in the order they first appear.
     */
    private data class HeaderBlock(val fields: Map<String, String>)

    /**
     * extended is true for the starred filename* or name* form, which decodeParameter may
     * percent-decode.
     */
    private data class ParameterValue(val value: String, val extended: Boolean)
}
