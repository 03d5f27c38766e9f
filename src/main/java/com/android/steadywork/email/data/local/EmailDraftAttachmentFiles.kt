package com.android.steadywork.email.data.local

import com.android.steadywork.email.api.EmailAccountKey
import com.android.steadywork.email.api.EmailHostIdentity
import java.io.File

/**
 * The files behind draft attachments, under [root]: one folder per owner and account, one file per
 * asset id.
 */
class EmailDraftAttachmentFiles(private val root: File) {
    fun directory(identity: EmailHostIdentity, key: EmailAccountKey): File =
        File(File(root, identity.ownerUserId.storageDigest()), key.value.storageDigest())

    /** Where the asset [assetId] of [key]'s drafts is kept. */
    fun file(identity: EmailHostIdentity, key: EmailAccountKey, assetId: String): File {
        require(assetId.isNotBlank() && assetId.none { it == '/' || it == '\\' } && assetId != "." && assetId != "..") {
            "Invalid attachment asset id"
        }
        return File(directory(identity, key), assetId)
    }

    fun clear(identity: EmailHostIdentity, key: EmailAccountKey) {
        val directory = directory(identity, key)
        check(!directory.exists() || directory.deleteRecursively()) { "Unable to clear the draft attachments" }
    }
}
