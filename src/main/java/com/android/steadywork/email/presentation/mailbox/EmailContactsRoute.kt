/*
 * Renders the view model's directory state, starting a load the first time no directory has been
 * loaded yet. One status row (spinner, retry button or empty text) can appear above a list of
 * people sorted by sortedIndexContacts.
 */
package com.android.steadywork.email.presentation.mailbox

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.presentation.page.contacts.ContactPageTopBar
import com.android.steadywork.email.original.presentation.page.contacts.ContactsPersonItem
import com.android.steadywork.email.original.presentation.page.contacts.sortedIndexContacts

/**
 * The company directory of the corporate mailbox: its people (a tap opens the mails exchanged with
 * one, through [onContactSelected]), or loading, or a failure that a tap retries.
 */
@Composable
internal fun EmailContactsRoute(
    contacts: EmailContactsViewModel,
    onBack: () -> Unit = {},
    onContactSelected: (String) -> Unit = contacts::selectContact,
) {
    val state by contacts.state.collectAsStateWithLifecycle()
    // Keyed on the view model, so this runs once per instance; the loaded check keeps a return to
    // the page from reloading.
    LaunchedEffect(contacts) { if (!contacts.state.value.loaded) contacts.refresh() }
    Column(modifier = Modifier.fillMaxSize()) {
        ContactPageTopBar(LanguageManager.text("contacts.title"), onBack)
        // Null before the first successful load, giving an empty list; a failed refresh keeps the
        // last directory, so people can be non-empty while failed is true.
        val people = state.directory?.allContacts.orEmpty()
        when {
            // The spinner shows only while nothing is listed; a refresh over an existing list
            // shows none.
            state.loading && people.isEmpty() -> CircularProgressIndicator(modifier = Modifier.padding(16.dp))
            // Checked before the empty case, so a failed first load shows the retry button rather
            // than the empty text.
            state.failed -> TextButton(onClick = contacts::refresh, content = ComposableSingletonsEmailContactsRoute.loadFailedRetryText)
            state.loaded && people.isEmpty() -> Text(LanguageManager.text("contacts.empty"), modifier = Modifier.padding(16.dp))
        }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            val sorted = sortedIndexContacts(people)
            // Keys are contact ids, which Compose requires to be unique within the list.
            itemsIndexed(sorted, key = { _, contact -> contact.id }) { index, contact ->
                ContactsPersonItem(contact, index < sorted.lastIndex, {}, Color.Transparent) { onContactSelected(contact.emailKey) }
            }
        }
    }
}
