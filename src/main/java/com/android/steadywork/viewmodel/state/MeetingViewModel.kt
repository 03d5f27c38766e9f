package com.android.steadywork.viewmodel.state

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.steadywork.R
import com.android.steadywork.app.network.NetworkApi
import com.android.steadywork.app.util.CacheUtil
import com.dalralia.data.model.MeetingSettingReq
import com.dalralia.network.meetingApiService
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.network.AppException
import okhttp3.Request

/**
 * The view model of the meeting settings pages (their layouts read the theme colours): the settings the host sets for
 * a meeting, kept on the meeting server, and the meeting's network test.
 */
class MeetingViewModel : BaseViewModel() {

    /** The meeting's settings the host sets (MeetingSettingReq names), as the server holds them. */
    val hostSettings = MutableLiveData<Map<String, Boolean>>()
    val error = MutableLiveData<String>()

    /** The last network test's result; null while a test runs. */
    val netTest = MutableLiveData<NetTestResult?>()

    fun loadSettings(meetingId: String) {
        viewModelScope.launch {
            try {
                val rsp = meetingApiService.getMeetingSetting(meetingId)
                if (!rsp.isSuccess) throw AppException(rsp.code, rsp.message)
                hostSettings.value = rsp.data.orEmpty()
            } catch (e: Exception) {
                error.value = AppException.of(e).errorMsg
            }
        }
    }

    /** Turns one setting on or off; when the server refuses, the page shows the server's settings again. */
    fun saveSetting(meetingId: String, name: String, on: Boolean) {
        viewModelScope.launch {
            try {
                val rsp = meetingApiService.saveMeetingSetting(meetingId, MeetingSettingReq(name, on))
                if (!rsp.isSuccess) throw AppException(rsp.code, rsp.message)
                hostSettings.value = hostSettings.value.orEmpty() + (name to on)
            } catch (e: Exception) {
                error.value = AppException.of(e).errorMsg
                loadSettings(meetingId)
            }
        }
    }

    /** Tests the connection to the meeting server: [PROBES] requests, timed one after the other. */
    fun testNetwork(context: Context) {
        netTest.value = null
        val type = networkType(context)
        viewModelScope.launch {
            val times = withContext(Dispatchers.IO) {
                (1..PROBES).map {
                    val start = SystemClock.elapsedRealtime()
                    runCatching {
                        NetworkApi.client.newCall(Request.Builder().url(CacheUtil.getBaseUrl()).build()).execute().close()
                        SystemClock.elapsedRealtime() - start
                    }.getOrNull()
                }
            }
            netTest.value = NetTestResult.of(type, times)
        }
    }

    private fun networkType(context: Context): Int {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return R.string.meeting_net_type_none
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> R.string.meeting_net_type_wifi
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> R.string.meeting_net_type_mobile
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> R.string.meeting_net_type_ethernet
            else -> R.string.meeting_net_type_other
        }
    }

    companion object {
        const val PROBES = 5
    }
}

/**
 * A network test's figures: the network type (a string resource), the average round trip in ms (-1 when no request
 * came back), the share of requests lost in percent, and the jitter (mean change between round trips) in ms.
 */
data class NetTestResult(val networkType: Int, val latency: Long, val loss: Int, val jitter: Long) {

    enum class Quality { GOOD, FAIR, POOR }

    val quality: Quality
        get() = when {
            latency < 0 -> Quality.POOR
            loss == 0 && latency < 100 && jitter < 30 -> Quality.GOOD
            loss <= 20 && latency < 300 -> Quality.FAIR
            else -> Quality.POOR
        }

    companion object {
        /** From each request's round trip in ms, null for one that failed. */
        fun of(networkType: Int, times: List<Long?>): NetTestResult {
            val ok = times.filterNotNull()
            val loss = if (times.isEmpty()) 100 else (times.size - ok.size) * 100 / times.size
            val latency = if (ok.isEmpty()) -1 else ok.sum() / ok.size
            val jitter = if (ok.size < 2) 0 else ok.zipWithNext { a, b -> abs(a - b) }.sum() / (ok.size - 1)
            return NetTestResult(networkType, latency, loss, jitter)
        }
    }
}
