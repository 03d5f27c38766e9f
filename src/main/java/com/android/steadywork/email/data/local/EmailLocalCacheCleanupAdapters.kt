/*
 * Groups five EmailAccountArtifactCleaner instances into one immutable value, so every per-account
 * cleanup step can be held or passed together.
 */
package com.android.steadywork.email.data.local

import com.android.steadywork.email.domain.EmailAccountArtifactCleaner

internal data class EmailLocalCacheCleanupAdapters(
    val messageCleaner: EmailAccountArtifactCleaner,
    val folderCleaner: EmailAccountArtifactCleaner,
    val searchIndexCleaner: EmailAccountArtifactCleaner,
    val draftCleaner: EmailAccountArtifactCleaner,
    val failedSendCleaner: EmailAccountArtifactCleaner,
)
