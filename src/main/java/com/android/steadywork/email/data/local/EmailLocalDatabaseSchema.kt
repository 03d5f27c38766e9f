package com.android.steadywork.email.data.local

import com.tencent.wcdb.compat.SQLiteDatabase

object EmailLocalDatabaseSchema {
    /**
     * Written to user_version at the end but never read back here; upgrades rely on IF NOT EXISTS
     * and ensureColumn, not on comparing versions.
     */
    private const val SCHEMA_VERSION = 2

    /**
     * Public so other code can use the same table names the DDL below creates.
     */
    const val MESSAGE_TABLE = "email_details"
    const val FOLDER_TABLE = "email_folders"
    const val SEARCH_TABLE = "email_search_fts"
    const val FAILED_SEND_TABLE = "email_failed_sends"
    const val DRAFT_TABLE = "email_drafts"

    fun initialize(database: SQLiteDatabase) {
        // Runs before the transaction because the fts5 declaration names this tokenizer, and
        // creating the table without it registered fails.
        database.innerDB.addTokenizer(FTS_TOKENIZER)
        // All or nothing: if any statement throws, endTransaction runs without
        // setTransactionSuccessful, so every change, including user_version, is rolled back.
        database.beginTransaction()
        try {
            createMessageTable(database)
            createFolderTable(database)
            createSearchTable(database)
            createDraftTable(database)
            createFailedSendTable(database)
            database.execSQL("PRAGMA user_version = $SCHEMA_VERSION")
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * The key (uid, account_key, folder) lets the same uid exist in several folders or accounts.
     * Only date, received_date and participant_key may be null, so writers must supply empty
     * strings or zeros for the rest.
     */
    private fun createMessageTable(database: SQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS $MESSAGE_TABLE (" +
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
                "is_external INTEGER NOT NULL, " +
                "account_key TEXT NOT NULL, " +
                "folder TEXT NOT NULL, " +
                "flags INTEGER NOT NULL, " +
                "original_flags INTEGER NOT NULL, " +
                "custom_flags TEXT NOT NULL DEFAULT '', " +
                "participant_key TEXT, " +
                "updated_at INTEGER NOT NULL, " +
                "PRIMARY KEY(uid, account_key, folder))",
        )
        // Serves lookups of an account's messages by participant_key.
        database.execSQL(
            "CREATE INDEX IF NOT EXISTS idx_email_details_account_participant " +
                "ON $MESSAGE_TABLE(account_key, participant_key)",
        )
        // Matches newest-first listing within one folder, with uid breaking ties between equal
        // dates; SQLite sorts NULL lowest, so rows without received_date come last.
        database.execSQL(
            "CREATE INDEX IF NOT EXISTS idx_email_details_account_folder_date " +
                "ON $MESSAGE_TABLE(account_key, folder, received_date DESC, uid DESC)",
        )
    }

    private fun createFolderTable(database: SQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS $FOLDER_TABLE (" +
                "account_key TEXT NOT NULL, " +
                "path TEXT NOT NULL, " +
                "display_name TEXT NOT NULL, " +
                "kind TEXT NOT NULL, " +
                "unread_count INTEGER NOT NULL DEFAULT 0, " +
                "flags INTEGER NOT NULL, " +
                "updated_at INTEGER NOT NULL, " +
                "PRIMARY KEY(account_key, path))",
        )
        // On an older folder table these add the missing columns; on a fresh table both are
        // no-ops. SQLite needs a non-null default to add a NOT NULL column, so existing rows get
        // INBOX and 0.
        ensureColumn(database, FOLDER_TABLE, "kind", "TEXT NOT NULL DEFAULT 'INBOX'")
        ensureColumn(database, FOLDER_TABLE, "unread_count", "INTEGER NOT NULL DEFAULT 0")
    }

    /**
     * uid, account_key and folder are UNINDEXED: they are stored so hits can be tied back to
     * messages but are not matched by full-text queries. FTS5 has no primary key, so nothing stops
     * two rows for the same message.
     */
    private fun createSearchTable(database: SQLiteDatabase) {
        database.execSQL(
            "CREATE VIRTUAL TABLE IF NOT EXISTS $SEARCH_TABLE USING fts5(" +
                "uid UNINDEXED, " +
                "account_key UNINDEXED, " +
                "folder UNINDEXED, " +
                "subject, " +
                "from_name, " +
                "from_email, " +
                "to_recipients, " +
                "cc, " +
                "preview, " +
                "body, " +
                "tokenize = '$FTS_TOKENIZER')",
        )
    }

    /**
     * Keyed by (account_key, id); the index serves newest-first draft listing per account.
     */
    private fun createDraftTable(database: SQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS $DRAFT_TABLE (" +
                "id TEXT NOT NULL, " +
                "account_key TEXT NOT NULL, " +
                "payload_json TEXT NOT NULL, " +
                "created_at INTEGER NOT NULL, " +
                "updated_at INTEGER NOT NULL, " +
                "PRIMARY KEY(account_key, id))",
        )
        database.execSQL(
            "CREATE INDEX IF NOT EXISTS idx_email_drafts_account_updated " +
                "ON $DRAFT_TABLE(account_key, updated_at DESC)",
        )
    }

    /**
     * mime holds raw bytes as a BLOB; is_retrying defaults to 0, so inserts may omit it.
     */
    private fun createFailedSendTable(database: SQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS $FAILED_SEND_TABLE (" +
                "id TEXT NOT NULL, " +
                "account_key TEXT NOT NULL, " +
                "from_address TEXT NOT NULL, " +
                "recipients TEXT NOT NULL, " +
                "to_recipients TEXT NOT NULL, " +
                "cc_recipients TEXT NOT NULL, " +
                "bcc_recipients TEXT NOT NULL, " +
                "subject TEXT NOT NULL, " +
                "preview TEXT NOT NULL, " +
                "error_message TEXT NOT NULL, " +
                "mime BLOB NOT NULL, " +
                "created_at INTEGER NOT NULL, " +
                "updated_at INTEGER NOT NULL, " +
                "is_retrying INTEGER NOT NULL DEFAULT 0, " +
                "PRIMARY KEY(account_key, id))",
        )
        database.execSQL(
            "CREATE INDEX IF NOT EXISTS idx_email_failed_sends_account_updated " +
                "ON $FAILED_SEND_TABLE(account_key, updated_at DESC)",
        )
    }

    /**
     * table and column are spliced into SQL text, so callers pass only constant names.
     */
    private fun ensureColumn(
        database: SQLiteDatabase,
        table: String,
        column: String,
        definition: String,
    ) {
        val exists = database.rawQuery("PRAGMA table_info($table)", null).use { cursor ->
            val nameIndex = cursor.getColumnIndexOrThrow("name")
            // generateSequence stops at the first null, when the cursor is exhausted; any stops
            // reading at the first match, and use closes the cursor either way. The comparison
            // ignores case because SQLite column names are case-insensitive.
            generateSequence {
                if (cursor.moveToNext()) cursor.getString(nameIndex) else null
            }.any { it.equals(column, ignoreCase = true) }
        }
        if (!exists) {
            database.execSQL("ALTER TABLE $table ADD COLUMN $column $definition")
        }
    }

    /**
     * The same name is used for registration and in the search table's tokenize option.
     */
    private const val FTS_TOKENIZER = "wcdb_verbatim"
}
