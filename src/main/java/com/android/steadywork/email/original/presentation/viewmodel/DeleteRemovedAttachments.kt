/*
 * Deletes the removed attachments one after another by file id, suspending on each call; an empty
 * list does nothing.
 */
package com.android.steadywork.email.original.presentation.viewmodel

/**
 * 删除已移除的远程附件
 *
 * 尽力清理已上传但用户从列表中移除的远程文件。
 */
internal suspend fun MailSendViewModel.deleteRemovedAttachments(removed: List<MailSendRemoteAttachment>) {
    removed.forEach { attachment ->
        remoteFileUploader.deleteQuietly(attachment.fileId)
    }
}
