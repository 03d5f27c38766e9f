package com.android.steadywork.email.presentation.mailbox

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import com.android.steadywork.email.api.EmailHomeSessionGateway
import com.android.steadywork.email.original.data.business.mailgate.WMailCorrespondenceRepository
import com.android.steadywork.email.original.presentation.viewmodel.MailSearchViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The mails exchanged with one contact: a search of the mailbox (its cache, then the mail server)
 * for mails the contact sent or received, with the corporate mailbox's correspondence repository
 * (none for a linked mailbox); [onSessionEnded] tears the mailbox down when the session behind them
 * is gone.
 */
class EmailContactMailsController(
    private val context: Context,
    private val gateway: EmailHomeSessionGateway,
    private val onSessionEnded: () -> Unit,
) {
    private val mutableRepository = MutableStateFlow<WMailCorrespondenceRepository?>(null)
    /** The repository in use; null hides the contact mails. */
    val repository: StateFlow<WMailCorrespondenceRepository?> = mutableRepository.asStateFlow()
    private val mutableRevision = MutableStateFlow(0)
    /** Moves on at each refresh, so the page reads the mails again. */
    val revision: StateFlow<Int> = mutableRevision.asStateFlow()
    private val store = ViewModelStore()
    private var search: Pair<String, MailSearchViewModel>? = null

    fun bindCorrespondenceRepository(repository: WMailCorrespondenceRepository?) {
        mutableRepository.value = repository
    }

    /** The mails of contact [email]; the same contact's search is kept until another one is opened. */
    fun open(email: String): MailSearchViewModel {
        search?.takeIf { it.first.equals(email, ignoreCase = true) }?.let { return it.second }
        store.clear()
        val model = MailSearchViewModel(
            SavedStateHandle(mapOf("query" to email, "participantOnly" to true)),
            mutableRepository.value,
        )
        store.put("contact", model)
        search = email to model
        return model
    }

    fun refresh() {
        if (gateway.currentIdentity() == null) {
            onSessionEnded()
            return
        }
        mutableRevision.value += 1
        search?.second?.controller?.refresh()
    }

    fun clear() {
        mutableRepository.value = null
        search = null
        store.clear()
    }
}
