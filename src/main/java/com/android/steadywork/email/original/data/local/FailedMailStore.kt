/*
 * Persists mail that failed to send, and local-only drafts, in an encrypted SQLite database, one
 * file per owner namespace. getInstance caches one store per current namespace. Construction
 * derives the file name from that namespace, gets the password from FailedMailKeyManager, opens
 * the database, creates the failed_mail table, and adds local_only to a table that lacks it. Each
 * row holds addressing fields, a MIME blob and millisecond timestamps. The recipients list is
 * joined with the unit-separator character and split again on read. Instance methods are
 * @Synchronized, so operations on one store run one at a time.
 */
package com.android.steadywork.email.original.data.local

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import com.android.steadywork.email.original.common.MyApplication
import com.tencent.wcdb.compat.SQLiteDatabase
import java.security.MessageDigest

/**
 * The constructor is private, so stores are only built, and cached, through the companion methods.
 */
internal class FailedMailStore private constructor(context: Context, owner: String) {
    private val database: SQLiteDatabase
    init {
        // The database file name is derived from a SHA-256 hash of the owner namespace.
        val digest = MessageDigest.getInstance("SHA-256")
            .digest(owner.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
        // The hex digest always has 64 lowercase characters, so the file is "email_failed_" plus
        // 64 hex characters plus ".db".
        val databaseFile = context.applicationContext.getDatabasePath("email_failed_${digest}.db")
        val password = FailedMailKeyManager(context.applicationContext).getOrCreatePassword()
        database = try {
            SQLiteDatabase.openDatabase(
                databaseFile.absolutePath,
                password,
                null
            ) { error("Unable to open pending email") }.also {
                // check throws IllegalStateException when the opened handle reports it cannot be
                // opened, so construction fails instead of caching an unusable store.
                check(it.innerDB.canOpen())
            }
        } finally {
            // Runs in finally, so the plaintext password bytes are zeroed whether opening
            // succeeded or threw.
            password.fill(0)
        }
        // IF NOT EXISTS leaves an existing table as it is, which is why the column check below is
        // needed.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS $TABLE_NAME (" +
                    "id TEXT PRIMARY KEY, " +
                    "account_email TEXT NOT NULL, " +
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
                    "local_only INTEGER NOT NULL DEFAULT 0" +
                    ")"
        )
        // Each row of table_info describes one column, and index 1 holds the column name.
        val columns = database.rawQuery("PRAGMA table_info($TABLE_NAME)", null).use { c ->
            buildSet { while (c.moveToNext()) add(c.getString(1)) }
        }
        if ("local_only" !in columns) {
            database.execSQL("ALTER TABLE $TABLE_NAME ADD COLUMN local_only INTEGER NOT NULL DEFAULT 0")
        }
    }
    @Synchronized
    fun all(): List<FailedMail> {
        // Returns every row, newest updated_at first.
        return database.query(
            false, TABLE_NAME, COLUMNS, null, null, null, null,
            "updated_at DESC", null
        ).use { cursor -> buildList { while (cursor.moveToNext()) add(cursor.toFailedMail()) } }
    }

    @Synchronized
    fun delete(id: String) { database.delete(TABLE_NAME, "id = ?", arrayOf(id)) }
    @Synchronized
    fun deleteLocalDraft(id: String) {
        // Only rows with local_only = 1 can be removed here, whereas delete removes any row with
        // the id. An id that matches no row deletes nothing.
        database.delete(TABLE_NAME, "id = ? AND local_only = 1", arrayOf(id))
    }

    @Synchronized
    fun localDrafts(accountEmail: String): List<FailedMail> {
        // Loads every row, then filters in memory. The account match ignores case. Calling all()
        // under the same monitor is allowed because the lock is reentrant.
        return all()
            .filter { it.localOnly && it.accountEmail.equals(accountEmail, ignoreCase = true) }
    }

    @Synchronized
    fun saveLocal(mail: FailedMail) {
        // insertOrThrow throws SQLException when the id already exists, because id is the primary
        // key. is_retrying always starts at 0.
        database.insertOrThrow(TABLE_NAME, null, ContentValues().apply {
            put("id", mail.id)
            put("account_email", mail.accountEmail)
            put("from_address", mail.fromAddress)
            // For example, ["a@x", "b@y"] becomes "a@x", the separator, then "b@y". An empty list
            // is stored as "" and reads back as an empty list, because blank parts are filtered
            // out.
            put("recipients", mail.recipients.joinToString(ADDRESS_SEPARATOR))
            put("to_recipients", mail.toRecipients)
            put("cc_recipients", mail.ccRecipients)
            put("bcc_recipients", mail.bccRecipients)
            put("subject", mail.subject)
            put("preview", mail.preview)
            put("error_message", mail.errorMessage)
            put("mime", mail.mime)
            put("created_at", mail.createdAtMillis)
            put("updated_at", mail.updatedAtMillis)
            put("is_retrying", 0)
            put("local_only", if (mail.localOnly) 1 else 0)
        })
    }

    @Synchronized
    fun updateLocalDraft(mail: FailedMail) {
        // Leaves id, account_email, created_at and is_retrying unchanged. It matches only local
        // drafts, so a non-draft or unknown id silently updates zero rows.
        database.update(TABLE_NAME, ContentValues().apply {
            put("from_address", mail.fromAddress)
            put("recipients", mail.recipients.joinToString(ADDRESS_SEPARATOR))
            put("to_recipients", mail.toRecipients)
            put("cc_recipients", mail.ccRecipients)
            put("bcc_recipients", mail.bccRecipients)
            put("subject", mail.subject)
            put("preview", mail.preview)
            put("error_message", mail.errorMessage)
            put("mime", mail.mime)
            put("updated_at", mail.updatedAtMillis)
        }, "id = ? AND local_only = 1", arrayOf(mail.id))
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException for a missing column. is_retrying is
     * queried but not mapped into FailedMail.
     */
    private fun Cursor.toFailedMail() = FailedMail(
        id = getString(getColumnIndexOrThrow("id")),
        accountEmail = getString(getColumnIndexOrThrow("account_email")),
        fromAddress = getString(getColumnIndexOrThrow("from_address")),
        recipients = getString(getColumnIndexOrThrow("recipients")).split(ADDRESS_SEPARATOR)
            .filter { it.isNotBlank() },
        toRecipients = getString(getColumnIndexOrThrow("to_recipients")),
        ccRecipients = getString(getColumnIndexOrThrow("cc_recipients")),
        bccRecipients = getString(getColumnIndexOrThrow("bcc_recipients")),
        subject = getString(getColumnIndexOrThrow("subject")),
        preview = getString(getColumnIndexOrThrow("preview")),
        errorMessage = getString(getColumnIndexOrThrow("error_message")),
        mime = getBlob(getColumnIndexOrThrow("mime")),
        createdAtMillis = getLong(getColumnIndexOrThrow("created_at")),
        updatedAtMillis = getLong(getColumnIndexOrThrow("updated_at")),
        localOnly = getInt(getColumnIndexOrThrow("local_only")) != 0
    )

    companion object {
        private const val ADDRESS_SEPARATOR = "\u001F"
        private const val TABLE_NAME = "failed_mail"
        private val COLUMNS = arrayOf(
            "id", "account_email", "from_address", "recipients", "to_recipients",
            "cc_recipients", "bcc_recipients", "subject", "preview", "error_message",
            "mime", "created_at", "updated_at", "is_retrying", "local_only"
        )
        // Holds one store per owner namespace, guarded by the companion monitor. Entries are never
        // removed.
        private val instances = mutableMapOf<String, FailedMailStore>()

        fun getInstance(context: Context): FailedMailStore {
            return synchronized(this) {
                // The namespace is read on every call, so a different namespace yields a different
                // cached store.
                val owner = MyApplication.ownerNamespace
                instances.getOrPut(owner) { FailedMailStore(context, owner) }
            }
        }
        // Builds and caches the store if it is not open yet, deletes every row, and returns the
        // value that delete reports.
        fun clearForMailbox(context: Context, owner: String): Int {
            return synchronized(this) {
                val store = instances.getOrPut(owner) { FailedMailStore(context, owner) }
                store.database.delete(TABLE_NAME, null, null)
            }
        }
    }
}
