/*
 * Hands every event from the detail view model to a MailDetailEventCollector, which is built from
 * both view models, the close callback, the context and three pieces of Compose state.
 */
package com.android.steadywork.email.original.presentation.page.maildetail

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.android.steadywork.email.original.presentation.viewmodel.MailDetailViewModel
import com.android.steadywork.email.original.presentation.viewmodel.MailListRow
import com.android.steadywork.email.original.presentation.viewmodel.MailListViewModel
import com.libmailcore.IMAPMessage

internal suspend fun collectMailDetailEvents(
    mailDetailViewModel: MailDetailViewModel,
    mailListViewModel: MailListViewModel,
    onClose: () -> Unit,
    navigationRows: MutableState<List<MailListRow>>,
    context: Context,
    headerMessage: MutableState<IMAPMessage?>,
    listState: State<MailDetailListState>
) {
    // Suspends until the event flow completes or the calling coroutine is cancelled, so it needs a
    // coroutine of its own.
    mailDetailViewModel.events.collect(MailDetailEventCollector(mailListViewModel, mailDetailViewModel, onClose, navigationRows, context, headerMessage, listState))
}
