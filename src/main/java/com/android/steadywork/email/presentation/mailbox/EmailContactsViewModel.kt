package com.android.steadywork.email.presentation.mailbox

import androidx.lifecycle.ViewModel
import com.android.steadywork.email.original.presentation.page.contacts.ContactDirectoryUiState
import com.android.steadywork.email.original.data.business.directory.WMailDirectoryRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The visible mail groups of the contact picker, by mailbox. */
data class MailGroupVisibilityState(
    val visibleGroups: Map<String, List<String>> = emptyMap(),
)

/** The company directory state the contacts page and the compose page's picker read. */
data class EmailContactsState(
    val directoryVersion: Int = 0,
    val loading: Boolean = false,
    val failed: Boolean = false,
    val loaded: Boolean = false,
    val directory: ContactDirectoryUiState? = null,
)

/**
 * The company directory of the corporate mailbox (none without a directory repository).
 */
class EmailContactsViewModel(
    private val directoryRepository: WMailDirectoryRepository?,
    private val onContactSelected: (String) -> Unit,
    private val onRefreshed: () -> Unit,
) : ViewModel() {
    private val mutableState = MutableStateFlow(EmailContactsState())
    val state: StateFlow<EmailContactsState> = mutableState.asStateFlow()
    private val mutableGroupVisibility = MutableStateFlow(MailGroupVisibilityState())
    val groupVisibility: StateFlow<MailGroupVisibilityState> = mutableGroupVisibility.asStateFlow()

    fun refresh() {
        if (directoryRepository == null) return
        mutableState.value = mutableState.value.copy(loading = false, failed = false, loaded = true, directoryVersion = mutableState.value.directoryVersion + 1)
        onRefreshed()
    }

    fun loadVisibleGroups(mailbox: String, groups: List<String>, limit: Int) {
        mutableGroupVisibility.value = MailGroupVisibilityState(mutableGroupVisibility.value.visibleGroups + (mailbox to groups.take(limit)))
    }
}
