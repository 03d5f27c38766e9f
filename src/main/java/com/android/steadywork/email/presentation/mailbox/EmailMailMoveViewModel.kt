package com.android.steadywork.email.presentation.mailbox

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.steadywork.email.api.EmailHostIdentity
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.data.business.mailmove.MailMovePendingPasswordItemModel
import com.android.steadywork.email.original.data.business.mailmove.WMailMailMoveRepository
import com.android.steadywork.email.original.data.network.ApiResult
import com.android.steadywork.email.util.EmailToast
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The mail-move password page: a mailbox being moved here waits for the password of its old
 * mailbox. The first pending task is shown until the user closes the page; a submitted password
 * takes the task off, and once none is left the old server is unlinked.
 */
class EmailMailMoveViewModel(
    private val source: suspend () -> ApiResult<List<MailMovePendingPasswordItemModel>?>,
    private val onOriginalServerUnlinked: () -> Unit,
    private val target: suspend (Long, String) -> ApiResult<Unit>,
    private val onSuccess: () -> Unit,
) : ViewModel() {
    constructor(repository: WMailMailMoveRepository, owner: EmailHostIdentity?, context: Context) : this(
        source = { repository.getPendingPasswords() },
        onOriginalServerUnlinked = {},
        target = { accountId, password -> repository.submitPassword(accountId, password) },
        onSuccess = { EmailToast.show(context, LanguageManager.text("mail.move.pending.success"), 0) },
    )

    private var pendingTasks: List<MailMovePendingPasswordItemModel> = emptyList()
    private var pageClosed = false
    private var submitJob: Job? = null
    private val mutableState = MutableStateFlow(EmailMailMoveFormState())
    val state: StateFlow<EmailMailMoveFormState> = mutableState.asStateFlow()

    fun replacePendingTasks(tasks: List<MailMovePendingPasswordItemModel>) {
        pendingTasks = tasks
        val shown = mutableState.value.task
        val next = if (pageClosed) null else tasks.firstOrNull { it.accountId == shown?.accountId } ?: tasks.firstOrNull()
        // The typed password stays while the same task is shown.
        mutableState.value = if (next?.accountId == shown?.accountId && next != null) mutableState.value.copy(task = next)
        else EmailMailMoveFormState(task = next, waitingWhileClosed = pageClosed && tasks.isNotEmpty())
    }

    /** Reads the pending tasks now and then every [POLL_INTERVAL_MS] while the caller runs it. */
    suspend fun pollPendingPasswords() {
        while (true) {
            val before = submitJob
            val result = source()
            // An answer to a read that a submit overtook may still list the submitted task: it is dropped.
            if (result is ApiResult.Success && submitJob === before && before?.isActive != true) replacePendingTasks(result.data.orEmpty())
            delay(POLL_INTERVAL_MS)
        }
    }

    fun closeMigrationPage() {
        pageClosed = true
        submitJob?.cancel()
        mutableState.value = EmailMailMoveFormState(waitingWhileClosed = pendingTasks.isNotEmpty())
    }

    /** Shows the page again for the tasks still waiting (the home's banner). */
    fun reopenMigrationPage() {
        pageClosed = false
        replacePendingTasks(pendingTasks)
    }

    fun updatePassword(value: String) {
        if (mutableState.value.submitting) return
        mutableState.value = mutableState.value.copy(password = value, failed = false)
    }

    fun submit() {
        val current = mutableState.value
        val task = current.task ?: return
        if (current.submitting || current.password.isEmpty()) return
        mutableState.value = current.copy(submitting = true, failed = false)
        submitJob = viewModelScope.launch {
            when (target(task.accountId, current.password)) {
                is ApiResult.Success -> {
                    onSuccess()
                    pendingTasks = pendingTasks.filterNot { it.accountId == task.accountId }
                    mutableState.value = EmailMailMoveFormState()
                    replacePendingTasks(pendingTasks)
                    if (pendingTasks.isEmpty()) onOriginalServerUnlinked()
                }
                is ApiResult.Failure -> mutableState.value = mutableState.value.copy(submitting = false, failed = true)
            }
        }
    }

    private companion object {
        const val POLL_INTERVAL_MS = 30_000L
    }
}
