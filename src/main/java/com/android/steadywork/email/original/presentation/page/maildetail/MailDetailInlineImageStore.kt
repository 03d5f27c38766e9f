package com.android.steadywork.email.original.presentation.page.maildetail

import android.util.Base64
import android.webkit.WebResourceResponse
import java.io.ByteArrayInputStream
import java.util.concurrent.ConcurrentHashMap

/**
 * The inline (data:image) pictures of one mail body: each is kept here and the body points at a
 * short local URL instead, which the WebView's requests are answered from; a tap on such an
 * image previews the original source.
 */
class MailDetailInlineImageStore {
    private class InlineImage(val source: String, val mimeType: String, val bytes: ByteArray)

    private val images = ConcurrentHashMap<String, InlineImage>()

    /** A data:image source becomes a local URL (kept here); any other source stays as it is. */
    fun replaceSource(source: String): String {
        val match = DATA_IMAGE.find(source.trim()) ?: return source
        val mimeType = match.groupValues[1].lowercase()
        val isBase64 = match.groupValues[2].isNotEmpty()
        val payload = source.trim().substring(match.range.last + 1)
        val bytes = runCatching {
            if (isBase64) Base64.decode(payload, Base64.DEFAULT) else java.net.URLDecoder.decode(payload, "UTF-8").toByteArray()
        }.getOrNull() ?: return source
        val url = "$INLINE_URL_PREFIX${images.size}"
        images[url] = InlineImage(source, mimeType, bytes)
        return url
    }

    /** The kept picture for a local URL; null for any other URL. Called on the WebView's thread. */
    fun intercept(url: String): WebResourceResponse? {
        val image = images[url] ?: return null
        return WebResourceResponse(image.mimeType, null, ByteArrayInputStream(image.bytes))
    }

    /** The original source of a local URL, for the image preview; null for any other URL. */
    fun previewSource(url: String): String? = images[url]?.source

    private companion object {
        const val INLINE_URL_PREFIX = "https://email.local/inline/"
        val DATA_IMAGE = Regex("^data:(image/[a-z0-9.+-]+)(?:;[^,;]*)*?(;base64)?,", RegexOption.IGNORE_CASE)
    }
}
