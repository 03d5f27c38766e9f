/*
 * Turns a send attachment into a remote attachment by uploading its content through the uploader,
 * resolving a blank MIME type from the file name. The result carries the uploaded size, id and
 * type with the attachment's inline token, source key and large flag.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.data.file.FileComponent
import com.android.steadywork.email.original.data.file.RemoteFileUploader
import com.libmailcore.Attachment

internal class MailSendAttachmentCoordinator(
    private val uploader: RemoteFileUploader
) {
    /**
     * 上传单个附件：有本地文件时先上传文件，没有本地文件或文件上传没有结果时改为上传内存数据。
     */
    suspend fun uploadOne(
        attachment: MailSendAttachment,
        isOriginalMessageAttachment: Boolean = false,
        onProgress: (Int) -> Unit = {}
    ): MailSendRemoteAttachment {
        // A blank type is looked up from the file name, and falls back to the generic binary type
        // when that finds nothing.
        val mimeType = attachment.mimeType.ifBlank {
            Attachment.mimeTypeForFilename(attachment.fileName) ?: "application/octet-stream"
        }
        // The in-memory bytes are uploaded when there is no file or the file upload returns null;
        // requireData throws if those bytes are null too.
        val uploadedFile = attachment.localFile?.let { localFile ->
            uploader.upload(
                attachmentName = attachment.fileName,
                attachmentType = mimeType,
                localFile = localFile,
                onProgress = onProgress
            )
        } ?: uploader.upload(
            attachmentName = attachment.fileName,
            attachmentType = mimeType,
            data = attachment.requireData(),
            onProgress = onProgress
        )
        return MailSendRemoteAttachment(
            fileName = attachment.fileName,
            mimeType = mimeType,
            size = uploadedFile.size,
            fileId = uploadedFile.fileId,
            downloadUrl = FileComponent.downloadUrl(uploadedFile.url),
            fileType = uploadedFile.fileType,
            inlineToken = attachment.inlineToken,
            sourceKey = attachment.sourceKey,
            isLargeAttachment = attachment.isLargeAttachment
        )
    }
}
