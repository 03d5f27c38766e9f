/*
 * Handles one batch of a header fetch. On success it appends the batch's messages to the shared
 * list and invokes next. Errors other than code 3 end the load through fail. Callbacks from an
 * older request generation are ignored.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.libmailcore.IMAPFetchMessagesOperation
import com.libmailcore.IMAPMessage
import com.libmailcore.IndexSet
import com.libmailcore.MailException
import com.libmailcore.OperationCallback
import java.util.ArrayDeque
import kotlin.jvm.internal.Ref

internal class RetryParsedHeadersCallback(
  private val generation: Int,
  private val viewModel: MailListViewModel,
  private val messages: MutableList<IMAPMessage>,
  private val operation: IMAPFetchMessagesOperation,
  private val next: Ref.ObjectRef<(() -> Unit)?>,
  private val count: Int,
  private val requestedUids: IndexSet,
  private val failedUids: MutableList<Long>,
  private val pending: ArrayDeque<Pair<Int, Int>>,
  private val offset: Int
) : OperationCallback {
  override fun succeeded() {
    if (generation != viewModel.requestGeneration) return
    messages.addAll(operation.messages().orEmpty())
    (next.element ?: throw UninitializedPropertyAccessException("next")).invoke()
  }

  override fun failed(error: MailException?) {
    if (generation != viewModel.requestGeneration) return
    if (error?.errorCode() != 3) {
      viewModel.fail(error, generation)
      return
    }
    // Error code 3: a single uid is recorded as failed, larger batches are split in half and retried.
    if (count == 1) {
      // The failed uid is the start of the first range in the requested set.
      requestedUids.allRanges()?.firstOrNull()?.location?.let(failedUids::add)
      (next.element ?: throw UninitializedPropertyAccessException("next")).invoke()
      return
    }
    // Both halves go to the front of the queue, the first half last so it sits ahead. For example,
    // offset 10 and count 5 queue (10,2) before (12,3).
    val first = count / 2
    pending.addFirst((offset + first) to (count - first))
    pending.addFirst(offset to first)
    (next.element ?: throw UninitializedPropertyAccessException("next")).invoke()
  }
}
