package com.android.steadywork.email.data.local

import com.android.steadywork.email.api.EmailHostIdentity
import java.security.NoSuchAlgorithmException

/** Derives an owner's storage namespace from a digest of the owner identity. */
internal object EmailOwnerStorageScopeFactory {
    /**
     * Declared because the storage digest needs an algorithm the runtime may lack; callers must
     * handle it.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun create(identity: EmailHostIdentity): EmailOwnerStorageScope = EmailOwnerStorageScope(
        ownerUserId = identity.ownerUserId,
        namespace = "email_owner_" + identity.ownerUserId.storageDigest(),
    )
}
