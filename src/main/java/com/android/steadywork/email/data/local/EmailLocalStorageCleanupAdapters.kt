package com.android.steadywork.email.data.local

import com.android.steadywork.email.domain.EmailAccountArtifactCleaner

/**
 * Storage cleaners, one for each kind of locally stored email account artifact.
 */
data class EmailLocalStorageCleanupAdapters(
    val messageCleaner: EmailAccountArtifactCleaner,
    val folderCleaner: EmailAccountArtifactCleaner,
    val searchIndexCleaner: EmailAccountArtifactCleaner,
    val draftCleaner: EmailAccountArtifactCleaner,
    val failedSendCleaner: EmailAccountArtifactCleaner,
    val attachmentCleaner: EmailAccountArtifactCleaner,
)
