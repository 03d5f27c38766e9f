package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.data.mailcore.MailDisplayTextResolver
import com.libmailcore.Address
import com.libmailcore.MessageHeader

/** One address of the detail header: its mailbox and its decoded display name ("" when none). */
data class MailDetailHeaderParticipant(
    val mailbox: String,
    val displayName: String
)

/** The detail header as shown: sender, subject, recipients, dates and the mail's size. */
data class MailDetailHeaderUiState(
    val senderMailbox: String = "",
    val senderName: String = "",
    val subject: String = "",
    val toRecipients: List<MailDetailHeaderParticipant> = emptyList(),
    val ccRecipients: List<MailDetailHeaderParticipant> = emptyList(),
    val bccRecipients: List<MailDetailHeaderParticipant> = emptyList(),
    val dateMillis: Long? = null,
    val receivedDateMillis: Long? = null,
    val contentSizeBytes: Long? = null
) {
    /** Fields this state lacks (blank, empty or null) are taken from [other]. */
    fun mergedWith(other: MailDetailHeaderUiState?): MailDetailHeaderUiState {
        if (other == null) return this
        return MailDetailHeaderUiState(
            senderMailbox = senderMailbox.ifBlank { other.senderMailbox },
            senderName = senderName.ifBlank { other.senderName },
            subject = subject.ifBlank { other.subject },
            toRecipients = toRecipients.ifEmpty { other.toRecipients },
            ccRecipients = ccRecipients.ifEmpty { other.ccRecipients },
            bccRecipients = bccRecipients.ifEmpty { other.bccRecipients },
            dateMillis = dateMillis ?: other.dateMillis,
            receivedDateMillis = receivedDateMillis ?: other.receivedDateMillis,
            contentSizeBytes = contentSizeBytes ?: other.contentSizeBytes
        )
    }

    companion object {
        fun from(header: MessageHeader?): MailDetailHeaderUiState {
            if (header == null) return MailDetailHeaderUiState()
            val sender = header.from() ?: header.sender()
            return MailDetailHeaderUiState(
                senderMailbox = sender?.mailbox().orEmpty(),
                senderName = sender?.displayName()?.let(MailDisplayTextResolver::decodeAddressDisplayName).orEmpty(),
                subject = header.subject()?.let(MailDisplayTextResolver::decodeHeaderValue).orEmpty(),
                toRecipients = participants(header.to()),
                ccRecipients = participants(header.cc()),
                bccRecipients = participants(header.bcc()),
                dateMillis = header.date()?.time,
                receivedDateMillis = header.receivedDate()?.time
            )
        }

        private fun participants(addresses: List<Address>?): List<MailDetailHeaderParticipant> =
            addresses.orEmpty().mapNotNull { address ->
                val mailbox = address.mailbox().orEmpty()
                if (mailbox.isBlank()) return@mapNotNull null
                MailDetailHeaderParticipant(
                    mailbox,
                    address.displayName()?.let(MailDisplayTextResolver::decodeAddressDisplayName).orEmpty()
                )
            }
    }
}

/** The header part of the detail state, collected by the header section on its own. */
data class MailDetailHeaderState(
    val sessionGeneration: Long = 0L,
    val uid: Long? = null,
    val folderPath: String? = null,
    val header: MailDetailHeaderUiState? = null,
    val starred: Boolean? = null,
    val attachmentCount: Int = 0
)

/** The attachment ids of the opened mail saved to the device, and those being downloaded. */
data class MailDetailAttachmentDownloadState(
    val downloadedIds: Set<String>,
    val downloadingIds: Set<String>
)
