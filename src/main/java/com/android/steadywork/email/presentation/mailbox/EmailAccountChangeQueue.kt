package com.android.steadywork.email.presentation.mailbox

import com.android.steadywork.email.api.EmailAccountChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Applies account changes one at a time, in arrival order, whether they come from [changes] or
 * from [enqueue]. A change is applied only when [accept] takes it: [beforeChange] runs first, then
 * the queue waits for [awaitIdle] before [apply].
 */
class EmailAccountChangeQueue(
    private val scope: CoroutineScope,
    private val changes: Flow<EmailAccountChange>,
    private val accept: (EmailAccountChange) -> Boolean,
    private val beforeChange: () -> Unit,
    private val awaitIdle: suspend () -> Unit,
    private val apply: suspend (EmailAccountChange) -> Unit,
) {
    private val pending = Channel<EmailAccountChange>(Channel.UNLIMITED)
    private var jobs: List<Job> = emptyList()

    fun start() {
        if (jobs.isNotEmpty()) return
        jobs = listOf(
            scope.launch { changes.collect { pending.send(it) } },
            scope.launch {
                for (change in pending) {
                    if (!accept(change)) continue
                    beforeChange()
                    awaitIdle()
                    apply(change)
                }
            },
        )
    }

    fun enqueue(change: EmailAccountChange) {
        pending.trySend(change)
    }

    fun close() {
        jobs.forEach { it.cancel() }
        pending.close()
    }
}
