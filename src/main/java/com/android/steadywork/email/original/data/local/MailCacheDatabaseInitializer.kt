/*
 * Sets up the mail cache schema and moves older cached mail into it. Both entry points register
 * the verbatim tokenizer and create or extend the tables first. They then fold any in-place
 * mail_cache table into email_details and fill missing participant_key values in batches. The
 * encrypted path can first copy the tables from a separate legacy database, which is then closed.
 * Only after the import, migration and backfill finish without throwing does it tell the storage
 * to mark the encrypted store active. Every step relies on createTables having run, because each
 * one reads or writes email_details and email_search_fts.
 */
package com.android.steadywork.email.original.data.local

import android.content.ContentValues
import android.database.Cursor

import androidx.compose.runtime.internal.StabilityInferred

import com.tencent.wcdb.compat.SQLiteDatabase

@StabilityInferred(parameters = 0)
internal class MailCacheDatabaseInitializer(private val storage: MailCacheStorage) {
    // ==========================================
    // 数据库表初始化
    // ==========================================

    fun initializeLegacyDatabase(database: SQLiteDatabase) {
        // This path does no cross-database import and makes no storage calls. It only sets up the
        // schema, migrates mail_cache in place and backfills participant keys.
        configureDatabase(database)
        migrateLegacyCache(database)
        backfillParticipantKeys(database)
    }

    fun initializeDatabase(database: SQLiteDatabase, openResult: MailCacheStorageOpenResult) {
        configureDatabase(database)
        // The import runs only when it is requested and a legacy handle is present. A null
        // legacyDatabase skips the copy, but the flag still triggers markEncryptedActive below.
        if (openResult.needsLegacyImport) {
            openResult.legacyDatabase?.let { legacyDatabase -> importLegacyCache(database, legacyDatabase) }
        }

        // This runs against the target database. An import has already rebuilt email_search_fts,
        // so here it only acts if a mail_cache table exists or the index is still empty.
        migrateLegacyCache(database)
        backfillParticipantKeys(database)
        // This is reached only if the import's row-count checks and the later steps did not throw,
        // so a failed import never marks the encrypted store active.
        if (openResult.needsLegacyImport) {
            storage.markEncryptedActive()
        }
        if (openResult.usesEncryptedDatabase) {
            storage.clearLegacyCacheAfterMigrationIfNeeded()
        }
    }

    /**
     * The tokenizer must be registered before createTables, because email_search_fts declares
     * tokenize = 'wcdb_verbatim' and would not be usable without it.
     */
    private fun configureDatabase(database: SQLiteDatabase) {
        val wrappedDatabase = database.innerDB

        wrappedDatabase.addTokenizer("wcdb_verbatim")
        createTables(database)
    }

    /**
     * CREATE TABLE IF NOT EXISTS leaves an existing older table untouched, so the ensureColumn
     * calls below add any columns it lacks.
     */
    private fun createTables(database: SQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS email_details (" +
                "uid INTEGER NOT NULL, " +
                "sequence_number INTEGER NOT NULL, " +
                "subject TEXT NOT NULL, " +
                "from_name TEXT NOT NULL, " +
                "from_email TEXT NOT NULL, " +
                "to_recipients TEXT NOT NULL, " +
                "date_string TEXT NOT NULL, " +
                "date INTEGER, " +
                "received_date INTEGER, " +
                "has_attachments INTEGER NOT NULL, " +
                "is_read INTEGER NOT NULL, " +
                "is_flagged INTEGER NOT NULL, " +
                "is_read_receipt_handled INTEGER NOT NULL, " +
                "read_receipt_address TEXT NOT NULL DEFAULT '', " +
                "preview TEXT NOT NULL, " +
                "size INTEGER NOT NULL, " +
                "cc TEXT NOT NULL, " +
                "bcc TEXT NOT NULL, " +
                "html_body TEXT NOT NULL, " +
                "plain_text_body TEXT NOT NULL, " +
                "attachments TEXT NOT NULL, " +
                "inline_attachments TEXT NOT NULL, " +
                "message_id TEXT NOT NULL, " +
                "in_reply_to TEXT NOT NULL, " +
                "references_header TEXT NOT NULL, " +
                "is_full_detail INTEGER NOT NULL, " +
                "address_names_checked INTEGER NOT NULL DEFAULT 0, " +
                "is_external INTEGER NOT NULL, " +
                "account_email TEXT NOT NULL, " +
                "folder TEXT NOT NULL, " +
                "flags INTEGER NOT NULL, " +
                "original_flags INTEGER NOT NULL, " +
                "custom_flags TEXT NOT NULL DEFAULT '', " +
                "participant_key TEXT, " +
                "updated_at INTEGER NOT NULL, " +
                "PRIMARY KEY(uid, account_email, folder)" +
                ")",
        )
        // send_failed, size_resolved and attachments_resolved are not in the CREATE statement, so
        // even a fresh table gets them through ALTER TABLE. Every NOT NULL column added here has a
        // default, which SQLite needs to add such a column to a table that already has rows.
        ensureColumn(database, "email_details", "read_receipt_address", "TEXT NOT NULL DEFAULT ''")
        ensureColumn(database, "email_details", "send_failed", "INTEGER NOT NULL DEFAULT 0")
        ensureColumn(database, "email_details", "size_resolved", "INTEGER NOT NULL DEFAULT 0")
        ensureColumn(database, "email_details", "attachments_resolved", "INTEGER NOT NULL DEFAULT 0")
        ensureColumn(database, "email_details", "address_names_checked", "INTEGER NOT NULL DEFAULT 0")
        ensureColumn(database, "email_details", "custom_flags", "TEXT NOT NULL DEFAULT ''")
        ensureColumn(database, "email_details", "participant_key", "TEXT")
        // The index is created after ensureColumn, so participant_key is sure to exist on tables
        // that predate that column.
        database.execSQL(
            "CREATE INDEX IF NOT EXISTS idx_email_details_account_participant " +
                "ON email_details(account_email, participant_key)",
        )
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS email_folders (" +
                "account_email TEXT NOT NULL, " +
                "path TEXT NOT NULL, " +
                "display_name TEXT NOT NULL, " +
                "flags INTEGER NOT NULL, " +
                "updated_at INTEGER NOT NULL, " +
                "PRIMARY KEY(account_email, path)" +
                ")",
        )
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS email_junk_origins (" +
                "account_email TEXT NOT NULL, " +
                "junk_folder TEXT NOT NULL, " +
                "message_key TEXT NOT NULL, " +
                "source_folder TEXT NOT NULL, " +
                "PRIMARY KEY(account_email, junk_folder, message_key)" +
                ")",
        )
        // The uid, account_email and folder columns are stored so a match can be tied back to its
        // email_details row, but they are UNINDEXED and never match search terms.
        database.execSQL(
            "CREATE VIRTUAL TABLE IF NOT EXISTS email_search_fts USING " +
                "fts5(" +
                "uid UNINDEXED, " +
                "account_email UNINDEXED, " +
                "folder UNINDEXED, " +
                "subject, " +
                "from_name, " +
                "from_email, " +
                "to_recipients, " +
                "cc, " +
                "preview, " +
                "body, " +
                "tokenize = 'wcdb_verbatim'" +
                ")",
        )
    }

    private fun ensureColumn(
        database: SQLiteDatabase,
        tableName: String,
        columnName: String,
        columnDefinition: String,
    ) {
        val columns = database.rawQuery("PRAGMA table_info($tableName)", null).use { cursor ->
            val nameIndex = cursor.getColumnIndex("name")
            generateSequence { if (cursor.moveToNext()) cursor.getString(nameIndex) else null }.toSet()
        }
        // The comparison ignores case because SQLite column names are case-insensitive, so
        // "Custom_Flags" counts as already present.
        if (columns.none { column -> column.equals(columnName, ignoreCase = true) }) {
            database.execSQL("ALTER TABLE $tableName ADD COLUMN $columnName $columnDefinition")
        }
    }

    /**
     * 将旧库中的表复制到新库并核对行数，结束后关闭旧库。
     */
    private fun importLegacyCache(
        database: SQLiteDatabase,
        legacyDatabase: SQLiteDatabase,
    ) {
        // Legacy counts are taken before copying and compared afterwards. For example, 120 legacy
        // detail rows must become 120 target rows, or check throws IllegalStateException. The
        // finally block closes the legacy database on success and on failure alike.
        try {
            val legacyDetails = if (tableExists(legacyDatabase, "email_details")) {
                rowCount(legacyDatabase, "email_details")
            } else {
                0L
            }
            val legacyFolders = if (tableExists(legacyDatabase, "email_folders")) {
                rowCount(legacyDatabase, "email_folders")
            } else {
                0L
            }
            // Each table is copied in its own transaction. If a later table fails, the earlier
            // tables stay replaced. email_junk_origins is copied but its row count is not checked.
            copyLegacyTable(database, legacyDatabase, "email_details")
            copyLegacyTable(database, legacyDatabase, "email_folders")
            copyLegacyTable(database, legacyDatabase, "email_junk_origins")
            rebuildSearchIndex(database)

            check(legacyDetails == rowCount(database, "email_details"))
            check(legacyFolders == rowCount(database, "email_folders"))
        } finally {
            legacyDatabase.close()
        }
    }

    /**
     * moveToFirst is true only when sqlite_master returns a row, that is, when a table with this
     * exact name exists.
     */
    private fun tableExists(
        database: SQLiteDatabase,
        tableName: String,
    ): Boolean =
        database.rawQuery(
            "SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ? LIMIT 1",
            arrayOf(tableName),
        ).use(Cursor::moveToFirst)

    /**
     * Returns 0 if the query yields no row.
     */
    private fun rowCount(
        database: SQLiteDatabase,
        tableName: String,
    ): Long =
        database.rawQuery("SELECT COUNT(*) FROM $tableName", null).use { cursor ->
            if (cursor.moveToFirst()) cursor.getLong(0) else 0L
        }

    private fun copyLegacyTable(
        database: SQLiteDatabase,
        legacyDatabase: SQLiteDatabase,
        tableName: String,
    ) {
        // The target table is emptied before the legacy check, so a table missing from the legacy
        // database leaves the target empty rather than unchanged.
        database.delete(tableName, null, null)
        if (!tableExists(legacyDatabase, tableName)) {
            return
        }
        // Legacy column names are used as-is in insertOrThrow. Any legacy column the target lacks,
        // or any duplicate primary key, throws and rolls back this table's inserts.
        legacyDatabase.query(false, tableName, null, null, null, null, null, null, null).use { cursor ->
            val columns = cursor.columnNames
            database.beginTransaction()
            try {
                while (cursor.moveToNext()) {
                    database.insertOrThrow(tableName, null, cursor.toContentValues(columns))
                }
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    /**
     * Each value is copied with its runtime SQLite storage type, so integers, reals, text, blobs
     * and NULLs keep their types. A type outside these five adds nothing for that column.
     */
    private fun Cursor.toContentValues(columns: Array<String>): ContentValues =
        ContentValues().also { values ->
            columns.forEachIndexed { index, column ->
                when (getType(index)) {
                    Cursor.FIELD_TYPE_NULL -> values.putNull(column)
                    Cursor.FIELD_TYPE_INTEGER -> values.put(column, getLong(index))
                    Cursor.FIELD_TYPE_FLOAT -> values.put(column, getDouble(index))
                    Cursor.FIELD_TYPE_STRING -> values.put(column, getString(index))
                    Cursor.FIELD_TYPE_BLOB -> values.put(column, getBlob(index))
                }
            }
        }

    /**
     * Clears the full-text index and refills it from every email_details row. The body column is
     * plain_text_body, a space, then html_body; for example, "Hi" and "<p>Hi</p>" become "Hi
     * <p>Hi</p>".
     */
    private fun rebuildSearchIndex(database: SQLiteDatabase) {
        database.delete("email_search_fts", null, null)
        database.execSQL(
            "INSERT INTO email_search_fts " +
                "(uid, account_email, folder, subject, from_name, from_email, " +
                "to_recipients, cc, preview, body) " +
                "SELECT CAST(uid AS TEXT), account_email, folder, subject, " +
                "from_name, from_email, to_recipients, cc, preview, " +
                "plain_text_body || ' ' || html_body " +
                "FROM email_details",
        )
    }

    /**
     * Without mail_cache, the index is rebuilt only when details exist and the index is empty.
     * With 50 detail rows and 0 index rows it rebuilds; with 0 detail rows it does nothing.
     */
    private fun migrateLegacyCache(database: SQLiteDatabase) {
        if (!tableExists(database, "mail_cache")) {
            val detailCount = rowCount(database, "email_details")
            if (detailCount > 0L && rowCount(database, "email_search_fts") == 0L) {
                rebuildSearchIndex(database)
            }
            return
        }

        // The copy, the index rebuild and both DROP statements share one transaction, so the old
        // tables are dropped only if everything before them succeeded.
        database.beginTransaction()
        try {
            // INSERT OR IGNORE keeps any existing row with the same uid, account_email and folder.
            // Fields mail_cache lacks become '' or 0, including is_full_detail, and
            // participant_key stays NULL for the backfill. Read and flagged state come from bits 1
            // and 4 of flags | original_flags: flags 4 with original_flags 1 gives 5, so both
            // become 1.
            database.execSQL(
                "INSERT OR IGNORE INTO email_details (" +
                    "uid, sequence_number, subject, from_name, from_email, " +
                    "to_recipients, date_string, date, received_date, " +
                    "has_attachments, is_read, is_flagged, is_read_receipt_handled, " +
                    "preview, size, cc, bcc, html_body, plain_text_body, attachments, " +
                    "inline_attachments, message_id, in_reply_to, references_header, " +
                    "is_full_detail, is_external, account_email, folder, flags, " +
                    "original_flags, updated_at" +
                    ") SELECT " +
                    "uid, sequence_number, subject, sender_name, sender_mailbox, " +
                    "'', '', date_millis, received_date_millis, " +
                    "CASE WHEN attachments = '' THEN 0 ELSE 1 END, " +
                    "CASE WHEN ((flags | original_flags) & 1) != 0 THEN 1 ELSE 0 END, " +
                    "CASE WHEN ((flags | original_flags) & 4) != 0 THEN 1 ELSE 0 END, " +
                    "0, preview, 0, '', '', '', '', attachments, '', message_id, " +
                    "'', '', 0, 0, account_key, folder_path, flags, original_flags, " +
                    "updated_at " +
                    "FROM mail_cache",
            )
            rebuildSearchIndex(database)
            database.execSQL("DROP TABLE IF EXISTS mail_cache_fts")
            database.execSQL("DROP TABLE IF EXISTS mail_cache")
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    // ==========================================
    // 缓存数据迁移
    // ==========================================

    private fun backfillParticipantKeys(database: SQLiteDatabase) {
        // Reads at most 500 rows with a NULL participant_key, updates them, then queries again.
        // The loop ends only when a query returns nothing, so progress depends on each update
        // leaving a non-null key.
        while (true) {
            val rows = database.query(
                false,
                "email_details",
                arrayOf("uid", "account_email", "folder", "from_email", "to_recipients", "cc", "bcc"),
                "participant_key IS NULL",
                null,
                null,
                null,
                null,
                "500",
            ).use { cursor ->
                buildList {
                    // The whole batch is read into a list and the cursor closed before any update
                    // runs, so no query cursor is open during the writes. getColumnIndexOrThrow
                    // throws if a selected column is missing.
                    while (cursor.moveToNext()) {
                        add(
                            CachedParticipantKey(
                                uid = cursor.getLong(cursor.getColumnIndexOrThrow("uid")),
                                accountKey = cursor.getString(cursor.getColumnIndexOrThrow("account_email")),
                                folderPath = cursor.getString(cursor.getColumnIndexOrThrow("folder")),
                                participantKey = MailParticipantKey.fromMail(
                                    fromEmail = cursor.getString(cursor.getColumnIndexOrThrow("from_email")),
                                    toRecipients = cursor.getString(cursor.getColumnIndexOrThrow("to_recipients")),
                                    cc = cursor.getString(cursor.getColumnIndexOrThrow("cc")),
                                    bcc = cursor.getString(cursor.getColumnIndexOrThrow("bcc")),
                                ),
                            ),
                        )
                    }
                }
            }
            if (rows.isEmpty()) {
                return
            }
            // Each batch commits on its own, so an exception keeps earlier batches and the next
            // run resumes with the rows still NULL.
            database.beginTransaction()
            try {
                rows.forEach { row ->
                    database.update(
                        "email_details",
                        ContentValues().apply { put("participant_key", row.participantKey) },
                        "uid = ? AND account_email = ? AND folder = ?",
                        arrayOf(row.uid.toString(), row.accountKey, row.folderPath),
                    )
                }
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

}
