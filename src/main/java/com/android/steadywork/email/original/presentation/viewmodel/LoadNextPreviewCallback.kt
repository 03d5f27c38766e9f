/*
 * Handles the result of one IMAP parsed-content fetch for a single message preview, then moves the
 * view model on to the next preview. A result counts only if the request generation still matches
 * and the view model's previewOperation is still this exact operation. It checks this before and
 * after background parsing. A current result is written into both rows and starredRows, persisted
 * on the IO dispatcher, and published. The previewOperation and previewJob slots are cleared only
 * while this operation still owns them.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.android.steadywork.email.api.EmailAccountKind
import com.android.steadywork.email.original.common.MailDebugLogger
import com.android.steadywork.email.original.data.mailcore.MailAttachmentMetadata
import com.android.steadywork.email.original.data.mailcore.MailAuthorizationErrors
import com.android.steadywork.email.original.data.mailcore.MailBodyRenderer
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.libmailcore.IMAPFetchParsedContentOperation
import com.libmailcore.MailException
import com.libmailcore.OperationCallback
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.CancellationException

internal class LoadNextPreviewCallback(
    private val request: PreviewRequest,
    private val viewModel: MailListViewModel,
    private val operation: IMAPFetchParsedContentOperation
) : OperationCallback {
    /**
     * Captured when the callback is constructed, so failures are reported against the session
     * state at request time, not at callback time.
     */
    private val authRequestSnapshot = MailSessionManager.snapshot()

    override fun failed(error: MailException?) {
        MailAuthorizationErrors.report(error, authRequestSnapshot)
        MailDebugLogger.e("MailListViewModel", "正文session请求失败: uid=${request.uid}, folder=${request.folderPath}, error=${error?.message.orEmpty()}")
        // Identity check: the slot is cleared only if no newer operation has replaced this one.
        if (viewModel.previewOperation === operation) {
            viewModel.previewOperation = null
        }
        // A failed fetch still calls loadNextPreview, so the remaining previews are attempted.
        viewModel.loadNextPreview()
    }

    override fun succeeded() {
        // Stale result, for example a request tagged generation 3 answered after requestGeneration
        // became 4, or a superseded operation. It is discarded, and the code only releases the
        // slot it owns and moves on.
        if (request.generation != viewModel.requestGeneration || viewModel.previewOperation !== operation) {
            if (viewModel.previewOperation === operation) {
                viewModel.previewOperation = null
            }
            viewModel.loadNextPreview()
            return
        }
        // The parse runs in a coroutine recorded in previewJob. The finally block below clears it
        // together with previewOperation.
        viewModel.previewJob = viewModel.viewModelScope.launch {
            try {
                val oldRow = viewModel.rows.firstOrNull {
                    it.message.uid() == request.uid && it.folderPath == request.folderPath
                }
                // The existing row's message size is passed as a fallback. It is 0 when the row is
                // no longer in rows.
                val headerFallbackSize = oldRow?.message?.size() ?: 0L
                val result = withContext(Dispatchers.Default) {
                    viewModel.buildPreviewResult(operation, request, headerFallbackSize)
                }
                // Checked again because the generation or the active operation can change while
                // parsing runs off the main dispatcher. The early return still runs the finally
                // block.
                if (request.generation != viewModel.requestGeneration || viewModel.previewOperation !== operation) return@launch

                val freshHeader = result.header
                if (freshHeader != null) {
                    val headerRow = viewModel.rows.firstOrNull {
                        it.message.uid() == request.uid && it.folderPath == request.folderPath
                    }
                    val oldHeader = headerRow?.message?.header()
                    // If the old header has a subject but the parse produced a blank one, the old
                    // header is kept and handed to mergeAddressNames. Otherwise the fresh header
                    // replaces it, which does nothing when the row is gone.
                    if (!oldHeader?.subject().isNullOrBlank() && result.parsedSubject.isBlank()) {
                        MailBodyRenderer.mergeAddressNames(oldHeader, freshHeader)
                    } else {
                        headerRow?.message?.setHeader(freshHeader)
                    }
                }
                // Only THIRD_PARTY accounts record a folder/uid key in
                // thirdPartyAttachmentResolutionKeys.
                if (viewModel.sessionSnapshot.accountKind == EmailAccountKind.THIRD_PARTY) {
                    viewModel.thirdPartyAttachmentResolutionKeys +=
                        viewModel.thirdPartyAttachmentResolutionKey(request.folderPath, request.uid)
                }
                val attachmentNames = result.attachments.map(MailAttachmentMetadata::fileName)
                // starredRows is updated in place by index. Every entry with a matching uid and
                // folder, including duplicates, gets the same copy with attachmentsResolved set to
                // true.
                for (index in viewModel.starredRows.indices) {
                    val row = viewModel.starredRows[index]
                    if (row.message.uid() == request.uid && row.folderPath == request.folderPath) {
                        viewModel.starredRows[index] = row.copy(
                            preview = result.preview,
                            attachments = attachmentNames,
                            hasBody = result.hasBody,
                            attachmentsResolved = true
                        )
                    }
                }
                // rows is reassigned as a new list rather than mutated, mirroring the starredRows
                // update above.
                viewModel.rows = viewModel.rows.map { row ->
                    if (row.message.uid() == request.uid && row.folderPath == request.folderPath) {
                        row.copy(preview = result.preview, attachments = attachmentNames, hasBody = result.hasBody, attachmentsResolved = true)
                    } else {
                        row
                    }
                }
                val cachedRow = viewModel.rows.firstOrNull {
                    it.message.uid() == request.uid && it.folderPath == request.folderPath
                }
                // Persistence happens only when the row still exists. The account key is read
                // before switching to IO. This coroutine is launched on viewModelScope directly,
                // so it is not a child of previewJob and is unaffected if that job is cancelled.
                if (cachedRow != null) {
                    val accountKey = viewModel.cacheAccountKey()
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.persistPreviewContent(request, result, accountKey, cachedRow)
                    }
                }
                viewModel.publish()
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                MailDebugLogger.e("MailListViewModel", "Mail preview parsing failed: uid=${request.uid}", error)
            } finally {
                if (viewModel.previewOperation === operation) {
                    viewModel.previewOperation = null
                    viewModel.previewJob = null
                    // The chain continues only within the same generation. A finished stale
                    // request releases the slot but starts nothing new.
                    if (request.generation == viewModel.requestGeneration) {
                        viewModel.loadNextPreview()
                    }
                }
            }
        }
    }
}
