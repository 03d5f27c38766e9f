/*
 * Applies a cached mailbox snapshot only if the token, generation, account key and folder path all
 * still match the request that read it. When folders are requested and cached, it rebuilds the
 * folder list, the system folder paths and the current folder details. It then chooses the rows,
 * refreshes unread counts when needed and publishes.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.common.LanguageManager
import com.libmailcore.IndexSet

internal fun restoreCachedMailbox(
  viewModel: MailListViewModel,
  token: Long,
  generation: Int,
  accountKey: String,
  requestedFolderPath: String,
  restoreFolders: Boolean,
  cacheResult: MailListCacheMailboxResult,
  force: Boolean,
  onCompleted: (() -> Unit)?
) {
  if (
    token != viewModel.cacheTaskToken ||
    generation != viewModel.requestGeneration ||
    accountKey != viewModel.cacheAccountKey() ||
    requestedFolderPath != viewModel.currentFolderPath
  ) {
    return
  }
  if (restoreFolders && cacheResult.folders.isNotEmpty()) {
    viewModel.folders = cacheResult.folders.map(viewModel.folderPresenter::toMailFolderItem)
    viewModel.folders.firstOrNull {
      mailSystemFolderType(it.path, it.flags) == SystemFolderType.INBOX
    }?.path?.let { viewModel.sessionManager.inboxFolderPath = it }
    viewModel.sessionManager.draftsFolderPath =
      viewModel.folders.firstOrNull {
        mailSystemFolderType(it.path, it.flags) == SystemFolderType.DRAFTS
      }?.path
    viewModel.sessionManager.sentFolderPath =
      viewModel.folders.firstOrNull {
        mailSystemFolderType(it.path, it.flags) == SystemFolderType.SENT
      }?.path
    viewModel.sessionManager.trashFolderPath = viewModel.trashFolderPath(viewModel.folders)
    viewModel.sessionManager.junkFolderPath =
      viewModel.folders.firstOrNull {
        mailSystemFolderType(it.path, it.flags) == SystemFolderType.JUNK
      }?.path
    // The current folder becomes the cached one. If its path is not in the list, the name falls
    // back to the localized inbox label.
    viewModel.currentFolderPath = cacheResult.folderPath
    viewModel.isShowingInboxFolder =
      viewModel.currentFolderPath == viewModel.sessionManager.inboxFolderPath
    viewModel.currentFolderName = viewModel.folders.firstOrNull {
      it.path == viewModel.currentFolderPath
    }?.displayName ?: LanguageManager.text("mail.list.folder.inbox")
  }
  // In cached-only mode the cache always replaces the rows, even when empty. Otherwise non-empty
  // cached rows win only when forced or when no rows are shown yet.
  if (viewModel.cachedOnly) {
    viewModel.rows = cacheResult.rows
  } else if (
    cacheResult.rows.isNotEmpty() && (force || viewModel.rows.isEmpty())
  ) {
    viewModel.rows = cacheResult.rows
  }
  // Unread uids are rebuilt from the shown rows when in cached-only mode or when no set exists
  // yet. For example, three unread rows give a count of 3, which also becomes the inbox count
  // while the inbox is shown.
  if (viewModel.cachedOnly || viewModel.currentFolderUnreadUids == null) {
    viewModel.currentFolderUnreadUids = IndexSet.indexSet().apply {
      viewModel.rows
        .filter(viewModel::isUnread)
        .forEach { addIndex(it.message.uid()) }
    }
    viewModel.currentFolderUnreadCount = viewModel.currentFolderUnreadUids?.count() ?: 0
    if (viewModel.isShowingInboxFolder) {
      viewModel.inboxUnreadCount = viewModel.currentFolderUnreadCount
    }
  }
  if (viewModel.cachedOnly) {
    viewModel.isMailboxLoading = false
    viewModel.isLoadingMore = false
  }
  viewModel.publish()
  onCompleted?.invoke()
}
