/*
 * Collects the view model's event stream and turns two failure events into short toasts. The call
 * suspends for as long as the collection runs, so the caller's scope decides how long events are
 * shown.
 */
package com.android.steadywork.email.original.presentation.page.mail

import android.content.Context
import android.widget.Toast
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.presentation.viewmodel.MailListEvent
import com.android.steadywork.email.original.presentation.viewmodel.MailListViewModel
import com.android.steadywork.email.util.EmailToast
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.collectMailListEvents(
    mailListViewModel: MailListViewModel,
    context: Context
) {
    // Only the two failure events produce feedback; every other event type falls through to Unit,
    // so a new event that needs a message must get its own branch.
    mailListViewModel.events.collect { event ->
        when (event) {
            is MailListEvent.UnreadFilterLoadFailed -> {
                // This toast always shows the same localized text, so no detail from the event
                // reaches the user.
                EmailToast.show(
                    context,
                    LanguageManager.text("settings.load_failed"),
                    Toast.LENGTH_SHORT
                )
            }

            is MailListEvent.DeleteError -> {
                // Here the toast shows the message carried by the event as it is, not a localized
                // key.
                EmailToast.show(
                    context,
                    event.message,
                    Toast.LENGTH_SHORT
                )
            }

            else -> Unit
        }
    }
}
