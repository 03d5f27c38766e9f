package com.android.steadywork.email.data.local

/** The folders one folder sync found on the server. */
data class EmailFolderSyncResult(
    val folders: List<EmailCachedFolderRecord>,
)
