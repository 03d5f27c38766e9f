/*
 * Waits 15 seconds. If the shared finished flag is still unset, it sets the flag, cancels the
 * content fetch and any flag fetch, and removes both from the diagnostic lists. It then reports
 * null.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import android.util.Log
import com.libmailcore.IMAPFetchContentOperation
import com.libmailcore.IMAPFetchMessagesOperation
import com.libmailcore.IMAPMessage
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

internal suspend fun recoverParsedMessageTimeout(
  finished: Ref.BooleanRef,
  folderPath: String,
  uid: Long,
  content: IMAPFetchContentOperation,
  flagsOperation: Ref.ObjectRef<IMAPFetchMessagesOperation?>,
  viewModel: MailListViewModel,
  onComplete: (IMAPMessage?) -> Unit
) {
  delay(15000L)
  if (finished.element) return
  finished.element = true
  Log.w(
    "MailListViewModel",
    "IMAP header recovery timed out: folder=$folderPath uid=$uid"
  )
  content.cancel()
  // The flag fetch reference may still be null if that fetch was never created.
  flagsOperation.element?.cancel()
  viewModel.loadOperations.diagnosticOperations.remove(content)
  flagsOperation.element?.let { viewModel.loadOperations.diagnosticHeaderOperations.remove(it) }
  onComplete(null)
}
