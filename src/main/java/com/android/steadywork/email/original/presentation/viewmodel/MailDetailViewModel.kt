package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.common.MyApplication
import com.android.steadywork.email.original.data.mailcore.MailAttachmentMetadata
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import java.io.File

fun attachmentDownloadDirectory(
    messageUid: Long,
    partId: String,
    create: Boolean = false
): File? {
    // Returns null when external storage is unavailable, and callers then treat attachments as not
    // downloaded.
    val root = MyApplication.getInstance().getExternalFilesDir(null) ?: return null
    val storagePath = attachmentStorageRelativePath(
        MyApplication.getOwnerNamespace(),
        sessionManagerFolderPath(),
        messageUid,
        partId
    )
    val directory = File(root, storagePath)
    // Returns null when the directory is missing and create is false, or when mkdirs fails.
    if (!directory.isDirectory && (!create || !directory.mkdirs())) return null
    return directory
}

fun findDownloadedAttachmentIds(
    messageUid: Long,
    attachments: List<MailAttachmentMetadata>
): Set<String> {
    // 以附件大小和公共存储判断附件是否已下载。
    return attachments.mapNotNull { metadata ->
        val parent = attachmentDownloadDirectory(messageUid, metadata.partId)
        val file = parent?.let { File(it, metadata.fileName.sanitizeAttachmentName()) }
        metadata.partId.takeIf {
            // Counts as downloaded if the local file matches decodedSize or a public copy exists.
            // A size of 0 or less means unknown, so any length is accepted.
            file != null && (
                file.isFile &&
                    (metadata.decodedSize <= 0L || file.length() == metadata.decodedSize) ||
                    MailAttachmentPublicStore.exists(MyApplication.getInstance(), file)
                )
        }
    }.toSet()
}

/**
 * Example: "../a/b.pdf" becomes "__a_b.pdf".
 */
fun String.sanitizeAttachmentName(): String {
    // 替换路径分隔符和 ".."，空名时使用 "attachment"。
    return replace('\\', '_').replace('/', '_').replace("..", "_").trim().ifBlank { "attachment" }
}

private fun sessionManagerFolderPath(): String {
    // Uses the inbox path when no folder is selected.
    return MailSessionManager.selectedMessageFolderPath ?: MailSessionManager.inboxFolderPath
}

/**
 * The count stays 0 until attachments are resolved, even when the list is not empty.
 */
fun MailDetailUiState.toHeaderState()
    = MailDetailHeaderState(sessionGeneration, selectedMessageUid, selectedMessageFolderPath, header, isStarred, if (attachmentsResolved) attachments.size else 0)

fun MailDetailUiState.toBodyState()
    = MailDetailBodyState(sessionGeneration, selectedMessageUid, selectedMessageFolderPath, isLoading, documentHtml, quoteHtml, hasBodyWebView, errorMessage)

fun MailDetailUiState.toAttachmentState()
    = MailDetailAttachmentsState(sessionGeneration, selectedMessageUid, selectedMessageFolderPath, attachmentsResolved, attachments, downloadedAttachmentIds)

fun MailDetailUiState.toAttachmentLinksState()
    = MailDetailAttachmentLinksState(sessionGeneration, selectedMessageUid, selectedMessageFolderPath, attachments)
