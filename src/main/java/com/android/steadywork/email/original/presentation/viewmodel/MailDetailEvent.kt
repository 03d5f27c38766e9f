package com.android.steadywork.email.original.presentation.viewmodel

/** One-off results of the mail detail screen, for the pages that show it and mirror it in the list. */
sealed class MailDetailEvent {
    data class AttachmentFeedback(val message: String) : MailDetailEvent()

    data class ReadReceiptReceived(val messageId: String) : MailDetailEvent()

    data class ReadReceiptFeedback(val message: String) : MailDetailEvent()

    data class ReadError(val message: String) : MailDetailEvent()

    data class DeleteError(val message: String) : MailDetailEvent()

    data class ReadChanged(val messageUid: Long, val isRead: Boolean, val folderPath: String) : MailDetailEvent()

    /** The mail left its folder: moved to the trash, or (permanentlyDeleted) expunged. */
    data class Deleted(
        val messageUid: Long,
        val folderPath: String,
        val isRecall: Boolean,
        val permanentlyDeleted: Boolean
    ) : MailDetailEvent()

    data class StarredChanged(val messageUid: Long, val isStarred: Boolean, val folderPath: String) : MailDetailEvent()

    data class Moved(val messageUid: Long, val targetFolderPath: String, val folderPath: String) : MailDetailEvent()
}
