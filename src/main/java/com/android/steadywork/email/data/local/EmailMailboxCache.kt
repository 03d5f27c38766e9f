/*
 * Declares the local mailbox cache contract, covering per-account folder lists, paged message
 * reads, record writes, pruning by server UIDs and search across all folders.
 */
package com.android.steadywork.email.data.local

import com.android.steadywork.email.api.EmailAccountKey
import com.android.steadywork.email.domain.EmailFolderSummary
import com.android.steadywork.email.domain.EmailMessagePage
import com.android.steadywork.email.domain.EmailMessageSummary
import com.android.steadywork.email.domain.EmailPageCursor

interface EmailMailboxCache {
    fun loadFolders(key: EmailAccountKey): List<EmailFolderSummary>
    /**
     * Takes EmailCachedFolderRecord, the type that EmailMailboxSynchronizer.refreshFolders
     * returns, but loadFolders reads back EmailFolderSummary.
     */
    fun replaceFolders(key: EmailAccountKey, folders: Collection<EmailCachedFolderRecord>)
    fun loadMessages(
        key: EmailAccountKey,
        folderPath: String,
        cursor: EmailPageCursor? = null,
        limit: Int = 30,
    ): EmailMessagePage
    /**
     * Takes no account key, unlike the other writers.
     */
    fun upsertMessages(messages: Collection<EmailCachedMessageRecord>)
    /**
     * EmailMessageSyncResult.completeServerUids may be null, so a caller needs a known UID set
     * before passing it here.
     */
    fun deleteMissingMessages(
        key: EmailAccountKey,
        folderPath: String,
        serverUids: Set<Long>,
    ): Int
    fun searchAllFolders(key: EmailAccountKey, query: String): List<EmailMessageSummary>
}
