package com.android.steadywork.email.original.presentation.viewmodel

/**
 * 缓存行数据，包含附件名称和是否有正文。
 */
internal data class CachedRowContent(
    val attachmentNames: List<String>,
    val hasBody: Boolean
)
