package com.android.steadywork.email.data.local

import android.content.Context
import com.android.steadywork.email.api.EmailAccountKey
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Files kept for one account (downloaded attachments and the like), each account in its own folder. */
class EmailAccountFileCache(context: Context) {
    private val root = File(context.applicationContext.filesDir, "email/accounts")

    fun directory(key: EmailAccountKey): File = File(root, key.value.storageDigest())

    suspend fun clear(key: EmailAccountKey) {
        withContext(Dispatchers.IO) {
            val directory = directory(key)
            check(!directory.exists() || directory.deleteRecursively()) { "Unable to clear the account's files" }
        }
    }
}
