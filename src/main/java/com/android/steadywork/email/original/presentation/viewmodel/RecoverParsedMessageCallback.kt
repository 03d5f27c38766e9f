/*
 * Recovers flags for one already-parsed message. The fetch operation's callback looks for the
 * entry with the same uid and copies its flags, original flags and custom flags onto the parsed
 * message before passing it to finish. A failure or a missing uid passes null instead. Both paths
 * first remove the operation from the view model's diagnostic header list, then stop if the
 * request generation or folder has changed.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.common.MailDebugLogger
import com.libmailcore.IMAPFetchMessagesOperation
import com.libmailcore.IMAPMessage
import com.libmailcore.MailException
import com.libmailcore.OperationCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

internal class RecoverParsedMessageCallback(
  private val viewModel: MailListViewModel,
  private val flags: IMAPFetchMessagesOperation,
  private val generation: Int,
  private val folderPath: String,
  private val message: IMAPMessage,
  private val uid: Long,
  private val finished: Ref.BooleanRef,
  private val timeout: Job,
  private val onComplete: (IMAPMessage?) -> Unit
) : OperationCallback {
  override fun succeeded() {
    viewModel.loadOperations.diagnosticHeaderOperations.remove(flags)
    if (generation != viewModel.requestGeneration || folderPath != viewModel.currentFolderPath) return
    // A null or empty result list, or one without this uid, falls through to the null completion
    // below.
    val recovered = flags.messages().orEmpty().firstOrNull { it.uid() == uid }
    if (recovered == null) {
      finish(finished, timeout, onComplete, null)
      return
    }
    // Only flags are copied, so the parsed message keeps the content it already has.
    message.setFlags(recovered.flags())
    message.setOriginalFlags(recovered.originalFlags())
    message.setCustomFlags(recovered.customFlags())
    MailDebugLogger.mailboxStage(
      generation,
      "page_headers_recovery",
      "success",
      itemCount = 1
    )
    finish(finished, timeout, onComplete, message)
  }

  override fun failed(error: MailException?) {
    viewModel.loadOperations.diagnosticHeaderOperations.remove(flags)
    if (generation != viewModel.requestGeneration || folderPath != viewModel.currentFolderPath) return
    MailDebugLogger.mailboxStage(
      generation,
      "page_headers_recovery_flags",
      "failed",
      extra = error?.errorCode()?.toString()
    )
    finish(finished, timeout, onComplete, null)
  }
}
