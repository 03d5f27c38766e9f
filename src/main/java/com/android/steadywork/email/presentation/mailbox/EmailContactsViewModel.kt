package com.android.steadywork.email.presentation.mailbox

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.steadywork.email.original.data.business.directory.WMailDirectoryRepository
import com.android.steadywork.email.original.data.network.ApiResult
import com.android.steadywork.email.original.presentation.page.contacts.ContactDirectoryUiState
import com.android.steadywork.email.original.presentation.page.contacts.toContactDirectoryUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The visible mail groups of the contact picker, by mailbox. */
data class MailGroupVisibilityState(
    val visibleGroups: Map<String, List<String>> = emptyMap(),
)

/** The company directory state the contacts page and the compose page's picker read. */
data class EmailContactsState(
    val directory: ContactDirectoryUiState? = null,
    val directoryVersion: Int = 0,
    val loading: Boolean = false,
    val failed: Boolean = false,
    val loaded: Boolean = false,
)

/**
 * The company directory of the corporate mailbox (none without a directory repository); a contact
 * picked on the contacts page goes to [onContactSelected].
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

    /** Loads the directory again from the backend; a failure keeps the last one loaded. */
    fun refresh() {
        val repository = directoryRepository ?: return
        if (mutableState.value.loading) return
        mutableState.value = mutableState.value.copy(loading = true, failed = false)
        viewModelScope.launch {
            mutableState.value = when (val result = repository.loadDirectory()) {
                is ApiResult.Success -> mutableState.value.copy(
                    directory = result.data.toContactDirectoryUiState(),
                    directoryVersion = mutableState.value.directoryVersion + 1,
                    loading = false,
                    loaded = true,
                )
                is ApiResult.Failure -> mutableState.value.copy(loading = false, failed = true)
            }
            onRefreshed()
        }
    }

    fun selectContact(email: String) {
        onContactSelected(email)
    }

    /** Asks which of [groups] [mailbox] may see (at most [limit]); the answer is kept by mailbox. */
    fun loadVisibleGroups(mailbox: String, groups: List<String>, limit: Int) {
        val repository = directoryRepository ?: return
        viewModelScope.launch {
            val result = repository.loadVisibleGroups(mailbox, groups, limit)
            if (result is ApiResult.Success) {
                mutableGroupVisibility.value = MailGroupVisibilityState(mutableGroupVisibility.value.visibleGroups + (mailbox to result.data))
            }
        }
    }
}
