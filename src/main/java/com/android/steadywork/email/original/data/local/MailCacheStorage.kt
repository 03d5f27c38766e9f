/*
 * Opens the mail cache database, choosing between an encrypted, password-protected file and an
 * older unencrypted file, and records migration progress in private shared preferences. open()
 * gets a password, opens the encrypted file and runs an integrity check. On failure it does one of
 * three things: falls back to the old file, rethrows the error, or deletes the encrypted file and
 * rebuilds it with a reset password. The result tells the caller which database to use and whether
 * the old file still has to be imported. Once the import is done, markEncryptedActive() records
 * it, and clearLegacyCacheAfterMigrationIfNeeded() then empties the old tables once, retrying on
 * later calls if that fails.
 */
package com.android.steadywork.email.original.data.local

import android.content.Context
import android.content.SharedPreferences
import com.android.steadywork.email.original.common.MailDebugLogger
import com.tencent.wcdb.base.WCDBException
import com.tencent.wcdb.compat.DatabaseErrorHandler
import com.tencent.wcdb.compat.SQLiteDatabase
import java.io.File

internal class MailCacheStorage(context: Context) {
    private val applicationContext = context.applicationContext
    /**
     * Holds two flags, encrypted_active and legacy_cache_cleared, and both read as false when
     * absent.
     */
    private val preferences = applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    private val keyManager = MailCacheKeyManager(applicationContext)

    /**
     * Example: on the first launch with both files present, a readable password and a healthy
     * encrypted file, this returns the encrypted handle plus an open old handle, with
     * needsLegacyImport and canUseLegacyOnMigrationFailure both true. After markEncryptedActive(),
     * the same call returns only the encrypted handle with needsLegacyImport false.
     */
    fun open(): MailCacheStorageOpenResult {
        val hasCompletedEncryptedMigration = hasCompletedEncryptedMigration()
        // Set only when the password step throws, so the outer catch counts a key failure as
        // damage instead of rethrowing it.
        var passwordUnavailable = false
        val encryptedDatabase =
            try {
                val databasePassword =
                    try {
                        keyManager.getOrCreatePassword()
                    } catch (failure: Exception) {
                        passwordUnavailable = true
                        throw failure
                    }
                openEncryptedDatabase(password = databasePassword)
            } catch (failure: Exception) {
                // Only an unreadable stored password, a failed integrity check or a
                // Corrupt/NotADatabase code counts as damage; any other failure is never answered
                // by deleting the file.
                var encryptedDatabaseCorrupted = passwordUnavailable ||
                    failure is MailCacheIntegrityException ||
                    (failure is WCDBException && (
                        failure.code == WCDBException.Code.Corrupt ||
                            failure.code == WCDBException.Code.NotADatabase
                        ))
                // If the failure is not damage, migration has not finished and the old file
                // exists, the old store is served directly. The encrypted file is left on disk for
                // a later attempt, and no import is requested.
                if (
                    !encryptedDatabaseCorrupted &&
                    !hasCompletedEncryptedMigration &&
                    legacyDatabaseFile().exists()
                ) {
                    MailDebugLogger.w(
                        TAG,
                        "邮件缓存加密库不可用，本次迁移尚未完成，继续使用旧缓存: ${failure::class.java.simpleName}",
                    )
                    val legacyDatabase = openLegacyDatabase()
                    return MailCacheStorageOpenResult(
                        database = legacyDatabase,
                        legacyDatabase = null,
                        usesEncryptedDatabase = false,
                        needsLegacyImport = false,
                        canUseLegacyOnMigrationFailure = false,
                    )
                }
                // A failure that is not damage and has no fallback reaches the caller, and no file
                // is deleted.
                if (!encryptedDatabaseCorrupted) {
                    throw failure
                }
                // The data, WAL, shared-memory and journal files are all removed, so no leftover
                // side file sits next to the rebuilt database. If a file cannot be deleted,
                // check() throws IllegalStateException and the rebuild stops.
                deleteEncryptedDatabase()
                // The rebuilt file gets a freshly reset password, because the old key may be the
                // cause of the failure. If this reopen also fails, its exception reaches the
                // caller.
                val replacementDatabase = openEncryptedDatabase(
                    password = keyManager.resetPassword(),
                )
                MailDebugLogger.w(
                    TAG,
                    "邮件缓存加密库已重建，等待重新同步: ${failure::class.java.simpleName}",
                )
                // The rebuilt store is empty. The import flag still follows the migration marker,
                // but this path opens no old handle.
                return MailCacheStorageOpenResult(
                    database = replacementDatabase,
                    legacyDatabase = null,
                    usesEncryptedDatabase = true,
                    needsLegacyImport = !hasCompletedEncryptedMigration,
                    canUseLegacyOnMigrationFailure = false,
                )
            }
        // If opening the old file throws, the already-open encrypted handle is closed and any
        // close error is attached as suppressed, so the caller sees the original failure.
        try {
            val legacyImportSource = if (!hasCompletedEncryptedMigration && legacyDatabaseFile().exists()) {
                openLegacyDatabase()
            } else {
                null
            }
            return MailCacheStorageOpenResult(
                database = encryptedDatabase,
                legacyDatabase = legacyImportSource,
                usesEncryptedDatabase = true,
                needsLegacyImport = !hasCompletedEncryptedMigration,
                canUseLegacyOnMigrationFailure = legacyImportSource != null,
            )
        } catch (failure: Exception) {
            runCatching { encryptedDatabase.close() }
                .onFailure(failure::addSuppressed)
            throw failure
        }
    }

    /**
     * Opened with no password argument. open() passes this handle on to its caller, while
     * clearLegacyCache() closes the handle it receives.
     */
    fun openLegacyDatabase(): SQLiteDatabase =
        SQLiteDatabase.openDatabase(legacyDatabaseFile().absolutePath)

    /**
     * commit() writes synchronously and returns false on failure, which check() turns into
     * IllegalStateException. Resetting the cleared flag makes the next
     * clearLegacyCacheAfterMigrationIfNeeded() call wipe the old tables.
     */
    fun markEncryptedActive() {
        check(
            preferences.edit()
                .putBoolean(KEY_ENCRYPTED_ACTIVE, true)
                .putBoolean(KEY_LEGACY_CACHE_CLEARED, false)
                .commit(),
        )
    }

    /**
     * Acts only between markEncryptedActive() and a successful wipe. Any failure is logged and
     * swallowed, and the cleared flag stays false, so the next call tries again.
     */
    fun clearLegacyCacheAfterMigrationIfNeeded() {
        if (!hasCompletedEncryptedMigration() || hasClearedLegacyCache()) return
        runCatching {
            val legacyDatabase = openLegacyDatabase()
            clearLegacyCache(legacyDatabase)
            // The flag is written only after the deletes and VACUUM have succeeded.
            check(preferences.edit().putBoolean(KEY_LEGACY_CACHE_CLEARED, true).commit())
        }.onFailure {
            MailDebugLogger.w(
                TAG,
                "旧明文邮件缓存清理失败，将在下次启动时重试: ${it::class.java.simpleName}",
            )
        }
    }

    /**
     * The password array is zeroed in finally on every path, so the caller's array holds only
     * zeros afterwards. A handle that fails the integrity check is closed before the exception
     * leaves.
     */
    private fun openEncryptedDatabase(password: ByteArray): SQLiteDatabase {
        try {
            val database = SQLiteDatabase.openDatabase(
                encryptedDatabaseFile().absolutePath,
                password,
                null,
                encryptedDatabaseErrorHandler,
            )
            try {
                checkIntegrity(database)
            } catch (failure: Exception) {
                database.close()
                throw failure
            }
            return database
        } finally {
            password.fill(0)
        }
    }

    private fun checkIntegrity(database: SQLiteDatabase) {
        // The tokenizer is registered on this connection before the integrity queries below run.
        database.innerDB.addTokenizer("wcdb_verbatim")
        // A healthy database yields a single "ok" row. Any other row, or no row at all, throws
        // MailCacheIntegrityException, which open() treats as damage.
        database.rawQuery("PRAGMA integrity_check", null).use { cursor ->
            var checked = false
            while (cursor.moveToNext()) {
                checked = true
                if (!cursor.getString(0).equals("ok", ignoreCase = true)) {
                    throw MailCacheIntegrityException()
                }
            }
            if (!checked) throw MailCacheIntegrityException()
        }
        // The full-text table's integrity-check command raises an error if its index is
        // inconsistent. That error leaves open()'s check and counts as damage only when its code
        // is Corrupt or NotADatabase.
        if (tableExists(database, "email_search_fts")) {
            database.execSQL("INSERT INTO email_search_fts(email_search_fts) VALUES('integrity-check')")
        }
    }

    private fun deleteEncryptedDatabase() {
        val databaseFile = encryptedDatabaseFile()
        listOf(
            databaseFile,
            File("${databaseFile.absolutePath}-wal"),
            File("${databaseFile.absolutePath}-shm"),
            File("${databaseFile.absolutePath}-journal"),
        ).forEach { file ->
            check(!file.exists() || file.delete()) {
                "Unable to delete damaged mail cache: ${file.name}"
            }
        }
    }

    /**
     * Each listed table that exists is emptied inside one transaction. VACUUM runs after the
     * transaction ends, because SQLite cannot vacuum inside a transaction, and it rewrites the
     * file without the freed pages. The handle is closed in every case.
     */
    private fun clearLegacyCache(database: SQLiteDatabase) {
        try {
            database.beginTransaction()
            try {
                LEGACY_CACHE_TABLES.forEach { table ->
                    if (tableExists(database, table)) {
                        database.delete(table, null, null)
                    }
                }
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
            database.execSQL("VACUUM")
        } finally {
            database.close()
        }
    }

    /**
     * moveToFirst() returns false on an empty cursor, so the result is true only when
     * sqlite_master lists a table of this exact name.
     */
    private fun tableExists(database: SQLiteDatabase, tableName: String): Boolean =
        database.rawQuery(
            "SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ? LIMIT 1",
            arrayOf(tableName),
        ).use { cursor ->
            cursor.moveToFirst()
        }

    private fun hasCompletedEncryptedMigration(): Boolean =
        preferences.getBoolean(KEY_ENCRYPTED_ACTIVE, false)

    private fun hasClearedLegacyCache(): Boolean =
        preferences.getBoolean(KEY_LEGACY_CACHE_CLEARED, false)

    private fun encryptedDatabaseFile(): File =
        applicationContext.getDatabasePath(ENCRYPTED_DATABASE_NAME)

    private fun legacyDatabaseFile(): File =
        applicationContext.getDatabasePath(LEGACY_DATABASE_NAME)

    private companion object {
        const val TAG = "MailCacheStorage"
        const val PREFERENCES_NAME = "mail_cache_migration"
        const val KEY_ENCRYPTED_ACTIVE = "encrypted_active"
        const val KEY_LEGACY_CACHE_CLEARED = "legacy_cache_cleared"
        const val ENCRYPTED_DATABASE_NAME = "mail_cache_secure.db"
        const val LEGACY_DATABASE_NAME = "mail_accounts.db"
        // Tables emptied in the old file; any table that does not exist is skipped.
        val LEGACY_CACHE_TABLES = listOf(
            "email_search_fts",
            "email_details",
            "email_folders",
            "mail_cache_fts",
            "mail_cache",
        )

        val encryptedDatabaseErrorHandler = DatabaseErrorHandler {
            // 损坏数据库由初始化方法捕获并重建，避免丢失处理路径。
        }
    }
}
