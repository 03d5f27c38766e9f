package com.android.steadywork.email.original.data.download

/** Why a download failed: its kind, the HTTP status when the server refused, and the error behind it. */
data class DownloadFailure(
    val code: DownloadErrorCode,
    val httpStatus: Int? = null,
    val cause: Throwable? = null,
)

/** One download and how far it has come. */
data class DownloadTask(
    val id: String,
    val request: DownloadRequest,
    val state: DownloadTaskState,
    val downloadedBytes: Long = 0L,
    val totalBytes: Long? = null,
    val failure: DownloadFailure? = null,
)
