/*
 * Bundles the local cache store, a per-account file cache and draft storage behind one Closeable
 * created through open. open opens the cache store first and builds drafts on its draft store plus
 * an attachments directory under noBackupFilesDir. If any later construction throws, the store is
 * closed before the failure is rethrown. cleanupAdapters exposes one cleaner per kind of account
 * data: most come straight from the cache store, while draft and file cleaning go through the
 * draft storage and file cache.
 */
package com.android.steadywork.email.data.local

import android.content.Context

import com.android.steadywork.email.api.EmailAccountKey
import com.android.steadywork.email.api.EmailHostIdentity
import com.android.steadywork.email.domain.EmailAccountArtifactCleaner

import java.io.Closeable
import java.io.File

class EmailLocalStorage private constructor(
    val cacheStore: EmailLocalCacheStore,
    val fileCache: EmailAccountFileCache,
    val drafts: EmailDraftStorage,
) : Closeable {
    /**
     * Builds fresh adapter objects on every call.
     */
    fun cleanupAdapters(): EmailLocalStorageCleanupAdapters {
        val cleanupAdapters = cacheStore.cleanupAdapters()
        return EmailLocalStorageCleanupAdapters(
            messageCleaner = cleanupAdapters.messageCleaner,
            folderCleaner = cleanupAdapters.folderCleaner,
            searchIndexCleaner = cleanupAdapters.searchIndexCleaner,
            draftCleaner = object : EmailAccountArtifactCleaner {
                override suspend fun clear(key: EmailAccountKey) {
                    drafts.clearAccountDrafts(key)
                }
            },
            failedSendCleaner = cleanupAdapters.failedSendCleaner,
            attachmentCleaner = object : EmailAccountArtifactCleaner {
                override suspend fun clear(key: EmailAccountKey) {
                    // Draft attachment files are removed before the file cache; if that first call
                    // throws, the file cache is left untouched.
                    drafts.clearAccountFiles(key)
                    fileCache.clear(key)
                }
            },
        )
    }

    /**
     * Drafts close first because they are built on the cache store's draft store; if drafts.close
     * throws, cacheStore is not closed, and fileCache is never closed here.
     */
    override fun close() {
        drafts.close()
        cacheStore.close()
    }

    companion object {
        fun open(
            context: Context,
            identity: EmailHostIdentity,
        ): EmailLocalStorage {
            // Opened before anything else so the catch below has a handle to release.
            val cacheStore = EmailLocalCacheStore.open(context, identity)
            try {
                return EmailLocalStorage(
                    cacheStore = cacheStore,
                    fileCache = EmailAccountFileCache(context),
                    drafts = EmailDraftStorage(
                        identity = identity,
                        draftStore = cacheStore.draftStore(),
                        attachmentFiles = EmailDraftAttachmentFiles(
                            File(
                                context.applicationContext.noBackupFilesDir,
                                "email/attachments",
                            ),
                        ),
                    ),
                )
            } catch (failure: Throwable) {
                // Throwable is caught so even an Error from construction does not leave the store
                // open.
                cacheStore.close()
                throw failure
            }
        }
    }
}
