/*
 * Backs a mail search screen: it keeps the screen state in a state flow, turns edits and filter
 * toggles into search conditions, and runs the injected search in the given scope. Each change
 * passes through invalidate, which bumps a generation counter and cancels the running job, and
 * then through schedule, which may launch a new one. A launched search captures the generation and
 * writes partial rows, final rows or failure only while that value is still current. Message keys
 * go out through a channel as events, and availability is checked through canSearch and
 * isSessionCurrent before and during every search.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import androidx.compose.ui.text.input.TextFieldValue
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The search lambda gets the conditions and a callback for partial rows, and returns the final
 * rows; saveConditions receives the whole state after each edit that should persist.
 */
class MailSearchController internal constructor(
    private val scope: CoroutineScope,
    initialState: MailSearchUiState = MailSearchUiState(),
    private val search: suspend (
        MailSearchConditions,
        suspend (List<MailListRow>) -> Unit,
    ) -> List<MailListRow>,
    private val canSearch: () -> Boolean = { true },
    private val isSessionCurrent: () -> Boolean = { true },
    private val saveConditions: (MailSearchUiState) -> Unit = {},
) {
    private val mutableState = MutableStateFlow(initialState)
    val uiState: StateFlow<MailSearchUiState> = mutableState.asStateFlow()

    private val feedback = Channel<String>(Channel.BUFFERED)
    // receiveAsFlow hands each queued key to only one collector, so two collectors split the
    // events between them.
    val events = feedback.receiveAsFlow()

    // The current search job; each launch replaces it and invalidate cancels it.
    private var task: Job? = null

    // Bumped on every invalidation; a running search only publishes while its token is still current.
    private var generation = 0L
    // Conditions of the search that has passed its debounce and is running; schedule skips
    // launching them again.
    private var requestedConditions: MailSearchConditions? = null
    // Last conditions that finished without error; a non-forced schedule does not rerun them.
    private var completedConditions: MailSearchConditions? = null

    // Rows removed locally while a search is running, so late results don't bring them back.
    private val removedKeys = mutableSetOf<MailKey>()

    fun start() = schedule(immediate = true, force = false)

    // Clearing completedConditions lets the same conditions run again.
    fun refresh() {
        completedConditions = null
        invalidate()
        schedule(immediate = true, force = false)
    }

    fun changeInput(value: TextFieldValue) {
        // Longer text is ignored, so the field keeps its previous value.
        if (value.text.length > 100) return
        val previous = mutableState.value
        if (value == previous.input) return
        mutableState.value = previous.copy(input = value)
        saveConditions(mutableState.value)
        val conditionsChanged = previous.conditions != mutableState.value.conditions
        if (conditionsChanged) {
            completedConditions = null
            // Results for the old conditions are cleared at once rather than left on screen while
            // the new search runs.
            mutableState.value = mutableState.value.copy(
                resultConditions = null,
                rows = emptyList(),
                failed = false,
                selectedMessageKey = null,
            )
        }
        val inputChanged =
            previous.input.text != value.text ||
                previous.input.composition != value.composition
        if (!inputChanged) return
        // A selection-only move, or text that yields the same conditions with no composition
        // before or after, needs no new search.
        if (previous.conditions == mutableState.value.conditions &&
            value.composition == null && previous.input.composition == null
        ) return
        invalidate()
        // While composing, the old search is only cancelled. Text that is blank after trimming
        // skips the 300 ms debounce.
        if (value.composition == null) schedule(immediate = value.text.trim().isEmpty(), force = false)
    }

    fun searchImmediately(): Unit {
        mutableState.value = mutableState.value.copy(input = mutableState.value.input.copy(composition = null))
        saveConditions(mutableState.value)
        // force reruns even completed conditions and reports input_required when the conditions
        // are empty.
        schedule(immediate = true, force = true)
    }

    fun toggleUnread() {
        mutableState.value = mutableState.value.copy(unreadOnly = !mutableState.value.unreadOnly)
        conditionsChanged()
    }

    fun clearParticipant() {
        mutableState.value = mutableState.value.copy(participantEmail = "")
        conditionsChanged()
    }

    fun selectMessage(row: MailListRow) {
        mutableState.value = mutableState.value.copy(selectedMessageKey = MailKey.from(row))
    }

    fun clearSelection() {
        mutableState.value = mutableState.value.copy(selectedMessageKey = null)
    }

    fun removeMessage(messageUid: Long, folderPath: String?) {
        val snapshot = mutableState.value
        // Keys are recorded so that rows from the running search cannot restore the message;
        // invalidate clears the set.
        snapshot.rows.filter { it.message.uid() == messageUid && it.folderPath == folderPath }
            .forEach { removedKeys += MailKey.from(it) }
        val rows = snapshot.rows.filterNot { it.message.uid() == messageUid && it.folderPath == folderPath }
        mutableState.value = snapshot.copy(
            rows = rows,
            selectedMessageKey = snapshot.selectedMessageKey
                ?.takeIf { key -> key.uid != messageUid || key.folderPath != folderPath },
            contentRevision = snapshot.contentRevision + 1L,
        )
    }

    fun reset() {
        invalidate()
        completedConditions = null
        mutableState.value = MailSearchUiState()
        saveConditions(mutableState.value)
    }

    /** A mail's flags changed on the detail page; a mail just read leaves an unread-only search. */
    fun refreshMessageFlags(messageUid: Long, folderPath: String?, isRead: Boolean? = null) {
        val snapshot = mutableState.value
        // Rows change only for an unread-only search whose mail was just marked read;
        // contentRevision is bumped in every case so observers redraw the flags.
        val rows = if (snapshot.unreadOnly && isRead == true) {
            snapshot.rows.filterNot { it.message.uid() == messageUid && it.folderPath == folderPath }
        } else {
            snapshot.rows
        }
        mutableState.value = snapshot.copy(
            rows = rows,
            contentRevision = snapshot.contentRevision + 1L,
        )
    }

    private fun conditionsChanged() {
        // Order matters: invalidate sets isLoading false before the results are cleared, and
        // schedule then starts the new search without delay.
        completedConditions = null
        saveConditions(mutableState.value)
        invalidate()
        mutableState.value = mutableState.value.copy(
            resultConditions = null,
            rows = emptyList(),
            failed = false,
            selectedMessageKey = null,
        )
        schedule(immediate = true, force = false)
    }

    private fun invalidate() {
        // Any job still running now holds a stale generation and stops publishing.
        generation += 1L
        removedKeys.clear()
        task?.cancel()
        task = null
        requestedConditions = null
        mutableState.value = mutableState.value.copy(isLoading = false)
    }

    private fun schedule(immediate: Boolean, force: Boolean) {
        // This also clears the results when the session is no longer current.
        if (stopUnavailableSearch()) return
        val snapshot = mutableState.value
        // Wait until the IME has committed its composition.
        if (snapshot.input.composition != null) return
        val conditions = snapshot.conditions
        if (conditions.isEmpty()) {
            invalidate()
            completedConditions = null
            mutableState.value = mutableState.value.copy(
                resultConditions = null,
                rows = emptyList(),
                failed = false,
                selectedMessageKey = null,
            )
            if (force) feedback.trySend("mail.search.input_required")
            return
        }
        if (!conditions.isValid) {
            invalidate()
            feedback.trySend("mail.search.failed")
            return
        }
        // For example, unread-only already completed: start returns here, while searchImmediately
        // passes with force and runs it again.
        if (conditions == requestedConditions || (!force && conditions == completedConditions)) return
        invalidate()
        val request = generation
        task = scope.launch {
            // The delay is cancellable, so a new keystroke within 300 ms cancels the job before
            // requestedConditions is set.
            if (!immediate) delay(300L)
            // Availability is checked again because it may have changed during the delay.
            if (stopUnavailableSearch()) return@launch
            requestedConditions = conditions
            mutableState.value = mutableState.value.copy(isLoading = true, failed = false)
            try {
                val found = search(conditions) { partial ->
                    if (request == generation && !stopUnavailableSearch()) {
                        mutableState.value = mutableState.value.copy(
                            resultConditions = conditions,
                            rows = partial.filterNot { MailKey.from(it) in removedKeys },
                            isLoading = true,
                        )
                    }
                }
                if (request != generation || stopUnavailableSearch()) return@launch
                completedConditions = conditions
                mutableState.value = mutableState.value.copy(
                    resultConditions = conditions,
                    rows = found.filterNot { row -> MailKey.from(row) in removedKeys },
                    isLoading = false,
                )
            } catch (error: CancellationException) {
                // Cancellation is rethrown so that a cancelled job is not reported as a failed
                // search.
                throw error
            } catch (failure: Exception) {
                if (request == generation && !stopUnavailableSearch()) {
                    // The rows already shown from partial results stay visible next to the failure
                    // flag.
                    mutableState.value = mutableState.value.copy(
                        resultConditions = conditions,
                        isLoading = false,
                        failed = true,
                    )
                    feedback.trySend("mail.search.failed")
                }
            } finally {
                // A job from an older generation leaves requestedConditions and isLoading alone,
                // because they now belong to a newer search.
                if (request == generation) {
                    requestedConditions = null
                    mutableState.value = mutableState.value.copy(isLoading = false)
                }
            }
        }
    }

    private fun stopUnavailableSearch(): Boolean {
        // Both callbacks are queried on each check; when either one returns false, the running
        // search is cancelled and the results and selection are cleared.
        if (canSearch() && isSessionCurrent()) return false
        invalidate()
        completedConditions = null
        mutableState.value = mutableState.value.copy(
            resultConditions = null,
            rows = emptyList(),
            failed = false,
            selectedMessageKey = null,
        )
        return true
    }
}
