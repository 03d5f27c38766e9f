/*
 * Keeps a local SQLite cache of IMAP mail per account key and folder. It holds message rows with
 * headers, flags, bodies and attachment metadata, an index table that mirrors the searchable text
 * of each row, a per-account folder list, and a table recording which folder a message came from
 * before it went to junk. One process-wide instance opens the database once, falling back to a
 * legacy database when an encrypted migration fails and that fallback is allowed. Every public
 * method of the store is synchronized on it, so calls through the store run one at a time. Writes
 * go through saveInTransaction, which merges the incoming IMAPMessage with the cached row so that
 * values missing from a partial fetch keep their stored versions, and which rewrites the index row
 * at the same time. Reads go through query, which maps rows to CachedMail newest first; content
 * saves announce the account, folder and uid on contentUpdates.
 */
package com.android.steadywork.email.original.data.local

import android.content.ContentValues
import android.content.Context
import android.database.Cursor

import com.android.steadywork.email.api.EmailAccountKey
import com.android.steadywork.email.api.EmailAccountKeyFactory
import com.android.steadywork.email.api.EmailAccountKind
import com.android.steadywork.email.api.EmailAccountSummary
import com.android.steadywork.email.api.EmailHostIdentity
import com.android.steadywork.email.original.data.mailcore.MailAttachmentMetadata
import com.android.steadywork.email.original.data.mailcore.MailBodyRenderer
import com.android.steadywork.email.original.data.mailcore.MailDisplayTextResolver
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.libmailcore.Address
import com.libmailcore.IMAPMessage
import com.libmailcore.IndexSet
import com.libmailcore.MessageHeader
import com.tencent.wcdb.compat.SQLiteDatabase

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import java.util.Date

/**
 * A process-wide singleton obtained through getInstance. The constructor opens and initializes the
 * database at once, so creating the store does disk work and can throw when initialization fails
 * and no legacy fallback applies.
 */
class MailCacheStore private constructor(context: Context) {

    /**
     * The application context is held rather than the caller's, so the long-lived singleton does
     * not keep an activity or service alive.
     */
    private val applicationContext = context.applicationContext
    private val gson = Gson()
    /**
     * Each item is the account key, folder path and uid of a message. Up to 64 items are buffered
     * for slow collectors and the oldest are dropped beyond that, so tryEmit never suspends. With
     * no replay, an item emitted while nobody collects is not kept.
     */
    private val mutableContentUpdates = MutableSharedFlow<Triple<String, String, Long>>(
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * Read-only view for collectors; items arrive only from updateFullContent and
     * saveSearchPreview, after their transactions commit.
     */
    val contentUpdates: SharedFlow<Triple<String, String, Long>> = mutableContentUpdates.asSharedFlow()
    private val storage = MailCacheStorage(applicationContext)
    private val databaseInitializer = MailCacheDatabaseInitializer(storage)
    /**
     * Assigned from the open result, and reassigned at most once in init when the legacy database
     * replaces the encrypted one; no other code writes it.
     */
    private var database: SQLiteDatabase

    init {
        // The open result carries whether the database is encrypted and whether falling back to
        // the legacy database is permitted; both flags decide the catch branch below.
        val openResult = storage.open()
        database = openResult.database
        try {
            databaseInitializer.initializeDatabase(database, openResult)
        } catch (error: Throwable) {
            // Only an encrypted database whose fallback is allowed is recovered. Any other
            // initialization failure propagates out of the constructor and out of getInstance,
            // leaving instance unset so the next call tries again.
            if (!openResult.usesEncryptedDatabase || !openResult.canUseLegacyOnMigrationFailure) {
                throw error
            }
            // The failed handle is closed quietly first, so a close error cannot stop the switch
            // to the legacy database.
            runCatching { database.close() }
            database = storage.openLegacyDatabase()
            databaseInitializer.initializeLegacyDatabase(database)
        }
    }

    @Synchronized
    fun addCustomFlagByMessageId(
        accountKey: String,
        folderPath: String,
        messageId: String,
        flag: String,
    ) {
        // trim removes every leading and trailing angle bracket, and both the bare and the
        // bracketed forms are compared case-insensitively, so a stored id "<Abc>" is found from
        // "abc" or "<ABC>".
        val normalizedMessageId = messageId.trim('<', '>')
        // Flags come from the first matching row only. With no match the list is empty, and the
        // update below then changes no rows.
        val existingFlags = database.rawQuery(
            "SELECT custom_flags FROM $TABLE_NAME " +
                "WHERE account_email = ? AND folder = ? " +
                "AND (LOWER(message_id) = LOWER(?) OR LOWER(message_id) = LOWER(?)) LIMIT 1",
            arrayOf(accountKey, folderPath, normalizedMessageId, "<$normalizedMessageId>"),
        ).use { cursor ->
            if (cursor.moveToFirst()) {
                decodeFlags(cursor.getString(0))
            } else {
                emptyList()
            }
        }
        // distinct keeps a repeated call from storing the same flag twice. The merged list is
        // written to every row in this folder whose id matches, not only the row that was read.
        val updatedFlags = (existingFlags + flag).distinct()
        database.execSQL(
            "UPDATE $TABLE_NAME SET custom_flags = ?, updated_at = ? " +
                "WHERE account_email = ? AND folder = ? " +
                "AND (LOWER(message_id) = LOWER(?) OR LOWER(message_id) = LOWER(?))",
            arrayOf(
                encodeFlags(updatedFlags),
                System.currentTimeMillis(),
                accountKey,
                folderPath,
                normalizedMessageId,
                "<$normalizedMessageId>",
            ),
        )
    }

    @Synchronized
    fun all(accountKey: String, folderPath: String): List<CachedMail> {
        // Returns every cached message of the folder, newest first by query's ordering.
        return query(
            selection = "$TABLE_NAME.account_email = ? AND $TABLE_NAME.folder = ?",
            selectionArgs = arrayOf(accountKey, folderPath),
        )
    }

    @Synchronized
    fun allFolders(accountKey: String): List<CachedMailFolder> {
        // A blank account key returns no folders without touching the database.
        if (accountKey.isBlank()) {
            return emptyList()
        }
        // Folders come back sorted by path ignoring case, so "archive" sorts before "Inbox".
        return database.query(
            false,
            FOLDER_TABLE,
            arrayOf("path", "display_name", "flags"),
            "account_email = ?",
            arrayOf(accountKey),
            null,
            null,
            "path COLLATE NOCASE ASC",
            null,
        ).use { cursor ->
            buildList {
                while (cursor.moveToNext()) {
                    add(
                        CachedMailFolder(
                            path = cursor.getString(cursor.getColumnIndexOrThrow("path")),
                            displayName = cursor.getString(cursor.getColumnIndexOrThrow("display_name")),
                            flags = cursor.getInt(cursor.getColumnIndexOrThrow("flags")),
                        ),
                    )
                }
            }
        }
    }

    @Synchronized
    fun appendReadReceiptMarker(accountKey: String, folderPath: String, uid: Long) {
        // Only the handled marker and the timestamp change. saveInTransaction treats this marker
        // as sticky, so later saves of the message keep it set.
        val values = ContentValues().apply {
            put("is_read_receipt_handled", 1)
            put("updated_at", System.currentTimeMillis())
        }
        database.update(
            TABLE_NAME,
            values,
            "uid = ? AND account_email = ? AND folder = ?",
            arrayOf(uid.toString(), accountKey, folderPath),
        )
    }

    @Synchronized
    fun cachedDataSizeBytes(): Long {
        // Sums the UTF-8 byte lengths of the listed text columns in three tables. It measures
        // cached text rather than the database file, and the junk-origin table is not counted.
        return tableTextSizeBytes(TABLE_NAME, CACHE_TEXT_COLUMNS) +
            tableTextSizeBytes(FOLDER_TABLE, FOLDER_CACHE_TEXT_COLUMNS) +
            tableTextSizeBytes(FTS_TABLE, FTS_CACHE_TEXT_COLUMNS)
    }

    @Synchronized
    fun clearAccountData(accountKey: String) {
        // The account's index, message, folder and junk-origin rows go in one transaction. Either
        // all four deletes commit, or an exception rolls every one of them back.
        database.beginTransaction()
        try {
            database.delete(FTS_TABLE, "account_email = ?", arrayOf(accountKey))
            database.delete(TABLE_NAME, "account_email = ?", arrayOf(accountKey))
            database.delete(FOLDER_TABLE, "account_email = ?", arrayOf(accountKey))
            database.delete("email_junk_origins", "account_email = ?", arrayOf(accountKey))
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    @Synchronized
    fun clearCachedData() {
        database.beginTransaction()
        try {
            database.delete(FTS_TABLE, null, null)
            database.delete(TABLE_NAME, null, null)
            database.delete(FOLDER_TABLE, null, null)
            database.delete("email_junk_origins", null, null)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        // VACUUM runs after the transaction has ended because SQLite refuses it inside one. It
        // rebuilds the file so that the freed pages shrink the database on disk.
        database.execSQL("VACUUM")
    }

    @Synchronized
    fun delete(accountKey: String, folderPath: String, uid: Long) {
        // A single uid goes through the batch path, so its index row is removed along with the
        // message row.
        deleteBatch(accountKey, folderPath, listOf(uid))
    }

    @Synchronized
    fun deleteBatch(accountKey: String, folderPath: String, uids: Collection<Long>) {
        // Duplicates are dropped, and an empty collection returns before any transaction is
        // opened.
        val uniqueUids = uids.distinct()
        if (uniqueUids.isEmpty()) return
        database.beginTransaction()
        try {
            uniqueUids.forEach { uid ->
                deleteFts(accountKey, folderPath, uid)
                database.delete(
                    TABLE_NAME,
                    "uid = ? AND account_email = ? AND folder = ?",
                    arrayOf(uid.toString(), accountKey, folderPath),
                )
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    @Synchronized
    fun deleteJunkOrigin(accountKey: String, junkFolderPath: String, message: IMAPMessage) {
        // Both key forms are deleted: the uid form from message.uid() and, when the header has a
        // usable Message-ID, the id form.
        listOfNotNull("uid:${message.uid()}", junkMessageIdKey(message)).forEach { key ->
            database.delete(
                "email_junk_origins",
                "account_email = ? AND junk_folder = ? AND message_key = ?",
                arrayOf(accountKey, junkFolderPath, key),
            )
        }
    }

    @Synchronized
    fun deleteMissingMessages(
        accountKey: String,
        folderPath: String,
        serverUids: IndexSet,
    ): Int {
        // A blank account or folder returns 0 without scanning.
        if (accountKey.isBlank() || folderPath.isBlank()) {
            return 0
        }
        // Every cached uid of the folder is read and checked against the server's IndexSet in
        // memory, and those absent from the set are stale. Example: cached 10, 11 and 12 with a
        // server set of 10 and 12 gives stale [11], and the method returns 1.
        val staleUids = database.query(
            false,
            TABLE_NAME,
            arrayOf("uid"),
            "account_email = ? AND folder = ?",
            arrayOf(accountKey, folderPath),
            null,
            null,
            null,
            null,
        ).use { cursor ->
            buildList {
                while (cursor.moveToNext()) {
                    val uid = cursor.getLong(cursor.getColumnIndexOrThrow("uid"))
                    if (!serverUids.containsIndex(uid)) {
                        add(uid)
                    }
                }
            }
        }
        if (staleUids.isEmpty()) {
            return 0
        }
        // Stale rows and their index rows are deleted together in one transaction. The returned
        // count is the number of uids found stale.
        database.beginTransaction()
        try {
            staleUids.forEach { uid ->
                deleteFts(accountKey, folderPath, uid)
                database.delete(
                    TABLE_NAME,
                    "uid = ? AND account_email = ? AND folder = ?",
                    arrayOf(uid.toString(), accountKey, folderPath),
                )
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        return staleUids.size
    }

    @Synchronized
    fun find(accountKey: String, folderPath: String, uid: Long): CachedMail? {
        return query(
            selection = "$TABLE_NAME.account_email = ? AND $TABLE_NAME.folder = ? AND $TABLE_NAME.uid = ?",
            selectionArgs = arrayOf(accountKey, folderPath, uid.toString()),
        ).firstOrNull()
    }

    @Synchronized
    fun findByUids(accountKey: String, folderPath: String, uids: Collection<Long>): Map<Long, CachedMail> {
        // Empty input returns an empty map without a query. Otherwise one placeholder is bound for
        // each distinct uid.
        if (uids.isEmpty()) return emptyMap()
        val requestedUids = uids.distinct()
        // Uids that are not cached are simply absent from the returned map.
        return query(
            selection = "$TABLE_NAME.account_email = ? AND $TABLE_NAME.folder = ? " +
                "AND $TABLE_NAME.uid IN (${requestedUids.joinToString(",") { "?" }})",
            selectionArgs = arrayOf(accountKey, folderPath) + requestedUids.map { uid -> uid.toString() },
        ).associateBy { it.uid }
    }

    @Synchronized
    fun findCorporateMailbox(identity: EmailHostIdentity): EmailAccountSummary? {
        // Builds the corporate key for the identity with "cache" as its last part, then strips the
        // trailing "5:cache". The remaining prefix is compared with the stored account keys.
        val prefix = EmailAccountKeyFactory
            .corporate(identity.ownerUserId, identity.enterpriseId, "cache")
            .value
            .removeSuffix("5:cache")
        // substr compares the first prefix.length characters exactly, so characters that would be
        // wildcards in LIKE have no effect. Accounts are grouped and ordered by their latest
        // update, most recent first.
        return database.rawQuery(
            "SELECT account_email FROM $TABLE_NAME " +
                "WHERE substr(account_email, 1, ?) = ? " +
                "GROUP BY account_email ORDER BY MAX(updated_at) DESC",
            arrayOf(prefix.length.toString(), prefix),
        ).use { cursor ->
            var selected: EmailAccountSummary? = null
            // The loop stops at the first key that parses. A malformed key is skipped and the next
            // most recent one is tried, and null is returned when none parses.
            while (selected == null && cursor.moveToNext()) {
                val accountKey = cursor.getString(0)
                // After the prefix comes "<length>:<value of that length>:<mailbox>".
                val encodedEmail = accountKey.removePrefix(prefix)
                val addressLength = encodedEmail.substringBefore(':').toIntOrNull() ?: continue
                val suffix = encodedEmail.substringAfter(':')
                // Example: a remainder "3:abc:box" gives length 3 and suffix "abc:box". suffix[3]
                // is ':', so the mailbox is "box". A non-positive length, a suffix that is too
                // short, or a missing colon at that position skips the key.
                if (addressLength <= 0 || suffix.length <= addressLength || suffix[addressLength] != ':') {
                    continue
                }
                val mailboxEmail = suffix.substring(addressLength + 1)
                // A blank mailbox, or one that holds another colon, is rejected.
                if (mailboxEmail.isBlank() || mailboxEmail.contains(':')) {
                    continue
                }
                // The summary's key drops the last colon and the mailbox, so "...3:abc:box"
                // becomes "...3:abc". The mailbox is passed as both of the next two fields.
                selected = EmailAccountSummary(
                    EmailAccountKey(accountKey.substringBeforeLast(':')),
                    mailboxEmail,
                    mailboxEmail,
                    EmailAccountKind.CORPORATE,
                    true,
                )
            }
            selected
        }
    }

    @Synchronized
    fun findJunkOrigin(accountKey: String, junkFolderPath: String, message: IMAPMessage): String? {
        // The uid key is tried before the id key. The first key that has a stored row supplies the
        // source folder; null means neither key is recorded.
        return listOfNotNull("uid:${message.uid()}", junkMessageIdKey(message)).firstNotNullOfOrNull { key ->
            database.query(
                "email_junk_origins",
                arrayOf("source_folder"),
                "account_email = ? AND junk_folder = ? AND message_key = ?",
                arrayOf(accountKey, junkFolderPath, key),
                null,
                null,
                null,
            ).use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }
        }
    }

    @Synchronized
    fun markAsRead(accountKey: String, folderPath: String, uid: Long) {
        // The single-message forms reuse the batch paths, which drop duplicates and do nothing for
        // an empty list.
        markAsReadBatch(accountKey, folderPath, listOf(uid))
    }

    @Synchronized
    fun markAsReadBatch(accountKey: String, folderPath: String, uids: Collection<Long>) {
        updateReadState(accountKey, folderPath, uids, read = true)
    }

    @Synchronized
    fun markAsUnread(accountKey: String, folderPath: String, uid: Long) {
        markAsUnreadBatch(accountKey, folderPath, listOf(uid))
    }

    @Synchronized
    fun markAsUnreadBatch(accountKey: String, folderPath: String, uids: Collection<Long>) {
        updateReadState(accountKey, folderPath, uids, read = false)
    }

    @Synchronized
    fun save(
        accountKey: String,
        folderPath: String,
        message: IMAPMessage,
        preview: String = "",
        attachments: List<MailAttachmentMetadata> = emptyList(),
    ) {
        // Wraps the one message in maps keyed by its uid, so it takes the same merge path as a
        // batch.
        saveBatch(
            accountKey = accountKey,
            folderPath = folderPath,
            messages = listOf(message),
            previews = mapOf(message.uid() to preview),
            attachmentsByUid = mapOf(message.uid() to attachments),
        )
    }

    @Synchronized
    fun saveBatch(
        accountKey: String,
        folderPath: String,
        messages: List<IMAPMessage>,
        previews: Map<Long, String> = emptyMap(),
        attachmentsByUid: Map<Long, List<MailAttachmentMetadata>> = emptyMap(),
    ) {
        // Empty input returns before a transaction starts. Otherwise all messages commit together,
        // or none do if one save throws.
        if (messages.isEmpty()) return
        database.beginTransaction()
        try {
            messages.forEach { message ->
                saveInTransaction(
                    accountEmail = accountKey,
                    folder = folderPath,
                    message = message,
                    preview = previews[message.uid()].orEmpty(),
                    attachments = attachmentsByUid[message.uid()].orEmpty(),
                )
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    @Synchronized
    fun saveFolders(accountKey: String, folders: List<CachedMailFolder>) {
        if (accountKey.isBlank()) return
        database.beginTransaction()
        try {
            // The account's folder list is replaced as a whole: old rows are deleted and then the
            // given list is inserted. If any insert throws, the transaction rolls back and the old
            // list remains.
            database.delete(FOLDER_TABLE, "account_email = ?", arrayOf(accountKey))
            // Every folder row of this save shares one timestamp.
            val updatedAt = System.currentTimeMillis()
            folders.forEach { folder ->
                database.insertOrThrow(
                    FOLDER_TABLE,
                    null,
                    ContentValues().apply {
                        put("account_email", accountKey)
                        put("path", folder.path)
                        put("display_name", folder.displayName)
                        put("flags", folder.flags)
                        put("updated_at", updatedAt)
                    },
                )
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    @Synchronized
    fun saveJunkOrigin(
        accountKey: String,
        junkFolderPath: String,
        message: IMAPMessage,
        uid: Long?,
        sourceFolderPath: String,
    ) {
        // A positive uid yields "uid:N". Otherwise the header Message-ID without brackets yields
        // "id:...", and with neither nothing is stored. Example: uid null and Message-ID "<m1>"
        // give "id:m1". Lookups and deletes try the uid form from message.uid(), not from this
        // parameter.
        val messageKey = uid?.takeIf { it > 0 }?.let { "uid:$it" } ?: junkMessageIdKey(message) ?: return
        database.insertWithOnConflict(
            "email_junk_origins",
            null,
            ContentValues().apply {
                put("account_email", accountKey)
                put("junk_folder", junkFolderPath)
                put("message_key", messageKey)
                put("source_folder", sourceFolderPath)
            },
            // CONFLICT_REPLACE
            5,
        )
    }

    @Synchronized
    fun saveSearchPreview(
        accountKey: String,
        folderPath: String,
        message: IMAPMessage,
        preview: String,
        attachments: List<MailAttachmentMetadata>,
        htmlBody: String,
        plainTextBody: String,
        fallbackSize: Long?,
    ) {
        // The save does not mark the message as full detail, so a full-detail state already stored
        // is kept. The bodies passed in still overwrite the stored ones, even when empty.
        database.beginTransaction()
        try {
            saveInTransaction(
                accountEmail = accountKey,
                folder = folderPath,
                message = message,
                preview = preview,
                attachments = attachments,
                htmlBody = htmlBody,
                plainTextBody = plainTextBody,
                fallbackSize = fallbackSize,
            )
            // Attachments are then recorded as resolved at the current parser version, even when
            // saveInTransaction wrote 0.
            database.execSQL(
                "UPDATE $TABLE_NAME SET attachments_resolved = ? WHERE account_email = ? AND folder = ? AND uid = ?",
                arrayOf(ATTACHMENT_PARSER_VERSION, accountKey, folderPath, message.uid()),
            )
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        // Emits only after the transaction has ended, so collectors that read the row see
        // committed data.
        mutableContentUpdates.tryEmit(Triple(accountKey, folderPath, message.uid()))
    }

    /**
     * Builds one complete row from the message merged with the cached row, then rewrites the
     * message row and its index row. Every caller holds the instance lock and an open transaction.
     * A null body or a null markAsFullDetail means the stored value is kept. Only
     * updateFullContent passes true.
     */
    private fun saveInTransaction(
        accountEmail: String,
        folder: String,
        message: IMAPMessage,
        preview: String,
        attachments: List<MailAttachmentMetadata>,
        htmlBody: String? = null,
        plainTextBody: String? = null,
        fallbackSize: Long? = null,
        markAsFullDetail: Boolean? = null,
    ) {
        val header = message.header()
        // Read and star state come from the union of the current and original flags, so a bit set
        // in either one counts.
        val effectiveFlags = message.flags() or message.originalFlags()
        // Both reads of the existing row happen inside the caller's transaction, before the
        // REPLACE below overwrites that row.
        val existingBody = findBody(accountEmail, folder, message.uid())
        val existingMail = find(accountEmail, folder, message.uid())
        // Size order: the server size if it is positive, then fallbackSize if positive, then the
        // cached size only when it was marked resolved. Example: size 0 with fallback 2048 gives
        // 2048. Size 0, a null fallback and an unresolved cached row give null, which is written
        // as 0 with size_resolved 0.
        val resolvedSize = message.size().takeIf { it > 0 }
            ?: fallbackSize?.takeIf { it > 0 }
            ?: existingMail?.takeIf { it.sizeResolved }?.size
        // Cached keywords are merged in, so a keyword added locally, such as a training keyword,
        // survives a resave whose message lacks it.
        val resolvedCustomFlags = (
            message.customFlags().orEmpty() +
                existingMail?.customFlags.orEmpty()
            ).distinct()
        val senderEmail = header?.from()?.mailbox().orEmpty()
        val toRecipients = encodeAddresses(header?.to())
        val ccRecipients = encodeAddresses(header?.cc())
        val bccRecipients = encodeAddresses(header?.bcc())
        val values = ContentValues().apply {
            put("uid", message.uid())
            put("sequence_number", message.sequenceNumber())
            // A blank or missing header subject keeps the cached subject instead of erasing it.
            put(
                "subject",
                header?.subject()?.takeIf(String::isNotBlank)?.let(MailDisplayTextResolver::decodeHeaderValue)
                    ?: existingMail?.subject.orEmpty(),
            )
            // With no display name, the cached name is reused only if the sender mailbox is
            // unchanged. Failing that, a full-detail save uses the part of the mailbox before '@',
            // and any other save leaves the name empty.
            put(
                "from_name",
                header?.from()?.displayName().orEmpty().ifBlank {
                    existingMail?.takeIf { it.senderMailbox == senderEmail }?.senderName
                        ?: if (markAsFullDetail == true) {
                            senderEmail.substringBefore('@')
                        } else {
                            ""
                        }
                },
            )
            put("from_email", senderEmail)
            put("to_recipients", toRecipients)
            // date_string is always written empty. The dates are stored as epoch milliseconds, or
            // as NULL when absent.
            put("date_string", "")
            putDate(this, "date", header?.date())
            putDate(this, "received_date", header?.receivedDate())
            // On a full-detail save only the new attachment list decides, so a full fetch can
            // clear the mark. Other saves keep it set if any earlier data showed attachments.
            put(
                "has_attachments",
                if (
                    if (markAsFullDetail == true) {
                        attachments.isNotEmpty()
                    } else {
                        attachments.isNotEmpty() ||
                            !existingBody?.attachments.isNullOrBlank() ||
                            existingMail?.hasAttachments == true
                    }
                ) 1 else 0,
            )
            // The current parser version is written for a full-detail save or a row already
            // resolved, and 0 otherwise. Reading treats a value below the version as unresolved,
            // so rows stored under a lower version read as unresolved.
            put(
                "attachments_resolved",
                if (
                    markAsFullDetail == true ||
                    existingMail?.attachmentsResolved == true
                ) {
                    ATTACHMENT_PARSER_VERSION
                } else {
                    0
                },
            )
            // Bit 1 marks the message as seen, bit 4 as flagged.
            put("is_read", if ((effectiveFlags and 1) != 0) 1 else 0)
            put("is_flagged", if ((effectiveFlags and 4) != 0) 1 else 0)
            // When the header yields a value, only "true" (trimmed, any case) sets the mark. When
            // it yields null, or the header itself is null, the cached mark is kept.
            put(
                "send_failed",
                if (
                    header?.extraHeaderValueForName("X-HZYT-Mail-SendFail")
                        ?.trim()
                        ?.equals("true", ignoreCase = true)
                        ?: (existingMail?.sendFailed == true)
                ) 1 else 0,
            )
            // Once set, the mark stays set. It is set by the cached mark, by flag bit 0x20 in
            // either flag set, or by a $MDNSent or $MDNDeclined keyword.
            put(
                "is_read_receipt_handled",
                if (
                    existingMail?.isReadReceiptHandled == true ||
                    (effectiveFlags and 0x20) != 0 ||
                    resolvedCustomFlags.any { flag ->
                        flag.equals("\$MDNSent", ignoreCase = true) ||
                            flag.equals("\$MDNDeclined", ignoreCase = true)
                    }
                ) 1 else 0,
            )
            // Disposition-Notification-To is preferred over Return-Receipt-To. With neither
            // header, the cached address stays.
            put(
                "read_receipt_address",
                header.readReceiptAddress().orEmpty()
                    .ifBlank { existingMail?.readReceiptAddress.orEmpty() },
            )
            // The preview is normalized before it is stored. A blank result, or one judged a
            // header artifact, keeps the cached preview.
            put("preview", preview.normalizeCachedPreview().ifBlank { existingMail?.preview.orEmpty() })
            put("size", resolvedSize ?: 0L)
            put("size_resolved", if (resolvedSize != null) 1 else 0)
            put("cc", ccRecipients)
            put("bcc", bccRecipients)
            // The key is derived from all four address fields, and searchConversation matches on
            // it.
            put(
                "participant_key",
                MailParticipantKey.fromMail(
                    senderEmail,
                    toRecipients,
                    ccRecipients,
                    bccRecipients,
                ),
            )
            // A null body keeps the cached text, while an empty string passed in overwrites it.
            put("html_body", htmlBody ?: existingBody?.htmlBody.orEmpty())
            put("plain_text_body", plainTextBody ?: existingBody?.plainTextBody.orEmpty())
            // The new attachment metadata is stored as JSON for a full-detail save or a non-empty
            // list. Otherwise the stored JSON is kept.
            put(
                "attachments",
                if (markAsFullDetail == true || attachments.isNotEmpty()) {
                    encodeAttachments(attachments)
                } else {
                    existingBody?.attachments.orEmpty()
                },
            )
            // Inline attachments are never set here. The cached value is carried over so that
            // REPLACE does not wipe it.
            put("inline_attachments", existingBody?.inlineAttachments.orEmpty())
            put("message_id", header?.messageID().orEmpty())
            put("in_reply_to", encodeHeaderValues(header?.inReplyTo()))
            put("references_header", encodeHeaderValues(header?.references()))
            // Elvis binds tighter than ==, so this reads (markAsFullDetail ?: cached state) ==
            // true. A full-detail save sets it, and other saves keep the cached state.
            put("is_full_detail", if (markAsFullDetail ?: existingBody?.isFullDetail == true) 1 else 0)
            put(
                "address_names_checked",
                if (
                    markAsFullDetail == true ||
                    existingMail?.addressNamesChecked == true
                ) 1 else 0,
            )
            put("is_external", 0)
            put("account_email", accountEmail)
            put("folder", folder)
            // The raw current and original flags are stored separately. Only the derived read and
            // star columns use their union.
            put("flags", message.flags())
            put("original_flags", message.originalFlags())
            put("custom_flags", encodeFlags(resolvedCustomFlags))
            put("updated_at", System.currentTimeMillis())
        }
        // The index row is deleted before the REPLACE and inserted again afterwards, because an
        // index insert does not replace. This keeps one index row per message, and a failed insert
        // throws and rolls back the whole save.
        deleteFts(accountEmail, folder, message.uid())
        // REPLACE overwrites any row that conflicts on the table's unique constraints. That is why
        // every column above is filled, including the carried-over ones.
        database.replaceOrThrow(TABLE_NAME, null, values)
        replaceFts(accountEmail, folder, message.uid(), values)
    }

    @Synchronized
    fun search(
        accountKey: String,
        folderPath: String,
        text: String,
    ): List<CachedMail> {
        // A blank query returns the whole folder.
        val normalizedText = text.trim()
        if (normalizedText.isBlank()) return all(accountKey, folderPath)

        // Each whitespace-separated token becomes a quoted prefix term with inner quotes doubled,
        // and the terms are joined with AND. Example: ab "c becomes "ab"* AND """c"*.
        val matchQuery = normalizedText.split(Regex("\\s+"))
            .filter { it.isNotBlank() }
            .joinToString(" AND ") { token ->
                "\"" + token.replace("\"", "\"\"") + "\"*"
            }
        // A MATCH query that throws yields null here and sends the search to the LIKE fallback. A
        // successful match is returned as it is, even when it is empty.
        val indexedResults = runCatching {
            query(
                selection = "$FTS_TABLE MATCH ? AND $TABLE_NAME.account_email = ? AND $TABLE_NAME.folder = ?",
                selectionArgs = arrayOf(matchQuery, accountKey, folderPath),
                tableName = "$TABLE_NAME INNER JOIN $FTS_TABLE ON " +
                    "$TABLE_NAME.uid = $FTS_TABLE.uid AND " +
                    "$TABLE_NAME.account_email = $FTS_TABLE.account_email AND " +
                    "$TABLE_NAME.folder = $FTS_TABLE.folder",
            )
        }.getOrNull()
        if (indexedResults != null) {
            return indexedResults
        }

        // The fallback escapes \, % and _ so they match literally. It checks seven columns, each
        // with its own bound copy of the pattern. Bodies and bcc are not searched on this path.
        val likeQuery = "%${escapeLikePattern(normalizedText)}%"
        return query(
            selection = "$TABLE_NAME.account_email = ? AND $TABLE_NAME.folder = ? AND (" +
                "from_name LIKE ? ESCAPE '\\' OR from_email LIKE ? ESCAPE '\\' " +
                "OR to_recipients LIKE ? ESCAPE '\\' OR cc LIKE ? ESCAPE '\\' " +
                "OR subject LIKE ? ESCAPE '\\' OR preview LIKE ? ESCAPE '\\' OR attachments LIKE ? ESCAPE '\\'" +
                ")",
            selectionArgs = arrayOf(accountKey, folderPath) + Array(7) { likeQuery },
        )
    }

    @Synchronized
    fun searchAllFolders(
        accountKey: String,
        text: String,
    ): List<CachedMail> {
        val normalizedText = text.trim()
        if (normalizedText.isBlank()) {
            // A blank query returns every cached message of the account, across all folders.
            return query("$TABLE_NAME.account_email = ?", arrayOf(accountKey))
        }

        val matchQuery = normalizedText.split(Regex("\\s+"))
            .filter { it.isNotBlank() }
            .joinToString(" AND ") { token ->
                "\"" + token.replace("\"", "\"\"") + "\"*"
            }
        // Unlike search, an index failure gives an empty list, and the LIKE scan below always runs
        // as well.
        val indexedResults = runCatching {
            query(
                selection = "$FTS_TABLE MATCH ? AND $TABLE_NAME.account_email = ?",
                selectionArgs = arrayOf(matchQuery, accountKey),
                tableName = "$TABLE_NAME INNER JOIN $FTS_TABLE ON " +
                    "$TABLE_NAME.uid = $FTS_TABLE.uid AND " +
                    "$TABLE_NAME.account_email = $FTS_TABLE.account_email AND " +
                    "$TABLE_NAME.folder = $FTS_TABLE.folder",
            )
        }.getOrDefault(emptyList())

        // The escaping matches escapeLikePattern, so "50%" becomes the pattern "%50\%%".
        val likeQuery = "%${
            normalizedText
                .replace("\\", "\\\\")
                .replace("%", "\\%")
                .replace("_", "\\_")
        }%"
        // This scan covers ten columns, including bcc and both bodies, which the single-folder
        // fallback skips.
        val fallbackResults = query(
            selection = "$TABLE_NAME.account_email = ? AND (" +
                listOf(
                    "from_name",
                    "from_email",
                    "to_recipients",
                    "cc",
                    "bcc",
                    "subject",
                    "preview",
                    "attachments",
                    "plain_text_body",
                    "html_body",
                ).joinToString(" OR ") { column -> "$column LIKE ? ESCAPE '\\'" } +
                ")",
            selectionArgs = arrayOf(accountKey) + Array(10) { likeQuery },
        )

        // Index hits come first. distinctBy keeps the first copy for each folder and uid, so a
        // message found both ways appears once, at its index position.
        return (indexedResults + fallbackResults).distinctBy { it.folderPath to it.uid }
    }

    @Synchronized
    fun searchConversation(
        accountKey: String,
        folderPath: String,
        currentAccountEmail: String,
        contactEmail: String,
    ): List<CachedMail> {
        // A conversation is every row whose stored participant_key equals the key built from the
        // two addresses. When no key can be built, nothing matches.
        val participantKey = MailParticipantKey.forConversation(currentAccountEmail, contactEmail)
            ?: return emptyList()
        return query(
            selection = "$TABLE_NAME.account_email = ? AND $TABLE_NAME.folder = ? " +
                "AND $TABLE_NAME.participant_key = ?",
            selectionArgs = arrayOf(accountKey, folderPath, participantKey),
        )
    }

    @Synchronized
    fun searchConversationAllFolders(
        accountKey: String,
        currentAccountEmail: String,
        contactEmail: String,
    ): List<CachedMail> {
        // Surrounding whitespace and one pair of angle brackets are removed from both addresses; a
        // blank result returns an empty list.
        val currentEmail = currentAccountEmail.trim().removePrefix("<").removeSuffix(">").trim()
        val remoteEmail = contactEmail.trim().removePrefix("<").removeSuffix(">").trim()
        if (currentEmail.isBlank() || remoteEmail.isBlank()) return emptyList()
        // Matches mail from this account that has the contact among its recipients, or mail from
        // the contact that has this account among its recipients. Senders are compared whole,
        // ignoring case, while the recipient columns match by substring.
        return query(
            selection = "$TABLE_NAME.account_email = ? AND (" +
                "(from_email = ? COLLATE NOCASE AND " +
                "(to_recipients LIKE ? ESCAPE '\\' OR cc LIKE ? ESCAPE '\\' OR bcc LIKE ? ESCAPE '\\')" +
                ") OR " +
                "(from_email = ? COLLATE NOCASE AND " +
                "(to_recipients LIKE ? ESCAPE '\\' OR cc LIKE ? ESCAPE '\\' OR bcc LIKE ? ESCAPE '\\')" +
                ")" +
                ")",
            selectionArgs = arrayOf(
                accountKey,
                currentEmail,
                recipientPattern(remoteEmail),
                recipientPattern(remoteEmail),
                recipientPattern(remoteEmail),
                remoteEmail,
                recipientPattern(currentEmail),
                recipientPattern(currentEmail),
                recipientPattern(currentEmail),
            ),
        )
    }

    @Synchronized
    fun starred(accountKey: String): List<CachedMail> {
        // Returns starred mail across every folder of the account, using the derived is_flagged
        // column.
        return query(
            selection = "$TABLE_NAME.account_email = ? AND $TABLE_NAME.is_flagged = 1",
            selectionArgs = arrayOf(accountKey),
        )
    }

    @Synchronized
    fun updateFullContent(
        accountKey: String,
        folderPath: String,
        message: IMAPMessage,
        htmlBody: String,
        plainTextBody: String,
        preview: String,
        attachments: List<MailAttachmentMetadata>,
        fallbackSize: Long?,
    ) {
        // The message is marked full detail, so has_attachments, the attachment list and the
        // sender-name fallback follow the full-detail rules of saveInTransaction.
        database.beginTransaction()
        try {
            saveInTransaction(
                accountEmail = accountKey,
                folder = folderPath,
                message = message,
                preview = preview,
                attachments = attachments,
                htmlBody = htmlBody,
                plainTextBody = plainTextBody,
                fallbackSize = fallbackSize,
                markAsFullDetail = true,
            )
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        mutableContentUpdates.tryEmit(Triple(accountKey, folderPath, message.uid()))
    }

    /** Writes the message's current and original flags, and the read and star state they give. */
    @Synchronized
    fun updateMessageFlags(accountKey: String, folderPath: String, message: IMAPMessage) {
        // The same union rule as saveInTransaction, so both paths agree on read and star state.
        val effectiveFlags = message.flags() or message.originalFlags()
        database.execSQL(
            "UPDATE $TABLE_NAME SET flags = ?, original_flags = ?, is_read = ?, is_flagged = ?, updated_at = ? " +
                "WHERE account_email = ? AND folder = ? AND uid = ?",
            arrayOf(
                message.flags(),
                message.originalFlags(),
                if ((effectiveFlags and 1) != 0) 1 else 0,
                if ((effectiveFlags and 4) != 0) 1 else 0,
                System.currentTimeMillis(),
                accountKey,
                folderPath,
                message.uid(),
            ),
        )
    }

    /** Stores the size the server gave for the message; a size of 0 or less changes nothing. */
    @Synchronized
    fun updateMessageSize(accountKey: String, folderPath: String, message: IMAPMessage) {
        val size = message.size().takeIf { it > 0 } ?: return
        // size_resolved is set, so later saves keep this size when the server reports none.
        database.execSQL(
            "UPDATE $TABLE_NAME SET size = ?, size_resolved = 1, updated_at = ? WHERE account_email = ? AND folder = ? AND uid = ?",
            arrayOf(size, System.currentTimeMillis(), accountKey, folderPath, message.uid()),
        )
    }

    /**
     * Moves the cached message to [targetFolderPath] under its old uid (with its index row) until
     * the target folder is synced and the server's uid replaces it; a row already there under that
     * uid is replaced.
     */
    @Synchronized
    fun moveMessage(accountKey: String, sourceFolderPath: String, targetFolderPath: String, uid: Long) {
        // Same source and target returns at once; otherwise the delete below would remove the
        // message itself.
        if (sourceFolderPath == targetFolderPath) return
        database.beginTransaction()
        try {
            // delete runs its own transaction nested in this one. It clears any row and index row
            // already at the target under this uid, so the moved row cannot collide with one.
            delete(accountKey, targetFolderPath, uid)
            database.execSQL(
                "UPDATE $TABLE_NAME SET folder = ?, updated_at = ? WHERE account_email = ? AND folder = ? AND uid = ?",
                arrayOf(targetFolderPath, System.currentTimeMillis(), accountKey, sourceFolderPath, uid),
            )
            // The index row moves too, so searches still join it to the moved message.
            database.execSQL(
                "UPDATE $FTS_TABLE SET folder = ? WHERE account_email = ? AND folder = ? AND uid = ?",
                arrayOf(targetFolderPath, accountKey, sourceFolderPath, uid.toString()),
            )
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /** Records that the user confirmed the message as junk: the $Junk keyword replaces $NotJunk. */
    @Synchronized
    fun markTrainingSpamConfirmed(accountKey: String, folderPath: String, uid: Long) {
        replaceTrainingKeyword(accountKey, folderPath, uid, JUNK_KEYWORD, NOT_JUNK_KEYWORD)
    }

    /** Records that the user confirmed the message as not junk: the $NotJunk keyword replaces $Junk. */
    @Synchronized
    fun markTrainingHamConfirmed(accountKey: String, folderPath: String, uid: Long) {
        replaceTrainingKeyword(accountKey, folderPath, uid, NOT_JUNK_KEYWORD, JUNK_KEYWORD)
    }

    /**
     * Callers hold the instance lock. Removes the opposite keyword and adds the given one in the
     * stored custom flags.
     */
    private fun replaceTrainingKeyword(accountKey: String, folderPath: String, uid: Long, keyword: String, opposite: String) {
        // If the message is not cached, the non-local return leaves the function without writing.
        // use still closes the cursor.
        val flags = database.rawQuery(
            "SELECT custom_flags FROM $TABLE_NAME WHERE account_email = ? AND folder = ? AND uid = ?",
            arrayOf(accountKey, folderPath, uid.toString()),
        ).use { cursor -> if (cursor.moveToFirst()) decodeFlags(cursor.getString(0)) else return }
        // Example: flags [$NotJunk, a] with keyword $Junk become [a, $Junk]. distinct avoids
        // duplicating a keyword already present.
        database.execSQL(
            "UPDATE $TABLE_NAME SET custom_flags = ?, updated_at = ? WHERE account_email = ? AND folder = ? AND uid = ?",
            arrayOf(encodeFlags((flags - opposite + keyword).distinct()), System.currentTimeMillis(), accountKey, folderPath, uid),
        )
    }

    @Synchronized
    fun updateStarred(accountKey: String, folderPath: String, uid: Long, starred: Boolean) {
        updateStarredBatch(accountKey, folderPath, listOf(uid), starred)
    }

    @Synchronized
    fun updateStarredBatch(
        accountKey: String,
        folderPath: String,
        uids: Collection<Long>,
        starred: Boolean,
    ) {
        // Duplicates are dropped and empty input is ignored. One placeholder is bound for each
        // uid.
        val normalizedUids = uids.distinct()
        if (normalizedUids.isEmpty()) return
        val placeholders = normalizedUids.joinToString(",") { "?" }
        // Bit 4 is set or cleared in both flag columns by SQL, leaving the other bits as they are.
        // Example: flags 1 starred becomes 1 | 4 = 5, and flags 5 unstarred becomes 5 & ~4 = 1.
        val flagExpression = if (starred) {
            "flags | 4"
        } else {
            "flags & ~(4)"
        }
        val originalFlagExpression = if (starred) {
            "original_flags | 4"
        } else {
            "original_flags & ~(4)"
        }
        database.execSQL(
            "UPDATE $TABLE_NAME SET flags = $flagExpression, " +
                "original_flags = $originalFlagExpression, is_flagged = ?, updated_at = ? " +
                "WHERE account_email = ? AND folder = ? AND uid IN ($placeholders)",
            ArrayList<Any>(4 + normalizedUids.size).apply {
                add(if (starred) 1 else 0)
                add(System.currentTimeMillis())
                add(accountKey)
                add(folderPath)
                addAll(normalizedUids)
            }.toTypedArray(),
        )
    }

    /**
     * Blank text, a JSON null or malformed JSON all decode to an empty list.
     */
    private fun decodeAttachments(value: String): List<MailAttachmentMetadata> {
        if (value.isBlank()) return emptyList()
        return runCatching {
            gson.fromJson<List<MailAttachmentMetadata>?>(
                value,
                object : TypeToken<List<MailAttachmentMetadata>>() {}.type,
            ).orEmpty()
        }.getOrDefault(emptyList())
    }

    /**
     * An empty string splits into one blank item, which the filter drops, giving an empty list.
     */
    private fun decodeFlags(value: String): List<String> =
        value.split(HEADER_VALUE_SEPARATOR).filter { it.isNotBlank() }

    /**
     * Index rows are keyed by the uid as text, the account and the folder.
     */
    private fun deleteFts(accountEmail: String, folder: String, uid: Long) {
        database.delete(
            FTS_TABLE,
            "uid = ? AND account_email = ? AND folder = ?",
            arrayOf(uid.toString(), accountEmail, folder),
        )
    }

    /**
     * A formatting error yields an empty string rather than failing the save.
     */
    private fun encodeAddresses(addresses: List<Address>?): String =
        runCatching { Address.RFC822StringForAddresses(addresses.orEmpty()) }.getOrNull().orEmpty()

    private fun encodeAttachments(attachments: List<MailAttachmentMetadata>): String =
        gson.toJson(attachments)

    private fun encodeFlags(flags: List<String>): String =
        flags.joinToString(HEADER_VALUE_SEPARATOR)

    private fun encodeHeaderValues(values: List<String>?): String =
        values.orEmpty().joinToString(HEADER_VALUE_SEPARATOR)

    /**
     * Reads only the body-related columns, for merging in saveInTransaction. Null means the
     * message is not cached.
     */
    private fun findBody(accountEmail: String, folder: String, uid: Long): CachedBody? {
        return database.rawQuery(
            "SELECT html_body, plain_text_body, inline_attachments, attachments, is_full_detail FROM $TABLE_NAME WHERE uid = ? AND account_email = ? AND folder = ?",
            arrayOf(uid.toString(), accountEmail, folder),
        ).use { cursor ->
            if (!cursor.moveToFirst()) return@use null
            CachedBody(
                htmlBody = cursor.getString(0),
                plainTextBody = cursor.getString(1),
                inlineAttachments = cursor.getString(2),
                attachments = cursor.getString(3),
                isFullDetail = cursor.getInt(4) != 0,
            )
        }
    }

    /**
     * Keeps NULL dates as null instead of turning them into 0.
     */
    private fun getNullableLong(cursor: Cursor, columnName: String): Long? {
        val columnIndex = cursor.getColumnIndexOrThrow(columnName)
        return if (cursor.isNull(columnIndex)) null else cursor.getLong(columnIndex)
    }

    /**
     * Example: a Message-ID " <m1> " becomes "id:m1". A missing header, a missing id, or an id
     * that is blank after trimming gives null.
     */
    private fun junkMessageIdKey(message: IMAPMessage): String? {
        val messageId = message.header()
            ?.messageID()
            ?.trim()
            ?.removeSurrounding("<", ">")
            ?.ifBlank { return null }
            ?: return null
        return "id:$messageId"
    }

    /**
     * Applied when a preview is written and again when it is read. A preview that MailBodyRenderer
     * judges a header artifact becomes empty.
     */
    private fun String.normalizeCachedPreview(): String {
        val plainPreview = MailDisplayTextResolver.plainPreview(this)
        return if (MailBodyRenderer.isMailHeaderArtifact(plainPreview)) {
            ""
        } else {
            plainPreview.orEmpty()
        }
    }

    private fun putDate(values: ContentValues, columnName: String, date: Date?) {
        // Storing NULL rather than 0 lets query's ordering fall through to the next date column.
        if (date == null) {
            values.putNull(columnName)
        } else {
            values.put(columnName, date.time)
        }
    }

    /**
     * The shared read path. It runs the selection on the given table or join, orders the rows
     * newest first and maps each one. Selections qualify columns with the table name because a
     * join with the index has columns of the same name.
     */
    private fun query(
        selection: String,
        selectionArgs: Array<String>,
        tableName: String = TABLE_NAME,
    ): List<CachedMail> {
        val results = mutableListOf<CachedMail>()
        // Rows are ordered by received date, else date, else updated_at, descending, with the
        // higher uid first when those are equal.
        database.query(
            false,
            tableName,
            COLUMNS,
            selection,
            selectionArgs,
            null,
            null,
            "COALESCE($TABLE_NAME.received_date, $TABLE_NAME.date, $TABLE_NAME.updated_at) DESC, $TABLE_NAME.uid DESC",
            null,
        ).use { cursor ->
            while (cursor.moveToNext()) {
                results += cursor.toCachedMail()
            }
        }
        return results
    }

    /**
     * Returns the first non-blank receipt header, or null when there is none or the header itself
     * is null.
     */
    private fun MessageHeader?.readReceiptAddress(): String? {
        this?.extraHeaderValueForName("Disposition-Notification-To")
            ?.takeIf(String::isNotBlank)
            ?.let { return it }
        this?.extraHeaderValueForName("Return-Receipt-To")
            ?.takeIf(String::isNotBlank)
            ?.let { return it }
        return null
    }

    /**
     * Copies the searchable text of a newly built row into the index. body joins the plain text
     * and the HTML with a space. Callers delete the old index row first.
     */
    private fun replaceFts(
        accountEmail: String,
        folder: String,
        uid: Long,
        values: ContentValues,
    ) {
        database.insertOrThrow(
            FTS_TABLE,
            null,
            ContentValues().apply {
                put("uid", uid.toString())
                put("account_email", accountEmail)
                put("folder", folder)
                put("subject", values.getAsString("subject"))
                put("from_name", values.getAsString("from_name"))
                put("from_email", values.getAsString("from_email"))
                put("to_recipients", values.getAsString("to_recipients"))
                put("cc", values.getAsString("cc"))
                put("preview", values.getAsString("preview"))
                put("body", values.getAsString("plain_text_body") + " " + values.getAsString("html_body"))
            },
        )
    }

    /**
     * Wraps the escaped value in %, so it matches anywhere in a recipient list.
     */
    private fun recipientPattern(value: String): String =
        "%${escapeLikePattern(value)}%"

    /**
     * Puts a backslash before each \, % and _ for LIKE ... ESCAPE '\'. Example: a_b% becomes
     * a\_b\%.
     */
    private fun escapeLikePattern(value: String): String = buildString(value.length) {
        value.forEach { character ->
            if (character == '\\' || character == '%' || character == '_') {
                append('\\')
            }
            append(character)
        }
    }

    /**
     * Reads every row of the listed columns and adds the UTF-8 byte length of each non-NULL value,
     * so the cost grows with the size of the table.
     */
    private fun tableTextSizeBytes(tableName: String, columns: Array<String>): Long {
        return database.query(
            tableName,
            columns,
            null,
            null,
            null,
            null,
            null,
        ).use { cursor ->
            buildList {
                while (cursor.moveToNext()) {
                    columns.indices.forEach { index ->
                        if (!cursor.isNull(index)) {
                            add(cursor.getString(index).toByteArray().size.toLong())
                        }
                    }
                }
            }.sum()
        }
    }

    /**
     * The preview is normalized again on read. attachmentsResolved is true only when the stored
     * value is at or above the current parser version.
     */
    private fun Cursor.toCachedMail(): CachedMail = CachedMail(
        accountKey = getString(getColumnIndexOrThrow("account_email")),
        folderPath = getString(getColumnIndexOrThrow("folder")),
        uid = getLong(getColumnIndexOrThrow("uid")),
        sequenceNumber = getLong(getColumnIndexOrThrow("sequence_number")),
        flags = getInt(getColumnIndexOrThrow("flags")),
        originalFlags = getInt(getColumnIndexOrThrow("original_flags")),
        customFlags = decodeFlags(getString(getColumnIndexOrThrow("custom_flags"))),
        messageId = getString(getColumnIndexOrThrow("message_id")),
        senderName = getString(getColumnIndexOrThrow("from_name")),
        senderMailbox = getString(getColumnIndexOrThrow("from_email")),
        toRecipients = getString(getColumnIndexOrThrow("to_recipients")),
        ccRecipients = getString(getColumnIndexOrThrow("cc")),
        bccRecipients = getString(getColumnIndexOrThrow("bcc")),
        subject = getString(getColumnIndexOrThrow("subject")),
        dateMillis = getNullableLong(this, "date"),
        receivedDateMillis = getNullableLong(this, "received_date"),
        preview = getString(getColumnIndexOrThrow("preview")).normalizeCachedPreview(),
        attachments = decodeAttachments(getString(getColumnIndexOrThrow("attachments"))),
        hasAttachments = getInt(getColumnIndexOrThrow("has_attachments")) != 0,
        attachmentsResolved = getInt(getColumnIndexOrThrow("attachments_resolved")) >=
            ATTACHMENT_PARSER_VERSION,
        size = getLong(getColumnIndexOrThrow("size")),
        sizeResolved = getInt(getColumnIndexOrThrow("size_resolved")) != 0,
        htmlBody = getString(getColumnIndexOrThrow("html_body")),
        plainTextBody = getString(getColumnIndexOrThrow("plain_text_body")),
        isFullDetail = getInt(getColumnIndexOrThrow("is_full_detail")) != 0,
        addressNamesChecked = getInt(getColumnIndexOrThrow("address_names_checked")) != 0,
        isReadReceiptHandled = getInt(getColumnIndexOrThrow("is_read_receipt_handled")) != 0,
        readReceiptAddress = getString(getColumnIndexOrThrow("read_receipt_address")),
        sendFailed = getInt(getColumnIndexOrThrow("send_failed")) != 0,
    )

    private fun Cursor.toContentValues(): ContentValues = ContentValues().apply {
        put("subject", getString(getColumnIndexOrThrow("subject")))
        put("from_name", getString(getColumnIndexOrThrow("from_name")))
        put("from_email", getString(getColumnIndexOrThrow("from_email")))
        put("to_recipients", getString(getColumnIndexOrThrow("to_recipients")))
        put("cc", getString(getColumnIndexOrThrow("cc")))
        put("preview", getString(getColumnIndexOrThrow("preview")))
        put("plain_text_body", getString(getColumnIndexOrThrow("plain_text_body")))
        put("html_body", getString(getColumnIndexOrThrow("html_body")))
    }

    /**
     * Bit 1 is set or cleared in both flag columns by SQL, leaving the other bits, and is_read
     * follows. Example: flags 5 marked unread becomes 5 & ~1 = 4. Callers hold the instance lock.
     */
    private fun updateReadState(
        accountEmail: String,
        folder: String,
        uids: Collection<Long>,
        read: Boolean,
    ) {
        val normalizedUids = uids.distinct()
        if (normalizedUids.isEmpty()) return
        val placeholders = normalizedUids.joinToString(",") { "?" }
        val flagExpression = if (read) {
            "flags | 1"
        } else {
            "flags & ~1"
        }
        val originalFlagExpression = if (read) {
            "original_flags | 1"
        } else {
            "original_flags & ~1"
        }
        database.execSQL(
            "UPDATE $TABLE_NAME SET flags = $flagExpression, " +
                "original_flags = $originalFlagExpression, is_read = ?, updated_at = ? " +
                "WHERE account_email = ? AND folder = ? AND uid IN ($placeholders)",
            ArrayList<Any>(4 + normalizedUids.size).apply {
                add(if (read) 1 else 0)
                add(System.currentTimeMillis())
                add(accountEmail)
                add(folder)
                addAll(normalizedUids)
            }.toTypedArray(),
        )
    }

    companion object {
        private const val TABLE_NAME = "email_details"
        private const val FOLDER_TABLE = "email_folders"
        private const val FTS_TABLE = "email_search_fts"
        // The IMAP keywords of junk-filter training (RFC 5788's registry).
        private const val JUNK_KEYWORD = "\$Junk"
        private const val NOT_JUNK_KEYWORD = "\$NotJunk"
        private const val ATTACHMENT_SEPARATOR = "\u001F"
        /**
         * Separator between stored keyword and header values. It is a control character, so values
         * with spaces or commas stay whole.
         */
        private const val HEADER_VALUE_SEPARATOR = "\u001E"
        /**
         * Written into attachments_resolved. Raising it makes rows stored with a lower value read
         * as unresolved.
         */
        private const val ATTACHMENT_PARSER_VERSION = 5

        /**
         * The column lists come from MailCacheDatabaseSchema: text columns for size accounting
         * here, and the selected columns for query below.
         */
        private val CACHE_TEXT_COLUMNS = MailCacheDatabaseSchema.INSTANCE.getCACHE_TEXT_COLUMNS()
        private val FOLDER_CACHE_TEXT_COLUMNS = MailCacheDatabaseSchema.INSTANCE.getFOLDER_CACHE_TEXT_COLUMNS()
        private val FTS_CACHE_TEXT_COLUMNS = MailCacheDatabaseSchema.INSTANCE.getFTS_CACHE_TEXT_COLUMNS()

        private val COLUMNS = MailCacheDatabaseSchema.INSTANCE.getCOLUMNS()

        /**
         * Volatile, so a store published by one thread is fully visible to others in getInstance's
         * unlocked first check.
         */
        @Volatile
        private var instance: MailCacheStore? = null

        fun getInstance(context: Context): MailCacheStore {
            // The unlocked read avoids locking once the store exists. The second check inside the
            // lock stops two threads from each building a store.
            return instance ?: synchronized(this) {
                instance ?: MailCacheStore(context).also { instance = it }
            }
        }
    }
}
