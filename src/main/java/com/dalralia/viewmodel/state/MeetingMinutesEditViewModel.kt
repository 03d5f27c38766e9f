package com.dalralia.viewmodel.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalralia.data.model.MeetingMinutesDraft
import com.dalralia.data.model.MeetingMinutesSaveReq
import com.dalralia.data.model.MeetingMinutesStatus
import com.dalralia.network.meetingApiService
import com.dalralia.state.MeetingMinutesState
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.network.AppException

/** The minutes editor: loads a meeting's minutes, and saves them as a draft or publishes them. */
class MeetingMinutesEditViewModel : BaseViewModel() {

    /** The minutes as loaded (an empty draft when there are none). */
    val draft = MutableLiveData<MeetingMinutesDraft>()

    /** The status a save reached (DRAFT or PUBLISHED). */
    val saved = MutableLiveData<MeetingMinutesStatus>()
    val error = MutableLiveData<String>()

    /** The minutes, and the meeting's transcript for its sheet. */
    fun load(scheduleId: String) {
        viewModelScope.launch {
            val rsp = runCatching { meetingApiService.getMeetingMinutes(scheduleId) }.getOrNull()
            draft.value = rsp?.data ?: MeetingMinutesState.draft
        }
        viewModelScope.launch {
            val rsp = runCatching { meetingApiService.getTranscriptRecords(scheduleId) }.getOrNull()
            if (rsp?.isSuccess == true) MeetingMinutesState.transcriptRecords = rsp.data.orEmpty()
        }
    }

    fun save(scheduleId: String, content: MeetingMinutesDraft, publish: Boolean) {
        val status = if (publish) MeetingMinutesStatus.PUBLISHED else MeetingMinutesStatus.DRAFT
        viewModelScope.launch {
            try {
                val rsp = meetingApiService.saveMeetingMinutes(MeetingMinutesSaveReq(scheduleId, if (publish) 2 else 1, content))
                if (!rsp.isSuccess) throw AppException(rsp.code, rsp.message)
                MeetingMinutesState.saveDraft(content, status)
                saved.value = status
            } catch (e: Exception) {
                error.value = AppException.of(e).errorMsg
            }
        }
    }
}
