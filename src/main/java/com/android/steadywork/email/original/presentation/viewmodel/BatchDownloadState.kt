package com.android.steadywork.email.original.presentation.viewmodel

/** 批量下载状态，用于跟踪多个附件的下载结果。 */
internal data class BatchDownloadState(
    val attachmentIds: Set<String>,
    val successfulIds: MutableSet<String> = mutableSetOf(),
    val failedIds: MutableSet<String> = mutableSetOf()
)
