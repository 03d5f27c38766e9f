package com.android.steadywork.viewmodel.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.calendar.MeetingRoomBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The meeting-room picker: the tenant's rooms with their bookings on the chosen day, and the room picked. */
class SelectMeetingRoomViewModel : BaseViewModel() {

    val rooms = MutableLiveData<List<MeetingRoomBean>>(emptyList())
    /** The room picked; none at first (a value, so the page shows the day and time on opening). */
    val selected = MutableLiveData<MeetingRoomBean?>(null)
    var tenantId = 0
    var date: Calendar = Calendar.getInstance()

    fun load() {
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date.time)
        viewModelScope.launch {
            val response = runCatching { apiService.getMeetingRoomList(tenantId, day) }.getOrNull()
            if (response?.isSuccess() == true) rooms.value = response.data.orEmpty()
        }
    }
}
