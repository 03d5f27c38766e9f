package com.android.steadywork.email.data.local

data class EmailMessageSyncResult(
    /**
     * Every message returned by the remote message sync.
     */
    val messages: List<EmailCachedMessageRecord>,
    /** Complete UID-only folder state, or null when it is not known. */
    val completeServerUids: Set<Long>? = null,
    // By default the commit runs the block directly and reports success.
    val commit: EmailCacheCommit = EmailCacheCommit { block ->
        block()
        /**
         * The default commit never reports failure, so the caller proceeds as if the write
         * succeeded.
         */
        true
    },
)
