/*
 * Connects a MailSearchController to a search repository bound to the current mail session
 * snapshot, restoring and saving the query and filters through SavedStateHandle. The controller
 * runs searches through a lambda that logs failures and rethrows them. When the snapshot is no
 * longer current, refreshSession rebuilds the repository and asks the controller to refresh.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.android.steadywork.email.original.common.MailDebugLogger
import com.android.steadywork.email.original.common.MyApplication
import com.android.steadywork.email.original.data.business.mailgate.WMailCorrespondenceRepository
import com.android.steadywork.email.original.data.local.MailCacheStore
import com.android.steadywork.email.original.data.mailcore.MailSearchRepository
import com.android.steadywork.email.original.data.mailcore.MailSessionManager

import java.util.concurrent.CancellationException

/** 邮件搜索 ViewModel。 */
class MailSearchViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val correspondenceRepository: WMailCorrespondenceRepository? = null
) : ViewModel() {
    /**
     * snapshot and repository are vars so refreshSession can replace them; the lambdas below read
     * these fields at call time, so they use the latest pair.
     */
    private var snapshot = MailSessionManager.snapshot()
    private var repository = MailSearchRepository(
        snapshot = snapshot,
        cacheStore = MailCacheStore.getInstance(MyApplication.instance),
        correspondenceRepository = correspondenceRepository
    )
    private val initialQuery: String = savedStateHandle.get<String>("query").orEmpty()
    private val participantOnly = savedStateHandle.get<Boolean>("participantOnly") ?: false
    private val restoredQuery = savedStateHandle.get<String>("searchInput")
        ?: if (participantOnly) "" else initialQuery
    /**
     * The restored text gets its cursor at the end; saved unread and participant values take
     * priority over the derived defaults.
     */
    val controller = MailSearchController(
        scope = viewModelScope,
        initialState = MailSearchUiState(
            input = TextFieldValue(restoredQuery, TextRange(restoredQuery.length)),
            unreadOnly = savedStateHandle.get<Boolean>("searchUnreadOnly") ?: false,
            participantEmail = savedStateHandle.get<String>("searchParticipant")
                ?: if (participantOnly) initialQuery.trim() else ""
        ),
        search = { conditions, onRows ->
            try {
                repository.search(conditions, onRows)
            } catch (error: CancellationException) {
                // Cancellation is rethrown without logging, so it is not reported as a search
                // failure.
                throw error
            } catch (error: Exception) {
                // A blank account email is logged as a missing IMAP session instead of naming the
                // exception class.
                MailDebugLogger.e(
                    "MailSearchViewModel",
                    if (snapshot.accountEmail.isBlank()) "邮件搜索失败，当前账号未配置 IMAP 会话"
                    else "邮件搜索失败（${error.javaClass.simpleName}）"
                )
                // Rethrown so the controller still receives the failure after logging.
                throw error
            }
        },
        isSessionCurrent = { MailSessionManager.isCurrent(snapshot) },
        saveConditions = { state ->
            savedStateHandle["searchInput"] = state.input.text
            savedStateHandle["searchUnreadOnly"] = state.unreadOnly
            savedStateHandle["searchParticipant"] = state.participantEmail
        }
    )

    val uiState = controller.uiState
    val events = controller.events

    init {
        // Runs after all property initializers above, so the controller and repository already
        // exist when it starts.
        controller.start()
    }

    fun refreshSession() {
        // Returns early while the snapshot is still current, so the repository is rebuilt only
        // after a session change.
        if (MailSessionManager.isCurrent(snapshot)) return
        snapshot = MailSessionManager.snapshot()
        repository = MailSearchRepository(
            snapshot = snapshot,
            cacheStore = MailCacheStore.getInstance(MyApplication.instance),
            correspondenceRepository = correspondenceRepository
        )
        // Called after the repository is replaced, so the refreshed search uses the new session.
        controller.refresh()
    }
}
