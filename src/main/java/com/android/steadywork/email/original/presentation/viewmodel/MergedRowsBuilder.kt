/*
 * Merges one fetch with earlier rows into a single newest-first list.
 */
package com.android.steadywork.email.original.presentation.viewmodel

internal class MergedRowsBuilder(
    private val fetchedRows: List<MailListRow>,
    private val cachedFailedRows: List<MailListRow>,
    private val previousRows: List<MailListRow>,
    private val viewModel: MailListViewModel
) {
    operator fun invoke(): List<MailListRow> {
        // distinctBy keeps the first row for each UID, so fetched rows win over cached fallbacks,
        // and both win over previous rows.
        return (fetchedRows + cachedFailedRows + previousRows)
            .distinctBy { it.message.uid() }
            .sortedWith(viewModel.mailTimeDescendingComparator())
    }
}
