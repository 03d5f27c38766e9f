/*
 * Reads and rewrites a custom header that flags a message whose sending failed. isFailed accepts
 * the value true in any letter case after trimming, while update rewrites raw message bytes by
 * removing every existing copy of the header and appending a fresh one only when failed is set.
 */
package com.android.steadywork.email.original.data.mailcore

import com.libmailcore.MessageHeader

// Custom MIME header that marks a message whose sending failed.
object MailSendFailureHeader {
    const val NAME = "X-HZYT-Mail-SendFail"

    fun isFailed(header: MessageHeader?): Boolean {
        return header?.extraHeaderValueForName(NAME)
            ?.trim()
            ?.equals("true", ignoreCase = true) == true
    }

    fun update(data: ByteArray, failed: Boolean): ByteArray {
        // ISO-8859-1 maps each byte to exactly one char, so the body bytes survive the round trip
        // unchanged.
        val raw = String(data, Charsets.ISO_8859_1)
        // If no blank line ends the header block, the input is returned unchanged.
        val separator = Regex("\r?\n\r?\n").find(raw) ?: return data
        val newline = if (separator.value.startsWith("\r\n")) "\r\n" else "\n"
        val headerText = raw.substring(0, separator.range.first)
        // The body keeps the separator, so joining the headers and appending it restores the blank
        // line.
        val body = raw.substring(separator.range.first)
        val existingHeaders = Regex("\r?\n").split(headerText)
        val nextHeaders = ArrayList<String>(existingHeaders.count())
        var index = 0
        while (index < existingHeaders.size) {
            val line = existingHeaders[index]
            val name = line.substringBefore(':')
            // The colon check means a line made of the bare name alone is kept.
            if (name.equals(NAME, ignoreCase = true) && line.contains(':')) {
                // Drop the existing header together with its folded continuation lines.
                while (index + 1 < existingHeaders.size &&
                    (existingHeaders[index + 1].startsWith(" ") || existingHeaders[index + 1].startsWith("\t"))
                ) {
                    index++
                }
            } else {
                nextHeaders.add(line)
            }
            index++
        }
        // The new header goes last, directly before the blank line.
        if (failed) {
            nextHeaders.add("$NAME: true")
        }
        val updated = nextHeaders.joinToString(newline) + body
        return updated.toByteArray(Charsets.ISO_8859_1)
    }
}
