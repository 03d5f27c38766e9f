/*
 * Result of a cache load: the folders, the resolved folder path, and the rows read from that path.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.data.local.CachedMailFolder

data class MailListCacheMailboxResult(
    val folders: List<CachedMailFolder>,
    val folderPath: String,
    val rows: List<MailListRow>,
)
