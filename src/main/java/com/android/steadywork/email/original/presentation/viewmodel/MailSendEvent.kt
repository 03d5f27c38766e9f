package com.android.steadywork.email.original.presentation.viewmodel

/** One-off results of the compose screen. */
sealed class MailSendEvent {
    data class Error(val message: String) : MailSendEvent()

    data class SendCheckFailed(val message: String) : MailSendEvent()

    data class DraftSaveFailed(val message: String) : MailSendEvent()

    data class DraftSaved(val uid: Long?) : MailSendEvent()

    object SendSucceeded : MailSendEvent()

    data class InputError(val error: MailSendInputError) : MailSendEvent()

    object DefaultSignatureMissing : MailSendEvent()

    data class ScheduledSucceeded(val message: String) : MailSendEvent()
}

/** The state of a draft save the user asked for. */
sealed class MailDraftSaveState {
    object Saving : MailDraftSaveState()

    data class Saved(val uid: Long?, val folderPath: String?) : MailDraftSaveState()

    data class Failed(val message: String) : MailDraftSaveState()
}

/** Upload progress of one attachment going to the file server. */
data class MailAttachmentUploadUiState(
    val progress: Int = 0,
    val uploading: Boolean = false,
    val uploaded: Boolean = false,
    val failed: Boolean = false
)

/** A draft (or sent mail used as a template) as loaded into the composer. */
data class MailSendEditInput(
    val to: String,
    val cc: String,
    val bcc: String,
    val subject: String,
    val body: String,
    val htmlBody: String? = null,
    val senderAddress: String = "",
    val attachments: List<MailSendAttachment> = emptyList(),
    val scheduledAtMillis: Long? = null,
    val senderName: String = ""
)
