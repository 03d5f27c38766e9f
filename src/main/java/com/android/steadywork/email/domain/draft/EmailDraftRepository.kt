package com.android.steadywork.email.domain.draft

import com.android.steadywork.email.api.EmailAccountKey

/** Drafts kept on the device per account; saves and deletes name the revision they expect. */
interface EmailDraftRepository {
    suspend fun list(key: EmailAccountKey): List<EmailDraft>

    suspend fun load(key: EmailAccountKey, localDraftId: String): EmailDraft?

    suspend fun save(key: EmailAccountKey, localDraftId: String, content: EmailDraftContent, expectedRevision: Long): EmailDraft

    suspend fun delete(key: EmailAccountKey, localDraftId: String, expectedRevision: Long): Boolean

    suspend fun referencedAssetIds(key: EmailAccountKey): Set<String>

    suspend fun clearAccount(key: EmailAccountKey)
}
