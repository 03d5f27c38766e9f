/*
 * Renders one search-result row in a lazy list. It picks the row by index, resolves a display
 * folder name, and passes selection, query, thread-line and account details to
 * MailSearchResultItem. All inputs are fixed at construction, so a new instance is needed when any
 * of them changes.
 */
package com.android.steadywork.email.original.presentation.page.mailsearch

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.presentation.viewmodel.MailListRow
import com.android.steadywork.email.original.presentation.viewmodel.MailSearchUiState
import com.android.steadywork.email.original.presentation.viewmodel.SystemFolderType
import com.android.steadywork.email.original.presentation.viewmodel.mailSystemFolderType

/** 单条搜索结果内容。 */
internal class MailSearchResultItemContent(
    private val items: List<MailListRow>,
    private val folderNames: Map<String, String>,
    private val conversation: Boolean,
    private val rows: List<MailListRow>,
    private val state: MailSearchUiState,
    private val selectedUid: Long?,
    private val selectedFolderPath: String?,
    private val query: String,
    private val onRowClick: (MailListRow) -> Unit,
) {
    /** 渲染单条搜索结果。 */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val row = items[index]
        // A custom name in folderNames wins. Otherwise a known system folder gets its localized
        // label, and any other path is shown as is.
        val inlineFolderName = folderNames[row.folderPath] ?: when (row.folderPath.mailSystemFolderType()) {
            SystemFolderType.INBOX -> LanguageManager.text("mail.list.folder.inbox")
            SystemFolderType.SENT -> LanguageManager.text("mail.list.folder.sent")
            SystemFolderType.DRAFTS -> LanguageManager.text("mail.list.folder.drafts")
            SystemFolderType.TRASH -> LanguageManager.text("mail.list.folder.trash")
            SystemFolderType.JUNK -> LanguageManager.text("mail.list.folder.junk")
            SystemFolderType.NONE -> row.folderPath
        }
        // The index is checked against rows, not items. With three rows (lastIndex 2), index 2
        // hides the line unless conversation is set. With empty rows (lastIndex -1), the line
        // shows only in conversation mode.
        val showThreadLine = conversation || index < rows.lastIndex
        // A row counts as selected only when both uid and folder path match. The account email
        // prefers the participant from the result conditions over the state's own.
        MailSearchResultItem(
            row = row,
            folderName = inlineFolderName,
            selected = row.message.uid() == selectedUid && row.folderPath == selectedFolderPath,
            query = query,
            showBottomDivider = showThreadLine,
            contentRevision = state.contentRevision,
            onClick = { onRowClick(row) },
            contactMode = conversation,
            contactEmail = state.resultConditions?.participantEmail ?: state.participantEmail,
        )
    }
}
