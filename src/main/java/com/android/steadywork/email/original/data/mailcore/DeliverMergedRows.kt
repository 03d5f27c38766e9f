/*
 * Suspending helper that merges local and remote rows with the repository's mergeRows and passes
 * the merged list to onRows.
 */
package com.android.steadywork.email.original.data.mailcore

import com.android.steadywork.email.original.presentation.viewmodel.MailListRow

internal suspend fun MailSearchRepository.deliverMergedRows(
    localRows: List<MailListRow>,
    remoteRows: List<MailListRow>,
    onRows: suspend (List<MailListRow>) -> Unit,
) {
    val mergedRows = mergeRows(localRows, remoteRows)
    onRows(mergedRows)
}
