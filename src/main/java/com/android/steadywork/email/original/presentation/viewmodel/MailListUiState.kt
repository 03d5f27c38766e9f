package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.common.LanguageManager

/**
 * Immutable screen state whose defaults describe the first load of INBOX, before any rows arrive.
 * The default folder name is looked up whenever it is omitted, so it follows the language at that
 * moment.
 */
data class MailListUiState(
    val rows: List<MailListRow> = emptyList(),
    val selectedMessageKeys: Set<MailKey> = emptySet(),
    val contentRevision: Long = 0,
    val scrollToTopRevision: Long = 0,
    val folders: List<MailFolderItem> = emptyList(),
    val selectableFolders: List<MailFolderItem> = emptyList(),
    val currentFolderName: String = LanguageManager.text("mail.list.folder.inbox"),
    val currentFolderPath: String = "INBOX",
    val isRefreshing: Boolean = false,
    val isInitialLoading: Boolean = true,
    val isLoadingMore: Boolean = false,
    val isLoadMoreFailed: Boolean = false,
    val isMovingMessages: Boolean = false,
    val canLoadMore: Boolean = false,
    val isUnreadOnly: Boolean = false,
    val inboxUnreadCount: Int = 0,
    val currentFolderUnreadCount: Int = 0,
    val errorMessage: String? = null,
    val requiresConfiguration: Boolean = false,
)
