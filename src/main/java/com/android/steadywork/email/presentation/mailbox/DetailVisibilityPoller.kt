package com.android.steadywork.email.presentation.mailbox

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import com.android.steadywork.email.original.data.mailcore.LinkedMail

internal class DetailVisibilityPoller(
    private val reauthorization: LinkedMail?,
    private val owner: LifecycleOwner,
    private val detailVisible: MutableState<Boolean>,
    private val mailMove: EmailMailMoveViewModel?,
) {
    /**
     * Polls pending passwords while the owner is resumed, but only when no
     * reauthorization is pending and the detail screen is hidden.
     */
    suspend operator fun invoke() {
        // The condition is read once on entry; later changes to detailVisible neither stop nor
        // start polling.
        if (reauthorization == null && !detailVisible.value) {
            // Suspends until the owner is destroyed, restarting the block on each resume.
            owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                PendingPasswordsPoller(mailMove)(this)
            }
        }
    }
}
