package com.android.steadywork.email.domain

import com.android.steadywork.email.api.EmailAccountKey

/** Removes one kind of locally kept data of an account. */
interface EmailAccountArtifactCleaner {
    suspend fun clear(key: EmailAccountKey)
}
