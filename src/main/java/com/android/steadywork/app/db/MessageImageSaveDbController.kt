/*
 * Keeps a SQLite table of saved chat files, keyed by group, message, tenant and file URL, and
 * answers whether a given combination is present. A null message id or file URL is stored and
 * looked up as an empty string, so saving and checking agree on the key. get hands out one
 * controller per App instance and builds a new one when App.instance changes.
 */
package com.android.steadywork.app.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.android.steadywork.app.App

/** Which chat files (and images) the user has saved before, by message and file URL. */
class MessageImageSaveDbController private constructor(context: Context) :
    SQLiteOpenHelper(context, "message_image_save.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE saved (group_id TEXT NOT NULL, message_id TEXT NOT NULL, tenant_id INTEGER NOT NULL, " +
                "file_url TEXT NOT NULL, PRIMARY KEY (group_id, message_id, tenant_id, file_url))"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    /**
     * Any matching row makes moveToFirst true; use closes the cursor afterwards.
     */
    fun isSaved(groupId: String, messageId: String?, tenantId: Int, fileUrl: String?): Boolean =
        readableDatabase.rawQuery(
            "SELECT 1 FROM saved WHERE group_id = ? AND message_id = ? AND tenant_id = ? AND file_url = ?",
            arrayOf(groupId, messageId.orEmpty(), tenantId.toString(), fileUrl.orEmpty())
        ).use { it.moveToFirst() }

    fun insertOrReplace(groupId: String, messageId: String?, tenantId: Int, fileUrl: String?) {
        val values = ContentValues().apply {
            put("group_id", groupId)
            put("message_id", messageId.orEmpty())
            put("tenant_id", tenantId)
            put("file_url", fileUrl.orEmpty())
        }
        // With CONFLICT_REPLACE, saving the same four values twice leaves one row instead of
        // failing on the primary key.
        writableDatabase.insertWithOnConflict("saved", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    companion object {
        private var instance: MessageImageSaveDbController? = null
        private var owner: App? = null

        /** The controller of the running app. */
        @Synchronized
        fun get(): MessageImageSaveDbController {
            // Compared by identity, so a new App object gets a helper built on its own context.
            if (instance == null || owner !== App.instance) {
                instance = MessageImageSaveDbController(App.instance)
                owner = App.instance
            }
            return instance!!
        }
    }
}
