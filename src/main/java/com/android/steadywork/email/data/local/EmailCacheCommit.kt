package com.android.steadywork.email.data.local

/** Runs a sync's cache writes; false when they were not applied (the sync is stale). */
fun interface EmailCacheCommit {
    fun commit(block: () -> Unit): Boolean
}
