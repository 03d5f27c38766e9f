package com.android.steadywork.email.data.local

import com.android.steadywork.email.domain.EmailFolderKind

/** A server folder as a sync found it: its path, shown name, kind, message count and MailCore flags. */
data class EmailCachedFolderRecord(
    val serverPath: String,
    val name: String,
    val folderKind: EmailFolderKind,
    val messageCount: Int,
    val flags: Int,
)
