/*
 * Supplies the base rows for a merge: null for a stale request or changed folder, current rows
 * when appending, and an empty list so a refresh replaces everything.
 */
package com.android.steadywork.email.original.presentation.viewmodel

internal class PreviousRowsProvider(
    private val generation: Int,
    private val viewModel: MailListViewModel,
    private val folderPath: String,
    private val append: Boolean
) {
    operator fun invoke(): List<MailListRow>? {
        if (generation != viewModel.requestGeneration) return null
        if (folderPath != viewModel.currentFolderPath) return null
        return if (append) viewModel.rows else emptyList()
    }
}
