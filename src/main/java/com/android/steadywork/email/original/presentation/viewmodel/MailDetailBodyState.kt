/*
 * Immutable state for one message's rendered body: loading flag, document and quote HTML,
 * visibility and error text.
 */
package com.android.steadywork.email.original.presentation.viewmodel

/**
 * showBody is a nullable Boolean that defaults to false, so it can hold true, false or null.
 */
data class MailDetailBodyState(
    val sessionGeneration: Long = 0L,
    val uid: Long? = null,
    val folderPath: String? = null,
    val loading: Boolean = false,
    val documentHtml: String? = null,
    val quoteHtml: String? = null,
    val showBody: Boolean? = false,
    val error: String? = null,
)
