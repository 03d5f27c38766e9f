/*
 * Loads a meeting's minutes for the detail page and posts two values: noPermission, which is true
 * only when the response code is 403, and minutes, which is set only on success.
 */
package com.dalralia.viewmodel.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalralia.data.model.MeetingMinutesDraft
import com.dalralia.network.meetingApiService
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** A meeting's minutes to read: the text, or that the user may not read them. */
class MeetingMinutesDetailViewModel : BaseViewModel() {

    val minutes = MutableLiveData<MeetingMinutesDraft?>()
    val noPermission = MutableLiveData<Boolean>()

    fun load(scheduleId: String) {
        viewModelScope.launch {
            // A thrown request or a null response leaves both values unchanged, so the page keeps
            // its last state.
            val rsp = runCatching { meetingApiService.getMeetingMinutes(scheduleId) }.getOrNull() ?: return@launch
            noPermission.value = rsp.code == 403
            if (rsp.isSuccess) minutes.value = rsp.data
        }
    }
}
