/*
 * Describes an attachment about to be sent, whose bytes come from memory, a local file or a
 * reusable remote upload; size and fingerprint check these sources in turn.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import java.io.File

/**
 * 发送前的附件快照：附件内容来自内存数据、本地文件，或可复用的远程附件。
 */
data class MailSendAttachment(
    val fileName: String,
    val mimeType: String,
    val data: ByteArray? = null,
    val localFile: File? = null,
    val inlineToken: String? = null,
    val sourceKey: String? = null,
    val isOriginalMessageAttachment: Boolean = false,
    val reusedRemoteAttachment: MailSendRemoteAttachment? = null,
    val sizeBytesOverride: Long? = null,
    val isLargeAttachment: Boolean = false
) {
    /**
     * Precedence is the override, then the file length, then the array size, and 0 when none is
     * set.
     */
    val sizeBytes: Long
        get() = sizeBytesOverride ?: localFile?.length() ?: data?.size?.toLong() ?: 0L

    /**
     * Uses the first source present, and is empty when there is none.
     */
    fun contentFingerprint(): String =
        localFile?.let { file -> "${file.absolutePath}:${file.length()}:${file.lastModified()}" }
            ?: reusedRemoteAttachment?.let { it.fileId + ":" + it.size }
            ?: data?.contentHashCode()?.toString().orEmpty()

    fun requireData(): ByteArray = requireNotNull(data) { "附件没有内存数据" }
}
