package com.android.steadywork.email.presentation.mailbox

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/** The company directory of the corporate mailbox: loading, or a failure that a tap retries. */
@Composable
internal fun EmailContactsRoute(contacts: EmailContactsViewModel) {
    val state by contacts.state.collectAsStateWithLifecycle()
    LaunchedEffect(contacts) { if (!contacts.state.value.loaded) contacts.refresh() }
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        when {
            state.loading -> CircularProgressIndicator()
            state.failed -> TextButton(onClick = contacts::refresh, content = ComposableSingletonsEmailContactsRoute.`lambda$1890105164`)
        }
    }
}
