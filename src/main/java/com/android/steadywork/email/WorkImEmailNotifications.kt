package com.android.steadywork.email

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Tells the e-mail screens that the host's mail notifications are to be read again (after a host
 * login): each refresh moves the revision on.
 */
internal object WorkImEmailNotifications {
    private val mutableRevision = MutableStateFlow(0L)
    val revision: StateFlow<Long> = mutableRevision.asStateFlow()

    fun refresh() {
        mutableRevision.value += 1
    }
}
