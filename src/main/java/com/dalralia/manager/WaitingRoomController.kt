package com.dalralia.manager

import com.android.steadywork.app.service.CallInManager
import com.dalralia.data.model.MeetingUser
import com.dalralia.data.model.WaitingTargetReq
import com.dalralia.data.model.WaitingTargetsReq
import com.dalralia.livedata.LiveData
import com.dalralia.network.meetingApiService
import com.dalralia.state.PollingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.network.AppException

/**
 * A meeting's waiting room, polled from the meeting server: for a user who waits, whether the host let them in or
 * turned them away; for the host, who waits. The poll asks with the last version it saw ([PollingState]).
 */
class WaitingRoomController private constructor() {

    companion object {
        val instance: WaitingRoomController by lazy { WaitingRoomController() }
        const val POLL_INTERVAL_MS = 2000L
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var job: Job? = null
    val pollingState = PollingState()

    var meetingId: String = ""
        private set

    /** null while the user waits; true once let in, false once turned away. */
    val admitted = LiveData<Boolean?>(null)

    /** Who waits (the host sees them). */
    val waiting = LiveData<List<MeetingUser>>(emptyList())

    fun startPolling(meetingId: String) {
        stopPolling()
        this.meetingId = meetingId
        pollingState.version = ""
        pollingState.stateVersion = 0L
        admitted.set(null)
        waiting.set(emptyList())
        job = scope.launch {
            while (isActive) {
                try {
                    poll()
                } catch (e: Exception) {
                    if (e is kotlinx.coroutines.CancellationException) throw e
                }
                if (admitted.get() != null) break
                delay(POLL_INTERVAL_MS)
            }
        }
    }

    private suspend fun poll() {
        val rsp = meetingApiService.getWaitingRoomState(meetingId, pollingState.version)
        val state = rsp.data
        if (!rsp.isSuccess || state == null) throw AppException(rsp.code, rsp.message)
        val changed = pollingState.version.isEmpty() || state.stateVersion != pollingState.stateVersion
        pollingState.version = state.version
        pollingState.stateVersion = state.stateVersion
        if (changed) waiting.set(state.waiting)
        when {
            state.admitted -> admitted.set(true)
            state.rejected -> admitted.set(false)
        }
    }

    fun stopPolling() {
        job?.cancel()
        job = null
    }

    /** The call that brought the user here was answered by joining its meeting. */
    fun reportCallHandled() = CallInManager.callHandled()

    /** The host lets the given waiting members in, or turns them away. */
    suspend fun handle(targets: List<WaitingTargetReq>) {
        val rsp = meetingApiService.handleWaitingTargets(meetingId, WaitingTargetsReq(targets))
        if (!rsp.isSuccess) throw AppException(rsp.code, rsp.message)
        waiting.set(waiting.get().filter { w -> targets.none { it.userId == w.userId } })
    }
}
