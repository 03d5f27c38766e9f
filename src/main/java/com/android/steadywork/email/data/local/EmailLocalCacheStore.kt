/*
 * Prepares cached message records for storage. It can merge full-detail content from an earlier
 * record into a lighter update of the same message. It also flattens a record into ContentValues
 * keyed by column name. Booleans are stored as 1 or 0, and absent timestamps or participant keys
 * are written as explicit nulls.
 */
package com.android.steadywork.email.data.local

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import com.android.steadywork.email.api.EmailAccountKey
import com.android.steadywork.email.api.EmailHostIdentity
import com.android.steadywork.email.domain.EmailAccountArtifactCleaner
import com.android.steadywork.email.domain.EmailFolderKind
import com.android.steadywork.email.domain.EmailFolderSummary
import com.android.steadywork.email.domain.EmailMessageKey
import com.android.steadywork.email.domain.EmailMessagePage
import com.android.steadywork.email.domain.EmailMessageSummary
import com.android.steadywork.email.domain.EmailPageCursor
import com.tencent.wcdb.compat.SQLiteDatabase
import java.io.Closeable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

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

/**
 * The per-owner mail cache of the new layer: one encrypted database per host user
 * (EmailLocalDatabase), holding every account's folders, messages, search index, drafts and failed
 * sends, keyed by account. Writes run one at a time; a closed store refuses every call.
 */
class EmailLocalCacheStore private constructor(
    private val database: SQLiteDatabase,
) : EmailMailboxCache, Closeable {
    private val lock = Any()
    private var closed = false

    override fun loadFolders(key: EmailAccountKey): List<EmailFolderSummary> = read {
        database.rawQuery(
            "SELECT path, display_name, kind, flags, " +
                "(SELECT COUNT(*) FROM ${EmailLocalDatabaseSchema.MESSAGE_TABLE} d " +
                "WHERE d.account_key = f.account_key AND d.folder = f.path AND d.is_read = 0) AS unread " +
                "FROM ${EmailLocalDatabaseSchema.FOLDER_TABLE} f WHERE account_key = ? ORDER BY path",
            arrayOf(key.value),
        ).use { cursor ->
            buildList {
                while (cursor.moveToNext()) {
                    // A kind name this version doesn't know is shown as the user's own folder.
                    val kind = cursor.getString(2).toFolderKind() ?: EmailFolderKind.CUSTOM
                    add(EmailFolderSummary(cursor.getString(0), cursor.getString(1), kind, cursor.getInt(4), cursor.getInt(3)))
                }
            }
        }
    }

    override fun replaceFolders(key: EmailAccountKey, folders: Collection<EmailCachedFolderRecord>) = write {
        val paths = folders.map { it.serverPath }.toSet()
        database.rawQuery("SELECT path FROM ${EmailLocalDatabaseSchema.FOLDER_TABLE} WHERE account_key = ?", arrayOf(key.value)).use { cursor ->
            buildList { while (cursor.moveToNext()) add(cursor.getString(0)) }
        }.filterNot { it in paths }.forEach { gone ->
            database.delete(EmailLocalDatabaseSchema.FOLDER_TABLE, "account_key = ? AND path = ?", arrayOf(key.value, gone))
        }
        val now = System.currentTimeMillis()
        folders.forEach { folder ->
            database.replaceOrThrow(
                EmailLocalDatabaseSchema.FOLDER_TABLE,
                null,
                ContentValues().apply {
                    put("account_key", key.value)
                    put("path", folder.serverPath)
                    put("display_name", folder.name)
                    put("kind", folder.folderKind.name)
                    put("unread_count", unreadCount(key, folder.serverPath))
                    put("flags", folder.flags)
                    put("updated_at", now)
                },
            )
        }
    }

    override fun loadMessages(key: EmailAccountKey, folderPath: String, cursor: EmailPageCursor?, limit: Int): EmailMessagePage = read {
        require(limit > 0) { "Page size must be positive" }
        // Newest first (the folder index's order); a message without a date comes after all dated ones.
        val (after, afterArgs) = when {
            cursor == null -> "" to emptyArray()
            cursor.receivedAtMillis == null -> " AND received_date IS NULL AND uid < ?" to arrayOf(cursor.uid.toString())
            else -> " AND (received_date < ? OR (received_date = ? AND uid < ?) OR received_date IS NULL)" to
                arrayOf(cursor.receivedAtMillis.toString(), cursor.receivedAtMillis.toString(), cursor.uid.toString())
        }
        val records = database.rawQuery(
            "SELECT * FROM ${EmailLocalDatabaseSchema.MESSAGE_TABLE} WHERE account_key = ? AND folder = ?$after " +
                "ORDER BY received_date DESC, uid DESC LIMIT ?",
            arrayOf(key.value, folderPath, *afterArgs, (limit + 1).toString()),
        ).use { it.records() }
        val page = records.take(limit)
        EmailMessagePage(
            messages = page.map { it.toSummary() },
            nextCursor = if (records.size > limit) page.last().let { EmailPageCursor(it.receivedAtMillis, it.key.uid) } else null,
        )
    }

    override fun upsertMessages(messages: Collection<EmailCachedMessageRecord>) = write {
        messages.forEach { incoming ->
            val record = incoming.preservingFullDetails(find(incoming.key))
            database.replaceOrThrow(EmailLocalDatabaseSchema.MESSAGE_TABLE, null, record.toContentValues())
            deleteSearchRow(record.key)
            database.insertOrThrow(
                EmailLocalDatabaseSchema.SEARCH_TABLE,
                null,
                ContentValues().apply {
                    put("uid", record.key.uid)
                    put("account_key", record.key.accountKey.value)
                    put("folder", record.key.folderPath)
                    put("subject", record.subject)
                    put("from_name", record.senderName)
                    put("from_email", record.senderAddress)
                    put("to_recipients", record.toRecipients)
                    put("cc", record.ccRecipients)
                    put("preview", record.preview)
                    put("body", record.plainTextBody)
                },
            )
        }
    }

    override fun deleteMissingMessages(key: EmailAccountKey, folderPath: String, serverUids: Set<Long>): Int = write {
        val missing = database.rawQuery(
            "SELECT uid FROM ${EmailLocalDatabaseSchema.MESSAGE_TABLE} WHERE account_key = ? AND folder = ?",
            arrayOf(key.value, folderPath),
        ).use { cursor -> buildList { while (cursor.moveToNext()) add(cursor.getLong(0)) } }.filterNot { it in serverUids }
        missing.forEach { uid ->
            val messageKey = EmailMessageKey(key, folderPath, uid)
            database.delete(EmailLocalDatabaseSchema.MESSAGE_TABLE, "account_key = ? AND folder = ? AND uid = ?", arrayOf(key.value, folderPath, uid.toString()))
            deleteSearchRow(messageKey)
        }
        missing.size
    }

    override fun searchAllFolders(key: EmailAccountKey, query: String): List<EmailMessageSummary> = read {
        val terms = query.trim().split(Regex("\\s+")).filter { it.isNotBlank() }
        if (terms.isEmpty()) return@read emptyList()
        // Each word is a quoted prefix term (inner quotes doubled); all must match.
        val match = terms.joinToString(" AND ") { "\"" + it.replace("\"", "\"\"") + "\"*" }
        val message = EmailLocalDatabaseSchema.MESSAGE_TABLE
        val search = EmailLocalDatabaseSchema.SEARCH_TABLE
        database.rawQuery(
            "SELECT $message.* FROM $message INNER JOIN $search ON $message.uid = $search.uid AND " +
                "$message.account_key = $search.account_key AND $message.folder = $search.folder " +
                "WHERE $search MATCH ? AND $message.account_key = ? ORDER BY $message.received_date DESC, $message.uid DESC",
            arrayOf(match, key.value),
        ).use { cursor -> cursor.records().map { it.toSummary() } }
    }

    internal fun cleanupAdapters(): EmailLocalCacheCleanupAdapters = EmailLocalCacheCleanupAdapters(
        messageCleaner = cleaner(EmailLocalDatabaseSchema.MESSAGE_TABLE),
        folderCleaner = cleaner(EmailLocalDatabaseSchema.FOLDER_TABLE),
        searchIndexCleaner = cleaner(EmailLocalDatabaseSchema.SEARCH_TABLE),
        draftCleaner = cleaner(EmailLocalDatabaseSchema.DRAFT_TABLE),
        failedSendCleaner = cleaner(EmailLocalDatabaseSchema.FAILED_SEND_TABLE),
    )

    /** The draft rows of this database, each transaction under the store's lock. */
    fun draftStore(): EmailDraftStore = object : EmailDraftStore {
        override fun <T> transaction(block: (EmailDraftTransaction) -> T): T = write { block(draftTransaction) }
    }

    override fun close() {
        synchronized(lock) {
            if (!closed) {
                closed = true
                database.close()
            }
        }
    }

    private val draftTransaction = object : EmailDraftTransaction {
        override fun read(key: EmailAccountKey, draftId: String): EmailDraftRecord? =
            drafts("account_key = ? AND id = ?", arrayOf(key.value, draftId)).firstOrNull()

        override fun list(key: EmailAccountKey): List<EmailDraftRecord> = drafts("account_key = ?", arrayOf(key.value))

        override fun upsert(record: EmailDraftRecord) {
            database.replaceOrThrow(
                EmailLocalDatabaseSchema.DRAFT_TABLE,
                null,
                ContentValues().apply {
                    put("id", record.draftId)
                    put("account_key", record.accountKey.value)
                    put("payload_json", record.payloadJson)
                    put("created_at", record.createdAtMillis)
                    put("updated_at", record.updatedAtMillis)
                },
            )
        }

        override fun delete(key: EmailAccountKey, draftId: String) {
            database.delete(EmailLocalDatabaseSchema.DRAFT_TABLE, "account_key = ? AND id = ?", arrayOf(key.value, draftId))
        }

        private fun drafts(where: String, args: Array<String>): List<EmailDraftRecord> = database.rawQuery(
            "SELECT account_key, id, payload_json, created_at, updated_at FROM ${EmailLocalDatabaseSchema.DRAFT_TABLE} " +
                "WHERE $where ORDER BY updated_at DESC",
            args,
        ).use { cursor ->
            buildList {
                while (cursor.moveToNext()) {
                    add(EmailDraftRecord(EmailAccountKey(cursor.getString(0)), cursor.getString(1), cursor.getString(2), cursor.getLong(3), cursor.getLong(4)))
                }
            }
        }
    }

    private fun cleaner(table: String) = object : EmailAccountArtifactCleaner {
        override suspend fun clear(key: EmailAccountKey) {
            withContext(Dispatchers.IO) {
                write { database.delete(table, "account_key = ?", arrayOf(key.value)) }
            }
        }
    }

    private fun unreadCount(key: EmailAccountKey, folderPath: String): Int = database.rawQuery(
        "SELECT COUNT(*) FROM ${EmailLocalDatabaseSchema.MESSAGE_TABLE} WHERE account_key = ? AND folder = ? AND is_read = 0",
        arrayOf(key.value, folderPath),
    ).use { if (it.moveToFirst()) it.getInt(0) else 0 }

    private fun find(key: EmailMessageKey): EmailCachedMessageRecord? = database.rawQuery(
        "SELECT * FROM ${EmailLocalDatabaseSchema.MESSAGE_TABLE} WHERE account_key = ? AND folder = ? AND uid = ?",
        arrayOf(key.accountKey.value, key.folderPath, key.uid.toString()),
    ).use { it.records().firstOrNull() }

    private fun deleteSearchRow(key: EmailMessageKey) {
        database.delete(
            EmailLocalDatabaseSchema.SEARCH_TABLE,
            "uid = ? AND account_key = ? AND folder = ?",
            arrayOf(key.uid.toString(), key.accountKey.value, key.folderPath),
        )
    }

    private fun Cursor.records(): List<EmailCachedMessageRecord> = buildList {
        while (moveToNext()) {
            fun text(column: String) = getString(getColumnIndexOrThrow(column)).orEmpty()
            fun long(column: String) = getLong(getColumnIndexOrThrow(column))
            fun nullableLong(column: String) = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getLong(it) }
            val flags = long("flags").toInt()
            add(
                EmailCachedMessageRecord(
                    key = EmailMessageKey(EmailAccountKey(text("account_key")), text("folder"), long("uid")),
                    sequenceNumber = long("sequence_number"),
                    subject = text("subject"),
                    senderName = text("from_name"),
                    senderAddress = text("from_email"),
                    toRecipients = text("to_recipients"),
                    ccRecipients = text("cc"),
                    bccRecipients = text("bcc"),
                    sentAtMillis = nullableLong("date"),
                    receivedAtMillis = nullableLong("received_date"),
                    hasAttachments = long("has_attachments") != 0L,
                    isRead = long("is_read") != 0L,
                    isStarred = long("is_flagged") != 0L,
                    preview = text("preview"),
                    size = long("size"),
                    htmlBody = text("html_body"),
                    plainTextBody = text("plain_text_body"),
                    attachments = text("attachments"),
                    inlineAttachments = text("inline_attachments"),
                    messageId = text("message_id"),
                    inReplyTo = text("in_reply_to"),
                    referencesHeader = text("references_header"),
                    isFullDetail = long("is_full_detail") != 0L,
                    isExternal = long("is_external") != 0L,
                    isDraft = flags and DRAFT_FLAG != 0,
                    flags = flags,
                    originalFlags = long("original_flags").toInt(),
                    customFlags = text("custom_flags"),
                    participantKey = getColumnIndexOrThrow("participant_key").let { if (isNull(it)) null else getString(it) },
                    updatedAtMillis = long("updated_at"),
                ),
            )
        }
    }

    private fun EmailCachedMessageRecord.toSummary() = EmailMessageSummary(
        key = key,
        subject = subject,
        senderName = senderName,
        senderAddress = senderAddress,
        preview = preview,
        sentAtMillis = sentAtMillis,
        receivedAtMillis = receivedAtMillis,
        isRead = isRead,
        isStarred = isStarred,
        hasAttachments = hasAttachments,
    )

    private fun <T> read(block: () -> T): T = synchronized(lock) {
        check(!closed) { "Email cache is closed" }
        block()
    }

    private fun <T> write(block: () -> T): T = synchronized(lock) {
        check(!closed) { "Email cache is closed" }
        database.beginTransaction()
        try {
            block().also { database.setTransactionSuccessful() }
        } finally {
            database.endTransaction()
        }
    }

    companion object {
        private const val DRAFT_FLAG = 16

        /** Opens (creating when new) the cache database of [identity]'s owner. */
        fun open(context: Context, identity: EmailHostIdentity): EmailLocalCacheStore =
            EmailLocalCacheStore(EmailLocalDatabase(context, EmailOwnerStorageScopeFactory.create(identity)).open())
    }
}
