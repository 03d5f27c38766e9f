package com.android.steadywork.email.data.local

import com.android.steadywork.email.api.EmailAccountKey
import com.android.steadywork.email.api.EmailHostIdentity
import java.io.Closeable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The owner's local drafts: the draft repository over the cache's draft rows, whose saves accept
 * only attachments that have their file, and the attachment files themselves.
 */
class EmailDraftStorage(
    private val identity: EmailHostIdentity,
    draftStore: EmailDraftStore,
    private val attachmentFiles: EmailDraftAttachmentFiles,
) : Closeable {
    val repository = LocalEmailDraftRepository(
        store = draftStore,
        attachmentValidator = { key, attachment ->
            check(attachmentFiles.file(identity, key, attachment.assetId).isFile) { "Draft attachment ${attachment.assetId} is missing" }
        },
    )

    suspend fun clearAccountDrafts(key: EmailAccountKey) {
        repository.clearAccount(key)
    }

    suspend fun clearAccountFiles(key: EmailAccountKey) {
        withContext(Dispatchers.IO) { attachmentFiles.clear(identity, key) }
    }

    override fun close() {
        repository.close()
    }
}
