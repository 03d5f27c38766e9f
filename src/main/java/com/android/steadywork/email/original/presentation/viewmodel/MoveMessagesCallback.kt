/*
 * Completes one IMAP move within a chain of per-folder moves. Failure reports the error, clears
 * the pending move operation, publishes the error text or a localized fallback, and calls
 * onCompleted(false). Success reads the UID mapping, updates junk-origin records and deletes the
 * moved messages from the source folder's cache on the IO dispatcher. Back on the main thread, and
 * only while the session is active, it drops the moved rows, publishes, and hands the shared
 * folder iterator to moveMessagesInFolders so the next group is moved.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.data.mailcore.MailAuthorizationErrors
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.libmailcore.IMAPMoveMessagesOperation
import com.libmailcore.MailException
import com.libmailcore.OperationCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MoveMessagesCallback(
    private val operation: IMAPMoveMessagesOperation,
    private val viewModel: MailListViewModel,
    private val movedRows: List<MailListRow>,
    private val accountKey: String,
    private val sourceFolderPath: String,
    private val targetIsJunk: Boolean,
    private val targetFolderPath: String,
    private val sourceIsJunk: Boolean,
    private val folders: Iterator<Map.Entry<Pair<String, String>, List<MailListRow>>>,
    private val onCompleted: (Boolean) -> Unit
) : OperationCallback {
    private val authRequestSnapshot = MailSessionManager.snapshot()

    override fun failed(error: MailException?) {
        MailAuthorizationErrors.report(error, authRequestSnapshot)
        viewModel.actionOperations.moveOperation = null
        viewModel.publish(error?.message ?: LanguageManager.text("mail.detail.move_failed"))
        onCompleted(false)
    }

    override fun succeeded() {
        // Keyed by source UID; a row with no entry passes a null target UID to saveJunkOrigin.
        val mapping = operation.uidMapping().orEmpty()
        viewModel.actionOperations.moveOperation = null
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            movedRows.forEach { row ->
                // Remember where junked messages came from; forget it when they leave the junk folder
                if (targetIsJunk) {
                    viewModel.cacheStore.saveJunkOrigin(
                        accountKey,
                        targetFolderPath,
                        row.message,
                        mapping[row.message.uid().toLong()],
                        sourceFolderPath
                    )
                } else if (sourceIsJunk) {
                    viewModel.cacheStore.deleteJunkOrigin(accountKey, sourceFolderPath, row.message)
                }
            }
            // Runs after every per-row junk update in the same coroutine.
            viewModel.cacheStore.deleteBatch(accountKey, sourceFolderPath, movedRows.map { it.message.uid() })
            withContext(Dispatchers.Main.immediate) {
                // An inactive session stops here: rows stay as they are, later folders are not
                // moved and onCompleted is not called on this path.
                if (!viewModel.isSessionActive()) return@withContext
                val movedKeys = movedRows.map { MailKey.from(it) }.toSet()
                viewModel.rows = viewModel.rows.filter { row -> MailKey.from(row) !in movedKeys }
                viewModel.publish()
                viewModel.moveMessagesInFolders(folders, onCompleted)
            }
        }
    }

}
