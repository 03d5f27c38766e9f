/*
 * Turns MailCore callback operations into suspending calls and converts between UID collections
 * and IndexSets.
 */
package com.android.steadywork.email.data.mailcore

import com.libmailcore.IndexSet
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> awaitMailboxOperation(
    start: (onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) -> Unit,
    cancel: () -> Unit,
    result: () -> T,
): T {
        // The lock keeps start and cancellation from overlapping. The completed flag lets only the
        // first of success, failure or cancellation take effect.
        return suspendCancellableCoroutine { continuation ->
            val lock = Any()
            val completed = AtomicBoolean(false)

            fun complete(block: () -> T) {
                if (completed.compareAndSet(false, true) && continuation.isActive) {
                    // result() runs only on success, so an exception it throws resumes the caller
                    // as a failure.
                    continuation.resumeWith(runCatching(block))
                }
            }

            continuation.invokeOnCancellation {
                synchronized(lock) {
                    completed.set(true)
                    runCatching { cancel() }
                }
            }

            synchronized(lock) {
                // If cancellation came first, start is never called. A synchronous throw from
                // start counts as failure.
                if (!continuation.isActive) {
                    return@suspendCancellableCoroutine
                }
                runCatching {
                    start({ complete(result) }) { error -> complete { throw error } }
                }.onFailure { error ->
                    complete { throw error }
                }
            }
        }
    }

private fun Collection<Long>.toIndexSet(): IndexSet {
        val indexSet = IndexSet.indexSet()
        forEach { uid -> indexSet.addIndex(uid) }
        return indexSet
    }

private fun IndexSet?.toUidSet(): Set<Long> {
        val indexSet = this ?: return emptySet()
        return buildSet {
            indexSet.allRanges().orEmpty().forEach { range ->
                for (offset in 0..range.length) {
                    add(range.location + offset)
                    if (offset == Long.MAX_VALUE) break
                }
            }
        }
    }
