package com.android.steadywork.email.presentation.mailbox

import android.content.Context
import com.android.steadywork.email.api.EmailHomeSessionGateway
import com.android.steadywork.email.original.data.business.mailgate.WMailCorrespondenceRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The mails exchanged with one contact, read through the corporate mailbox's correspondence
 * repository (none for a linked mailbox); [onSessionEnded] tears the mailbox down when the session
 * behind them is gone.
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

    fun bindCorrespondenceRepository(repository: WMailCorrespondenceRepository?) {
        mutableRepository.value = repository
    }

    fun refresh() {
        if (gateway.currentIdentity() == null) {
            onSessionEnded()
            return
        }
        mutableRevision.value += 1
    }

    fun clear() {
        mutableRepository.value = null
    }
}
