package com.android.steadywork.viewmodel.request

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.calendar.CalendarBean
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** A calendar being made or changed, and its saving and deleting on the server. */
class RequestCalendarViewModel : BaseViewModel() {

    val calendar = MutableLiveData<CalendarBean>()
    /** What the last save or delete did, or a failed load: true when done, else the server's message. */
    val result = MutableLiveData<Pair<Boolean, String>?>()

    /** The calendar [calendarId] as the server has it (a new one when 0). */
    fun load(calendarId: Long, tenantId: Int) {
        if (calendarId == 0L) {
            calendar.value = CalendarBean().apply { createType = 2; this.tenantId = tenantId }
            return
        }
        viewModelScope.launch {
            val response = runCatching { apiService.getCalendarList() }.getOrNull()
            if (response?.isSuccess() != true) {
                result.value = false to response?.msg.orEmpty()
                return@launch
            }
            response?.data?.find { it.calendarId == calendarId }?.let { calendar.value = it }
        }
    }

    fun save(bean: CalendarBean) {
        viewModelScope.launch {
            val response = runCatching { apiService.saveCalendar(bean) }.getOrNull()
            result.value = if (response?.isSuccess() == true) true to "" else false to response?.msg.orEmpty()
        }
    }

    fun delete(calendarId: Long) {
        viewModelScope.launch {
            val response = runCatching { apiService.deleteCalendar(calendarId) }.getOrNull()
            result.value = if (response?.isSuccess() == true) true to "" else false to response?.msg.orEmpty()
        }
    }
}
