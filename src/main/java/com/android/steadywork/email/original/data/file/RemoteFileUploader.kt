/*
 * Wraps the bytes of a file or an array in ProgressBody and sends them as the multipart part
 * "file" to FileComponent's service, together with the mailbox's tenant id. An ApiResult.Failure
 * becomes an IOException. FileComponent must already be initialized with a mailbox, because its
 * service() and tenantId() check for one. Deletes never throw except on cancellation.
 */
package com.android.steadywork.email.original.data.file

import com.android.steadywork.email.original.common.MailDebugLogger
import com.android.steadywork.email.original.data.network.ApiResult
import com.android.steadywork.email.original.data.network.NetworkExecutor
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.BufferedSink
import okio.buffer
import okio.source

/** Uploads mail attachments to the e-mail file API of the current mailbox, and deletes them again. */
class RemoteFileUploader {
    /** Uploads a local file; null when the file can't be read (the caller then uploads the data it holds). */
    suspend fun upload(
        attachmentName: String,
        attachmentType: String,
        localFile: File,
        onProgress: (Int) -> Unit = {},
    ): EmailAttachmentUploadResponse? {
        // A missing file, a directory or an unreadable file returns null without any request.
        if (!localFile.isFile || !localFile.canRead()) return null
        // The declared content length is the file's length at this moment.
        return upload(attachmentName, ProgressBody(attachmentType.toMediaTypeOrNull(), localFile.length(), onProgress) { sink ->
            localFile.source().use { sink.writeAll(it) }
        })
    }

    suspend fun upload(
        attachmentName: String,
        attachmentType: String,
        data: ByteArray,
        onProgress: (Int) -> Unit = {},
    ): EmailAttachmentUploadResponse =
        upload(attachmentName, ProgressBody(attachmentType.toMediaTypeOrNull(), data.size.toLong(), onProgress) { sink ->
            sink.write(data)
        })

    /**
     * Both public overloads end here, on the IO dispatcher.
     */
    private suspend fun upload(name: String, body: RequestBody): EmailAttachmentUploadResponse = withContext(Dispatchers.IO) {
        val part = MultipartBody.Part.createFormData("file", name, body)
        // A failure keeps its code and message in the exception text and its cause as the
        // exception's cause.
        when (val result = NetworkExecutor.executeNonNull { FileComponent.service().uploadEmailFile(FileComponent.tenantId(), part) }) {
            is ApiResult.Success -> result.data
            is ApiResult.Failure -> throw IOException("Attachment upload failed: ${result.code} ${result.message}", result.cause)
        }
    }

    /** Deletes uploaded files one by one; a failed delete is logged and the rest go on. */
    suspend fun deleteUploadedFile(fileIds: List<String>) {
        fileIds.forEach { deleteQuietly(it) }
    }

    suspend fun deleteQuietly(fileId: String) {
        // A blank id makes no request.
        if (fileId.isBlank()) return
        try {
            val result = withContext(Dispatchers.IO) { NetworkExecutor.executeNullable { FileComponent.service().deleteFile(fileId) } }
            // Only a Failure result is logged; any other result counts as done.
            if (result is ApiResult.Failure) MailDebugLogger.w(TAG, "附件删除失败: code=${result.code}")
        } catch (e: CancellationException) {
            // Rethrown so that the catch below does not swallow the caller's cancellation.
            throw e
        } catch (e: Exception) {
            MailDebugLogger.w(TAG, "附件删除失败", e)
        }
    }

    /** Streams [write]'s bytes and reports the share written, 0 to 100. */
    private class ProgressBody(
        private val type: MediaType?,
        private val length: Long,
        private val onProgress: (Int) -> Unit,
        private val write: (BufferedSink) -> Unit,
    ) : RequestBody() {
        override fun contentType(): MediaType? = type

        override fun contentLength(): Long = length

        override fun writeTo(sink: BufferedSink) {
            // Starts at -1 so that the first write always reports, even 0; each call to writeTo
            // counts again from zero.
            var last = -1
            val counting = object : okio.ForwardingSink(sink) {
                var written = 0L

                override fun write(source: okio.Buffer, byteCount: Long) {
                    super.write(source, byteCount)
                    written += byteCount
                    // With length 200, after 50 bytes this gives 25; with length 0 it reports 100
                    // at once, and coerceIn keeps extra bytes at 100.
                    val percent = if (length > 0) (written * 100 / length).toInt().coerceIn(0, 100) else 100
                    // Reports only when the percentage changes, not on every write.
                    if (percent != last) {
                        last = percent
                        onProgress(percent)
                    }
                }
            }
            // The buffer sits above the counting sink, so every byte passes through the counter on
            // its way to the real sink.
            val buffered = counting.buffer()
            write(buffered)
            // Flushing pushes the last buffered bytes through the counter, so the final percentage
            // is reported before writeTo returns; the underlying sink is left open.
            buffered.flush()
        }
    }

    private companion object {
        const val TAG = "RemoteFileUploader"
    }
}
