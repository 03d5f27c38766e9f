/*
 * Turns an optional email HTML body into a self-contained page for a WebView, plus a fixed layout
 * width that the caller can use. createDocument first runs the body through prepareWebViewHtml,
 * which applies size limits, caps inline images and can fall back to escaped plain text. It then
 * calls ensureHtmlDocument to wrap the result, detectLayoutWidth to measure it, and
 * injectDocumentHead to add a charset, a viewport, styles and a Content-Security-Policy. Every
 * piece of user-visible text comes from the text provider callback and is HTML-escaped before it
 * is inserted. The object keeps no mutable state; the image counters exist only within one call.
 */
package com.android.steadywork.email.original.presentation.adapter

import com.android.steadywork.email.original.common.LanguageManager

object EmailWebViewDocumentAdapter {

    /**
     * The HTML and image limits are UTF-8 byte counts or estimates, not character counts; the text
     * limit counts characters.
     */
    private const val MAX_WEB_VIEW_HTML_BYTES = 2 * 1024 * 1024
    private const val MAX_LIGHTWEIGHT_TEXT_CHARACTERS = 200_000
    private const val MAX_INLINE_IMAGE_COUNT = 20
    private const val MAX_INLINE_IMAGE_BYTES = 512 * 1024
    /**
     * The total cap equals two images at the per-image maximum, so two 512 KiB images fill the
     * budget and any later image is replaced.
     */
    private const val MAX_INLINE_IMAGE_TOTAL_BYTES = 1024 * 1024

    /**
     * Bounds for detectLayoutWidth; widths outside 320..1600 are ignored.
     */
    private const val MIN_FIXED_LAYOUT_WIDTH = 320
    private const val MAX_FIXED_LAYOUT_WIDTH = 1600

    private val charsetMetaPattern = Regex(
        pattern = """(?is)<meta[^>]*charset\s*=\s*['"]?[^'"\s>]+['"]?[^>]*>"""
    )

    private val contentTypeMetaPattern = Regex(
        pattern = """(?is)<meta[^>]*http-equiv\s*=\s*['"]?content-type['"]?[^>]*>"""
    )

    private val viewportMetaPattern = Regex(
        pattern = """(?is)<meta[^>]*name\s*=\s*['"]?viewport['"]?[^>]*>"""
    )

    private val xmlEncodingPattern = Regex(
        pattern = """(?is)<\?xml[^>]*encoding\s*=\s*['"]?[^'"\s>]+['"]?[^>]*\?>"""
    )

    /**
     * Group 1 captures the attribute form, as in width="600", and group 2 captures the CSS form,
     * as in width: 600px; a match fills only one of them.
     */
    private val fixedWidthPattern = Regex(
        pattern = """(?i)(?:width\s*=\s*[\"']?(\d+)|width\s*:\s*(\d+)px)"""
    )

    /**
     * Group 1 captures the opening quote so that \1 requires the same closing quote; group 2 is
     * the data URI itself.
     */
    private val inlineDataImagePattern = Regex(
        pattern = """(?is)<img\b[^>]*?\bsrc\s*=\s*(['"])(data:image/[^'"]*)\1[^>]*>"""
    )

    fun createDocument(
        htmlContent: String?,
        textProvider: (String) -> String = { LanguageManager.text(it) },
        disableSubframes: Boolean = false
    ): WebViewMailDocument {
        // The order matters: wrapping happens after preparation so that a lightweight or empty
        // result is still normalized, and the width is measured before the head is injected, so
        // only the mail's own markup is scanned.
        val preparedContent = prepareWebViewHtml(
            htmlContent = htmlContent,
            languageProvider = textProvider
        )

        val normalizedContent = ensureHtmlDocument(
            htmlContent = preparedContent,
            languageProvider = textProvider
        )

        val layoutWidth = detectLayoutWidth(normalizedContent)

        return WebViewMailDocument(
            documentHtml = injectDocumentHead(normalizedContent, disableSubframes),
            fixedLayoutWidth = layoutWidth
        )
    }

    /**
     * Returns the largest in-range width, or 0 if there is none; for example, width="600", width:
     * 2000px and width="100" give 600.
     */
    fun detectLayoutWidth(html: String?): Int {
        if (html.isNullOrBlank()) {
            return 0
        }

        return fixedWidthPattern.findAll(html)
            .mapNotNull { match ->
                match.groupValues
                    .drop(1)
                    .firstOrNull { value -> value.isNotEmpty() }
                    ?.toIntOrNull()
            }
            .filter { width -> width in MIN_FIXED_LAYOUT_WIDTH..MAX_FIXED_LAYOUT_WIDTH }
            .maxOrNull()
            ?: 0
    }

    private fun injectDocumentHead(
        htmlContent: String,
        disableSubframes: Boolean
    ): String {
        // These patterns run over the whole document, body included, so that the charset and
        // viewport added below are the only ones left.
        val contentWithoutEncodingHints = htmlContent
            .replace(charsetMetaPattern, "")
            .replace(contentTypeMetaPattern, "")
            .replace(viewportMetaPattern, "")
            .replace(xmlEncodingPattern, "")

        // The frame and child directives are added only when subframes are disabled; scripts and
        // objects are always blocked.
        val frameCsp = if (disableSubframes) {
            "; frame-src 'none'; child-src 'none'"
        } else {
            ""
        }

        val cspMeta =
            """<meta http-equiv="Content-Security-Policy" content="script-src 'none'; object-src 'none'$frameCsp">"""

        val headTags =
            """<meta charset="UTF-8">""" +
                    """<meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no">""" +
                    documentStyle

        // Picks where the head tags go: before the first </head>, else after the first <head...>
        // tag (keeping its attributes through $1), else in a new head after <html...>, else around
        // the whole content; for example, "<html lang=en><body>x</body>" takes the third branch.
        val documentContent = when {
            contentWithoutEncodingHints.contains("</head>", ignoreCase = true) ->
                contentWithoutEncodingHints
                    .replaceFirst(Regex("(?is)</head>"), headTags + "</head>")

            contentWithoutEncodingHints.contains("<head", ignoreCase = true) ->
                contentWithoutEncodingHints
                    .replaceFirst(Regex("(?is)<head([^>]*)>"), "<head$1>$headTags")

            contentWithoutEncodingHints.contains("<html", ignoreCase = true) ->
                contentWithoutEncodingHints
                    .replaceFirst(
                        Regex("(?is)<html([^>]*)>"),
                        "<html$1><head>$headTags</head>"
                    )

            else ->
                """<html><head>$headTags</head><body>$contentWithoutEncodingHints</body></html>"""
        }

        // Only a doctype at the very start, after optional whitespace, is removed, so the output
        // begins with a single doctype followed by the CSP meta.
        return "<!DOCTYPE html>" +
                cspMeta +
                documentContent.replaceFirst(Regex("(?is)^\\s*<!doctype[^>]*>"), "")
    }

    private fun prepareWebViewHtml(
        htmlContent: String?,
        languageProvider: (String) -> String
    ): String? {
        // A null or blank body is passed through so that ensureHtmlDocument can show the
        // empty-body message.
        if (htmlContent.isNullOrBlank()) return htmlContent
        if (htmlContent.isUtf8LengthOverLimit(MAX_WEB_VIEW_HTML_BYTES)) {
            return createLightweightDocument(htmlContent, languageProvider)
        }

        val contentWithLimitedImages = replaceOversizedInlineImages(
            htmlContent = htmlContent,
            languageProvider = languageProvider
        )

        // A second size check is needed because replacing images may still leave the body over 2
        // MiB.
        return if (contentWithLimitedImages.isUtf8LengthOverLimit(MAX_WEB_VIEW_HTML_BYTES)) {
            createLightweightDocument(contentWithLimitedImages, languageProvider)
        } else {
            contentWithLimitedImages
        }
    }

    private fun replaceOversizedInlineImages(
        htmlContent: String,
        languageProvider: (String) -> String
    ): String {
        var includedImages = 0
        var includedImageBytes = 0L

        // The counters are captured by the lambda and updated in document order, so earlier images
        // take the budget; three 400 KiB images give totals of 400 and 800 (both kept) and then
        // 1200, which is replaced.
        return htmlContent.replace(inlineDataImagePattern) { match ->
            val estimatedBytes = match.groupValues[2].estimateDataImageBytes()
            val nextIncludedImages = includedImages + 1
            val nextIncludedImageBytes = includedImageBytes + estimatedBytes
            // Every matched image counts toward the limits, including replaced ones.
            includedImages = nextIncludedImages
            includedImageBytes = nextIncludedImageBytes
            // A single image over 512 KiB is replaced but still adds its bytes, which can push
            // later, smaller images over the total.
            val keepImage =
                nextIncludedImages <= MAX_INLINE_IMAGE_COUNT &&
                    estimatedBytes <= MAX_INLINE_IMAGE_BYTES &&
                    nextIncludedImageBytes <= MAX_INLINE_IMAGE_TOTAL_BYTES

            if (keepImage) {
                match.value
            } else {
                inlineImagePlaceholder(languageProvider)
            }
        }
    }

    /**
     * Estimates the decoded base64 size as the characters after the first comma times 3/4,
     * ignoring padding; 4000 payload characters give 3000. A URI with no comma or no payload
     * counts as 0 bytes.
     */
    private fun String.estimateDataImageBytes(): Long {
        val payloadStart = indexOf(',') + 1
        if (payloadStart <= 0 || payloadStart >= length) return 0L

        return (length - payloadStart) * 3L / 4L
    }

    /**
     * No markup from the mail survives here: the notice and the text are both escaped, and the
     * text sits in a pre block.
     */
    private fun createLightweightDocument(
        htmlContent: String,
        languageProvider: (String) -> String
    ): String {
        val visibleText = extractVisibleText(htmlContent)
        val notice = escapeHtml(languageProvider("mail.detail.content_simplified"))
        val escapedText = escapeHtml(visibleText)

        return """<html><body><p class="mail-body-notice">$notice</p><pre>$escapedText</pre></body></html>"""
    }

    private fun extractVisibleText(htmlContent: String): String {
        val output = StringBuilder()
        var index = 0

        // At most one character is appended per pass, so the output stops at exactly 200,000
        // characters.
        while (index < htmlContent.length && output.length < MAX_LIGHTWEIGHT_TEXT_CHARACTERS) {
            val character = htmlContent[index]

            if (character != '<') {
                output.append(character)
                index++
                continue
            }

            val tagEnd = htmlContent.indexOf('>', startIndex = index + 1)
            // A '<' with no closing '>' ends extraction, and the rest of the input is dropped.
            if (tagEnd < 0) break

            val isScriptTag = htmlContent.hasTagName(index + 1, "script")
            val isStyleTag = htmlContent.hasTagName(index + 1, "style")

            if (isScriptTag || isStyleTag) {
                val closeTagStart = htmlContent.indexOf(
                    string = if (isScriptTag) "</script" else "</style",
                    startIndex = tagEnd + 1,
                    ignoreCase = true
                )

                // A script or style block with no closing tag swallows the rest of the input.
                if (closeTagStart < 0) {
                    index = htmlContent.length
                } else {
                    val closeTagEnd = htmlContent.indexOf('>', startIndex = closeTagStart + 1)
                    index = if (closeTagEnd < 0) htmlContent.length else closeTagEnd + 1
                }
                continue
            }

            // Only br and the closing p, div and li tags produce a newline; every other tag is
            // dropped with no separator.
            if (
                htmlContent.hasTagName(index + 1, "br") ||
                htmlContent.hasTagName(index + 1, "/p") ||
                htmlContent.hasTagName(index + 1, "/div") ||
                htmlContent.hasTagName(index + 1, "/li")
            ) {
                output.append('\n')
            }

            index = tagEnd + 1
        }

        return output.toString()
    }

    /**
     * Skips whitespace after the '<', then does a case-insensitive prefix match; regionMatches
     * returns false if the name would run past the end.
     */
    private fun String.hasTagName(startIndex: Int, tagName: String): Boolean {
        var leadingIndex = startIndex
        while (leadingIndex < length && this[leadingIndex].isWhitespace()) {
            leadingIndex++
        }

        return regionMatches(
            leadingIndex,
            tagName,
            0,
            tagName.length,
            ignoreCase = true
        )
    }

    private fun inlineImagePlaceholder(
        languageProvider: (String) -> String
    ): String =
        """<span class="mail-image-placeholder">""" +
                escapeHtml(languageProvider("mail.detail.inline_image_removed")) +
                """</span>"""

    /**
     * Adds up UTF-8 bytes per UTF-16 unit and exits early once the limit is passed; a valid
     * surrogate pair counts 4 and skips its low half, and a lone surrogate counts 3, so "é€😀"
     * totals 2 + 3 + 4 = 9.
     */
    private fun String.isUtf8LengthOverLimit(maxBytes: Int): Boolean {
        var byteCount = 0

        var index = 0
        while (index < length) {
            val character = this[index]
            byteCount += when {
                character.code < 0x80 -> 1
                character.code < 0x800 -> 2
                character.isHighSurrogate() &&
                    index + 1 < length &&
                    this[index + 1].isLowSurrogate() -> {
                    index++
                    4
                }
                else -> 3
            }
            if (byteCount > maxBytes) return true
            index++
        }

        return false
    }

    private fun ensureHtmlDocument(
        htmlContent: String?,
        languageProvider: (String) -> String
    ): String {
        if (htmlContent.isNullOrBlank()) {
            return """<html><body><p>${
                escapeHtml(languageProvider("mail.detail.empty_body"))
            }</p></body></html>"""
        }

        val normalized = htmlContent.trim()

        // The check uses the trimmed text, but the original untrimmed string is what gets returned
        // or wrapped.
        return if (
            normalized.contains("<html", ignoreCase = true) ||
            normalized.contains("<body", ignoreCase = true)
        ) {
            htmlContent
        } else {
            """<html><body>$htmlContent</body></html>"""
        }
    }

    /**
     * The ampersand must be replaced first; otherwise the entities produced by the later
     * replacements would be escaped a second time.
     */
    private fun escapeHtml(value: String): String =
        value
            .replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
            .replace("\"", "&quot;")
            .replace("'", "&#39;")

    /**
     * The rules are marked !important so they win over the mail's own styles; pre-wrap makes the
     * lightweight pre block wrap, and the two classes style the notice and the image placeholder.
     */
    private val documentStyle = """
        <style>
          html, body { margin: 0 !important; padding: 0 !important; }
          html { overflow-x: hidden !important; }
          body { min-width: 0 !important; max-width: none !important; }
          body, body * {
            overflow-wrap: anywhere !important;
            text-wrap: wrap !important;
            overflow: visible !important;
          }
          pre, pre * { white-space: pre-wrap !important; }
          img, video, svg { max-width: 100% !important; height: auto !important; }
          body { -webkit-text-size-adjust: 100%; }
          .mail-body-notice { color: #6b7280; font-size: 14px; }
          .mail-image-placeholder { color: #6b7280; font-size: 13px; }
        </style>
    """.trimIndent()
}
