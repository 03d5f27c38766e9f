package com.android.steadywork.email.data.local

import com.android.steadywork.email.api.EmailAccountKey
import com.android.steadywork.email.domain.EmailPageCursor

/** Fetches server state used to refresh cached folders and messages. */
interface EmailMailboxSynchronizer {
    /**
     * An implementation overriding only this still serves refreshFolderSnapshot, whose default
     * wraps this list.
     */
    suspend fun refreshFolders(accountKey: EmailAccountKey): List<EmailCachedFolderRecord>

    /**
     * Refreshes folders. The default result carries only the refreshed folder list.
     */
    suspend fun refreshFolderSnapshot(accountKey: EmailAccountKey): EmailFolderSyncResult =
        EmailFolderSyncResult(refreshFolders(accountKey))

    /**
     * The result's commit wraps the cache writes, and completeServerUids stays null unless the
     * folder's full UID set is known.
     */
    suspend fun refreshMessages(
        accountKey: EmailAccountKey,
        folderPath: String,
        cursor: EmailPageCursor?,
        limit: Int,
    ): EmailMessageSyncResult

    /**
     * Whether [folderPath] has an exhaustive local snapshot for [accountKey].
     *
     * The default implementation returns false.
     */
    fun hasCompleteSnapshot(accountKey: EmailAccountKey, folderPath: String): Boolean = false

}
