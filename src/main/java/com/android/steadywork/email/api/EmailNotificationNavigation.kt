package com.android.steadywork.email.api

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A mail notification the user tapped: the e-mail home opens the mail once it is shown and then
 * consumes the target.
 */
object EmailNotificationNavigation {
    data class Target(
        val identity: EmailHostIdentity,
        val email: String,
        val uid: Long,
    )

    private val mutablePending = MutableStateFlow<Target?>(null)
    val pending: StateFlow<Target?> = mutablePending.asStateFlow()

    fun open(target: Target) {
        mutablePending.value = target
    }

    /** Drops [target] unless a newer one replaced it meanwhile. */
    fun consume(target: Target) {
        mutablePending.compareAndSet(target, null)
    }
}
