/*
 * Converts MailCore IMAP folders and messages into local cache records. Folders go through
 * SystemEmailFolderClassifier and are dropped when it returns no kind. Messages take header
 * fields, flag state and caller-supplied preview, bodies and attachments. mapMessages is the batch
 * path and matches previews and attachments to each message by UID. Address lists and multi-valued
 * headers are flattened to strings, and attachment metadata becomes Gson JSON.
 */
package com.android.steadywork.email.data.mailcore

import com.android.steadywork.email.api.EmailAccountKey
import com.android.steadywork.email.data.local.EmailCachedFolderRecord
import com.android.steadywork.email.data.local.EmailCachedMessageRecord
import com.android.steadywork.email.domain.EmailFolderKind
import com.android.steadywork.email.domain.EmailMessageKey
import com.android.steadywork.email.domain.SystemEmailFolderClassifier
import com.android.steadywork.email.original.data.mailcore.MailDisplayTextResolver
import com.android.steadywork.email.original.data.mailcore.MailMimeHeaderDecoder
import com.google.gson.Gson
import com.libmailcore.Address
import com.libmailcore.IMAPFolder
import com.libmailcore.IMAPMessage

class MailCoreEmailCacheMapper constructor(
    private val gson: Gson = Gson(),
) {

    fun mapFolder(
        folder: IMAPFolder,
        messageCount: Int = 0,
    ): EmailCachedFolderRecord? {
        val serverPath = folder.path.orEmpty()
        // The name is the last path segment, so "INBOX/Work" with delimiter '/' gives "Work". A
        // path without the delimiter is kept whole, and a blank result falls back to the full
        // path.
        val name = serverPath.substringAfterLast(folder.delimiter).ifBlank { serverPath }
        // A null classification makes the whole method return null, so no record is built for that
        // folder.
        val folderKind: EmailFolderKind = SystemEmailFolderClassifier.classify(
            path = serverPath,
            flags = folder.flags,
            delimiter = folder.delimiter,
        ) ?: return null

        return EmailCachedFolderRecord(
            serverPath = serverPath,
            name = name,
            folderKind = folderKind,
            messageCount = messageCount.coerceAtLeast(0),
            flags = folder.flags,
        )
    }

    fun mapMessage(
        accountKey: EmailAccountKey,
        folderPath: String,
        message: IMAPMessage,
        preview: String = "",
        attachments: List<EmailAttachmentMetadata> = emptyList(),
        htmlBody: String = "",
        plainTextBody: String = "",
        isDraft: Boolean = false,
    ): EmailCachedMessageRecord {
        val header = message.header
        // Read and starred come from the current server flags, while the raw and original flags
        // are stored unchanged below.
        val flags = MailCoreMessageFlagState.fromCurrentFlags(message.flags)
        // Without a header, the text fields are empty and both timestamps are null. hasAttachments
        // reflects only the supplied list, and an empty list is stored as "[]".
        return EmailCachedMessageRecord(
            key = EmailMessageKey(
                accountKey = accountKey,
                folderPath = folderPath,
                uid = message.uid.toLong(),
            ),
            sequenceNumber = message.sequenceNumber.toLong(),
            subject = MailMimeHeaderDecoder.decodeValue(header?.subject.orEmpty()),
            senderName = header?.from?.displayName.orEmpty(),
            senderAddress = header?.from?.mailbox.orEmpty(),
            toRecipients = encodeAddresses(header?.to),
            ccRecipients = encodeAddresses(header?.cc),
            bccRecipients = encodeAddresses(header?.bcc),
            sentAtMillis = header?.date?.time,
            receivedAtMillis = header?.receivedDate?.time,
            hasAttachments = attachments.isNotEmpty(),
            isRead = flags.isRead,
            isStarred = flags.isStarred,
            preview = MailDisplayTextResolver.plainPreview(preview),
            size = message.size.toLong(),
            htmlBody = htmlBody,
            plainTextBody = plainTextBody,
            attachments = gson.toJson(attachments),
            messageId = header?.messageID.orEmpty(),
            inReplyTo = encodeHeaderValues(header?.inReplyTo),
            referencesHeader = encodeHeaderValues(header?.references),
            isDraft = isDraft,
            flags = message.flags,
            originalFlags = message.originalFlags,
            customFlags = encodeHeaderValues(message.customFlags),
        )
    }

    fun mapMessages(
        accountKey: EmailAccountKey,
        folderPath: String,
        messages: Collection<IMAPMessage>,
        previews: Map<Long, String> = emptyMap(),
        attachmentsByUid: Map<Long, List<EmailAttachmentMetadata>> = emptyMap(),
    ): List<EmailCachedMessageRecord> {
        // A message with no preview or attachment entry gets an empty preview and no attachments.
        // Its bodies stay empty and isDraft stays false.
        return messages.map { message ->
            mapMessage(
                accountKey = accountKey,
                folderPath = folderPath,
                message = message,
                preview = previews[message.uid.toLong()].orEmpty(),
                attachments = attachmentsByUid[message.uid.toLong()].orEmpty(),
            )
        }
    }

    private fun encodeAddresses(
        addresses: List<Address>?,
    ): String {
        // A null list encodes as empty. Any exception or null result from MailCore yields ""
        // rather than failing the message mapping.
        return runCatching {
            Address.RFC822StringForAddresses(addresses.orEmpty())
        }.getOrNull().orEmpty()
    }

    private fun encodeHeaderValues(
        values: List<String>?,
    ): String {
        // Null or empty input gives "", and a single value is stored with no separator.
        return values.orEmpty().joinToString(HEADER_VALUE_SEPARATOR)
    }

    private companion object {
        const val HEADER_VALUE_SEPARATOR = "\u001E"
    }
}
