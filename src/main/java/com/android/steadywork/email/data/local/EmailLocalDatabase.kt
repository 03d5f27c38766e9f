/*
 * Opens the encrypted email cache database for one owner scope. open checks whether the file
 * exists and asks the key manager for a password, creating one when the file is new.
 * openAndInitialize then opens the database, wipes the password bytes, verifies that the database
 * can open and runs schema setup. It closes the handle if any of these steps fails.
 */
package com.android.steadywork.email.data.local

import android.content.Context
import com.tencent.wcdb.compat.SQLiteDatabase
import java.io.File

internal class EmailLocalDatabase(
    context: Context,
    private val scope: EmailOwnerStorageScope,
) {
    private val applicationContext = context.applicationContext
    private val keyManager = EmailLocalDatabaseKeyManager(applicationContext, scope)

    /**
     * The file name comes from the scope namespace, so each scope gets its own database file.
     */
    private fun databaseFile(): File = applicationContext.getDatabasePath("${scope.namespace}_cache.db")

    private fun openAndInitialize(password: ByteArray): SQLiteDatabase {
        val database = try {
            SQLiteDatabase.openDatabase(
                databaseFile().absolutePath,
                password,
                null,
            ) {}
        } finally {
            // Wipe the key material once the database has consumed it.
            password.fill(0)
        }
        try {
            check(database.innerDB.canOpen()) { "Unable to open encrypted email cache" }
            EmailLocalDatabaseSchema.initialize(database)
            return database
        } catch (e: Exception) {
            // Any error from close is discarded, so the original failure is the one rethrown.
            runCatching { database.close() }
            throw e
        }
    }

    fun open(): SQLiteDatabase {
        // The file check comes before the key is fetched, so a missing file leads to a freshly
        // created password.
        val createNew = !databaseFile().exists()
        val password = keyManager.getOrCreatePassword(createNew)
        return openAndInitialize(password)
    }
}
