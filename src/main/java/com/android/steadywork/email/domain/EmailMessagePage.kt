package com.android.steadywork.email.domain

/** One page of a folder's messages, newest first; nextCursor is null on the last page. */
data class EmailMessagePage(
    val messages: List<EmailMessageSummary>,
    val nextCursor: EmailPageCursor?,
)
