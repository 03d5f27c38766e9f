package com.android.steadywork.email.original.data.download

import java.io.File

/** A file to fetch from the mailbox's download address into [target]. */
data class DownloadRequest(
    val url: String,
    val target: File,
)
