/*
 * Applies cached starred rows only while the starred view is showing and the token, generation and
 * account still match. Cached-only mode ends loading and accepts even an empty list. Otherwise
 * only non-empty rows replace the current rows and the starred list.
 */
package com.android.steadywork.email.original.presentation.viewmodel

internal fun restoreCachedStarredMessages(
  viewModel: MailListViewModel,
  token: Long,
  generation: Int,
  accountKey: String,
  cachedRows: List<MailListRow>,
  onCompleted: () -> Unit
) {
  if (
    token != viewModel.cacheTaskToken ||
    generation != viewModel.requestGeneration ||
    accountKey != viewModel.cacheAccountKey() ||
    !viewModel.isShowingStarredFolder
  ) {
    return
  }
  if (viewModel.cachedOnly) {
    viewModel.isMailboxLoading = false
    viewModel.isLoadingMore = false
  }
  if (viewModel.cachedOnly || cachedRows.isNotEmpty()) {
    viewModel.rows = cachedRows
    viewModel.starredRows.clear()
    viewModel.starredRows.addAll(cachedRows)
  }
  viewModel.publish()
  onCompleted()
}
