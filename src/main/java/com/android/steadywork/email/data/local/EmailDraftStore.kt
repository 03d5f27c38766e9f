/*
 * Draft rows are reached only through transaction. Each read, list, upsert or delete runs on the
 * EmailDraftTransaction handed to the block, and transaction returns the block's result.
 */
package com.android.steadywork.email.data.local

import com.android.steadywork.email.api.EmailAccountKey

/** Draft rows, read and written inside one database transaction. */
interface EmailDraftStore {
    fun <T> transaction(block: (EmailDraftTransaction) -> T): T
}

interface EmailDraftTransaction {
    fun read(key: EmailAccountKey, draftId: String): EmailDraftRecord?

    fun list(key: EmailAccountKey): List<EmailDraftRecord>

    fun upsert(record: EmailDraftRecord)

    fun delete(key: EmailAccountKey, draftId: String)
}
