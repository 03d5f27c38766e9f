/*
 * Appends incoming mail rows to the current list, skipping any whose folder path and uid pair is
 * already present.
 */
package com.android.steadywork.email.original.presentation.page.maildetail

import com.android.steadywork.email.original.presentation.viewmodel.MailListRow

private fun mergeRows(
    currentRows: List<MailListRow>,
    rows: List<MailListRow>
): List<MailListRow> {
    val existing = currentRows
        .map { row -> row.folderPath to row.message.uid() }
        .toHashSet()
    // For example, current (INBOX,5) and incoming (INBOX,5),(INBOX,7) gives current plus
    // (INBOX,7); duplicates within rows itself are kept.
    val appendedRows = rows.filter { row ->
        (row.folderPath to row.message.uid()) !in existing
    }
    return if (appendedRows.isEmpty()) {
        currentRows
    } else {
        currentRows + appendedRows
    }
}
