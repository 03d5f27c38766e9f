package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.common.MailDebugLogger
import com.android.steadywork.email.original.data.mailcore.FailedMailManager

/** Deletes the local drafts behind the given rows and reports whether all deletions succeeded. */
internal fun MailListViewModel.deleteLocalDrafts(localDraftRows: List<MailListRow>): Boolean {
    // The first failure stops the loop, and drafts already deleted stay deleted. Rows without a
    // draft id are skipped.
    return runCatching {
        for (row in localDraftRows) {
            row.localDraftId?.let(FailedMailManager::deleteLocalDraft)
        }
    }.onFailure {
        MailDebugLogger.e("MailListViewModel", "Local draft deletion failed", it)
    }.isSuccess
}
