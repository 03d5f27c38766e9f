/*
 * Carries open()'s outcome: the database to use, an optional old store to import from, and
 * migration flags.
 */
package com.android.steadywork.email.original.data.local

import com.tencent.wcdb.compat.SQLiteDatabase

internal data class MailCacheStorageOpenResult(
    val database: SQLiteDatabase,
    val legacyDatabase: SQLiteDatabase?,
    val usesEncryptedDatabase: Boolean,
    val needsLegacyImport: Boolean,
    val canUseLegacyOnMigrationFailure: Boolean,
)
