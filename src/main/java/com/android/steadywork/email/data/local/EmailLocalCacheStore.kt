/*
 * Prepares cached message records for storage. It can merge full-detail content from an earlier
 * record into a lighter update of the same message. It also flattens a record into ContentValues
 * keyed by column name. Booleans are stored as 1 or 0, and absent timestamps or participant keys
 * are written as explicit nulls.
 */
package com.android.steadywork.email.data.local

import android.content.ContentValues
import com.android.steadywork.email.domain.EmailFolderKind

/**
 * Maps true to 1 and false to 0 for the integer flag columns.
 */
private fun asInt(value: Boolean): Int = if (value) 1 else 0

fun EmailCachedMessageRecord.preservingFullDetails(previous: EmailCachedMessageRecord?): EmailCachedMessageRecord {
    // Returns the record unchanged when it already has full details, when there is no full-detail
    // previous record, or when the previous record has a different key; only a summary update of
    // the same message is merged.
    if (isFullDetail || previous?.isFullDetail != true || previous.key != key) return this

    // Keeps the new summary fields but restores bodies, attachments and related detail from the
    // previous record; a blank new preview falls back to the old preview.
    return copy(
        preview = preview.ifBlank { previous.preview },
        htmlBody = previous.htmlBody,
        plainTextBody = previous.plainTextBody,
        attachments = previous.attachments,
        inlineAttachments = previous.inlineAttachments,
        isFullDetail = true,
        isExternal = previous.isExternal,
        hasAttachments = previous.hasAttachments,
        participantKey = previous.participantKey,
    )
}

private fun EmailCachedMessageRecord.toContentValues(): ContentValues = ContentValues().apply {
    put("uid", key.uid.toLong())
    put("sequence_number", sequenceNumber)
    put("subject", subject)
    put("from_name", senderName)
    put("from_email", senderAddress)
    put("to_recipients", toRecipients)
    // The date_string column is always written empty, while the timestamps go into date and
    // received_date.
    put("date_string", "")
    // A null timestamp is written with putNull, so the column is set to NULL rather than omitted
    // from the values.
    sentAtMillis?.let { put("date", it) } ?: putNull("date")
    receivedAtMillis?.let { put("received_date", it) } ?: putNull("received_date")
    put("has_attachments", asInt(hasAttachments))
    put("is_read", asInt(isRead))
    put("is_flagged", asInt(isStarred))
    put("preview", preview)
    put("size", size.toLong())
    put("cc", ccRecipients)
    put("bcc", bccRecipients)
    put("html_body", htmlBody)
    put("plain_text_body", plainTextBody)
    put("attachments", attachments)
    put("inline_attachments", inlineAttachments)
    put("message_id", messageId)
    put("in_reply_to", inReplyTo)
    put("references_header", referencesHeader)
    put("is_full_detail", asInt(isFullDetail))
    put("is_external", asInt(isExternal))
    put("account_key", key.accountKey.value)
    put("folder", key.folderPath)
    put("flags", flags)
    put("original_flags", originalFlags)
    put("custom_flags", customFlags)
    participantKey?.let { put("participant_key", it) } ?: putNull("participant_key")
    put("updated_at", updatedAtMillis)
}

/**
 * Returns null instead of throwing when the string matches no EmailFolderKind constant name.
 */
private fun String.toFolderKind(): EmailFolderKind? = runCatching { EmailFolderKind.valueOf(this) }.getOrNull()
