/*
 * Each instance holds one running sum and at most one active frame job, and callers pass the scope
 * and ScrollState with every request.
 */
package com.android.steadywork.email.original.presentation.page.maildetail

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.withFrameNanos
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Accumulates scroll deltas and dispatches the sum once on the next frame.
internal class MailDetailScrollCoordinator {
    private var frameJob: Job? = null
    private var pendingDelta = 0f

    fun request(scope: CoroutineScope, state: ScrollState, delta: Float) {
        // Near-zero deltas such as 0.005f are dropped before they reach the sum.
        if (abs(delta) < 0.01f) return
        pendingDelta += delta
        // While a job is pending, the delta only joins the sum, so 3f then 4f in one frame
        // dispatch once as 7f.
        if (frameJob?.isActive == true) return
        frameJob = scope.launch {
            withFrameNanos { }
            // The sum is cleared before dispatch, so later deltas start a fresh batch.
            val flushDelta = pendingDelta
            pendingDelta = 0f
            state.dispatchRawDelta(flushDelta)
            frameJob = null
        }
    }
}
