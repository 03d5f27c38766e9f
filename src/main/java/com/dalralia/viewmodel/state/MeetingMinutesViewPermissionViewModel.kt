/*
 * Holds the chosen read permission for minutes. load takes the server's value and falls back to
 * the shared MeetingMinutesState value. choose updates the value at once and rolls it back if the
 * server refuses.
 */
package com.dalralia.viewmodel.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalralia.data.model.MeetingMinutesMember
import com.dalralia.data.model.MeetingMinutesPermissionReq
import com.dalralia.data.model.MeetingMinutesViewPermission
import com.dalralia.network.meetingApiService
import com.dalralia.state.MeetingMinutesState
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.network.AppException

/** Who may read a meeting's minutes: loaded from the server and changed there. */
class MeetingMinutesViewPermissionViewModel : BaseViewModel() {

    val permission = MutableLiveData<MeetingMinutesViewPermission>()
    val error = MutableLiveData<String>()

    fun load(scheduleId: String) {
        viewModelScope.launch {
            val rsp = runCatching { meetingApiService.getMinutesViewPermission(scheduleId) }.getOrNull()
            // The server returns the permission as a name. A name that matches no entry, null data
            // or a failed call all fall back to MeetingMinutesState.viewPermission.
            permission.value = rsp?.data?.let { name -> MeetingMinutesViewPermission.entries.find { it.name == name } }
                ?: MeetingMinutesState.viewPermission
        }
    }

    fun choose(scheduleId: String, chosen: MeetingMinutesViewPermission, members: List<MeetingMinutesMember>) {
        val before = permission.value
        // The value is set before the request so the radios move at once; before is kept so it can
        // be restored on failure.
        permission.value = chosen
        viewModelScope.launch {
            try {
                val rsp = meetingApiService.setMinutesViewPermission(MeetingMinutesPermissionReq(scheduleId, chosen.name, members.map { it.userId }))
                // A non-success response is thrown as an AppException, so it takes the same path
                // as a network error: the value is restored and the message reported.
                if (!rsp.isSuccess) throw AppException(rsp.code, rsp.message)
                // The shared state changes only after the server has accepted the choice.
                MeetingMinutesState.setView(chosen, members)
            } catch (e: Exception) {
                permission.value = before
                error.value = AppException.of(e).errorMsg
            }
        }
    }
}
