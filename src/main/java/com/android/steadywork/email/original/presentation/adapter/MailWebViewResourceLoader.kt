/*
 * Serves WebView subresource requests whose URL FileComponent recognises as a download. It returns
 * null so that the WebView handles everything else, including failed or bodiless downloads. A
 * declared length over the limit gets an empty response. Other bodies stream through
 * LimitedInputStream, which throws once the bytes actually read pass the same limit.
 */
package com.android.steadywork.email.original.presentation.adapter

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.android.steadywork.email.original.data.file.FileComponent
import java.io.ByteArrayInputStream
import java.io.FilterInputStream
import java.io.IOException
import java.io.InputStream

object MailWebViewResourceLoader {
  /**
   * This limit is 10,485,760 bytes.
   */
  private const val MAX_RESOURCE_BYTES = 10L * 1024 * 1024

  private fun emptyResponse(): WebResourceResponse =
    WebResourceResponse(
      "text/plain",
      "UTF-8",
      200,
      "OK",
      emptyMap(),
      ByteArrayInputStream(ByteArray(0)),
    )

  fun intercept(request: WebResourceRequest): WebResourceResponse? {
    val url = request.url.toString()
    if (!FileComponent.isDownloadUrl(url)) return null
    // Any exception from the download becomes null.
    val response = runCatching { FileComponent.executeDownload(url) }.getOrNull() ?: return null
    if (!response.isSuccessful) {
      response.close()
      return null
    }
    val body = response.body ?: run {
      response.close()
      return null
    }
    // An unknown length is reported as -1 and passes this check, so only the stream limit applies.
    if (body.contentLength() > MAX_RESOURCE_BYTES) {
      response.close()
      return emptyResponse()
    }

    val mediaType = body.contentType()
    // Parameters are dropped, so "text/css; charset=utf-8" gives the type "text/css" and the
    // encoding "UTF-8".
    val mimeType = mediaType?.toString()?.substringBefore(';') ?: "application/octet-stream"
    val encoding = mediaType?.charset()?.name()
    val code = response.code
    val reason = response.message.ifBlank { "OK" }

    return WebResourceResponse(
      mimeType,
      encoding,
      code,
      reason,
      emptyMap<String, String>(),
      LimitedInputStream(body.byteStream(), MAX_RESOURCE_BYTES),
    )
  }

  /**
   * Counts the bytes returned by both read overloads, and a read that returns end of stream adds
   * nothing.
   */
  class LimitedInputStream(
    input: InputStream,
    private val maxBytes: Long,
  ) : FilterInputStream(input) {
    private var readBytes = 0L

    override fun read(): Int {
      val value = super.read()
      if (value >= 0) increaseReadBytes(1)
      return value
    }

    override fun read(
      buffer: ByteArray,
      offset: Int,
      length: Int,
    ): Int {
      val count = super.read(buffer, offset, length)
      if (count > 0) increaseReadBytes(count.toLong())
      return count
    }

    private fun increaseReadBytes(count: Long) {
      readBytes += count
      // Exactly maxBytes bytes are allowed, and one more byte throws.
      if (readBytes > maxBytes) throw IOException("Mail WebView resource is too large")
    }
  }
}
