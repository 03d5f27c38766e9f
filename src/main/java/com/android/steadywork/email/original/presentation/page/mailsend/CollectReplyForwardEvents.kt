/*
 * Collects reply and forward events until the flow completes or the coroutine is cancelled,
 * showing a long toast for each Error event and ignoring every other event type.
 */
package com.android.steadywork.email.original.presentation.page.mailsend

import android.content.Context
import android.widget.Toast

import com.android.steadywork.email.original.presentation.viewmodel.MailReplyForwardEvent
import com.android.steadywork.email.original.presentation.viewmodel.MailReplyForwardViewModel
import com.android.steadywork.email.util.EmailToast

internal suspend fun collectReplyForwardEvents(
    replyForwardViewModel: MailReplyForwardViewModel,
    context: Context
) {
    replyForwardViewModel.events.collect { event ->
        if (event is MailReplyForwardEvent.Error) {
            EmailToast.show(context, event.message, Toast.LENGTH_LONG)
        }
    }
}
