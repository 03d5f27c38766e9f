/*
 * Each method sends one request through the library's request helper, which posts Loading, Success
 * or Error to the LiveData it is given, and pages observe those fields. getPunchStatus and
 * enablePunch share punchStatusResult. Personal records and team details share both recordsResult
 * and recordsJob, so starting either list cancels the request still running for the other. Dates
 * travel as ISO yyyy-MM-dd text from LocalDate.toString.
 */
package com.android.steadywork.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.workspace.ClockInDetailsBean
import com.android.steadywork.data.model.bean.workspace.ClockInRuleBean
import com.android.steadywork.data.model.bean.workspace.MineDayStatisticsBean
import com.android.steadywork.data.model.bean.workspace.MineRangeStatisticsBean
import com.android.steadywork.data.model.bean.workspace.PunchApplyBean
import com.android.steadywork.data.model.bean.workspace.PunchStatusBean
import com.android.steadywork.data.model.bean.workspace.TeamLeaveBean
import com.android.steadywork.data.model.bean.workspace.TeamSummaryBean
import java.time.LocalDate
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/** The attendance application's requests: status, rules, applications, and the personal and team statistics. */
class RequestAttendanceViewModel : BaseViewModel() {

    /**
     * Takes the answers of both the status query and enablePunch, so an observer handles them
     * alike.
     */
    val punchStatusResult = MutableLiveData<ResultState<PunchStatusBean>>()
    val rulesResult = MutableLiveData<ResultState<ArrayList<ClockInRuleBean>>>()
    val appliesResult = MutableLiveData<ResultState<ArrayList<PunchApplyBean>>>()
    val mineDayResult = MutableLiveData<ResultState<MineDayStatisticsBean>>()
    val mineRangeResult = MutableLiveData<ResultState<MineRangeStatisticsBean>>()
    /**
     * Rows of one person's records or of the whole team, whichever was asked for last.
     */
    val recordsResult = MutableLiveData<ResultState<ArrayList<ClockInDetailsBean>>>()
    val teamSummaryResult = MutableLiveData<ResultState<TeamSummaryBean>>()
    val teamLeaveResult = MutableLiveData<ResultState<ArrayList<TeamLeaveBean>>>()

    /** A list or summary asked for again replaces the answer still on its way: an older one never shows over it. */
    private var recordsJob: Job? = null
    private var summaryJob: Job? = null
    private var leaveJob: Job? = null

    fun getPunchStatus() {
        request({ apiService.getPunchStatus() }, punchStatusResult)
    }

    fun enablePunch() {
        // The only call here that passes true, the flag that shows the loading dialog while it
        // runs.
        request({ apiService.enablePunch() }, punchStatusResult, true)
    }

    fun getClockInRules() {
        request({ apiService.getClockInRules() }, rulesResult)
    }

    fun getPunchApplies() {
        request({ apiService.getPunchApplies() }, appliesResult)
    }

    fun getMineDayStatistics(date: LocalDate) {
        request({ apiService.getMineDayStatistics(date.toString()) }, mineDayResult)
    }

    fun getMineRangeStatistics(start: LocalDate, end: LocalDate) {
        request({ apiService.getMineRangeStatistics(start.toString(), end.toString()) }, mineRangeResult)
    }

    fun getPersonClockInRecords(userId: Int, start: LocalDate, end: LocalDate, option: Int) {
        // The running job for either list is cancelled before the new one is started and stored.
        recordsJob?.cancel()
        recordsJob = request({ apiService.getPersonClockInRecords(userId, start.toString(), end.toString(), option) }, recordsResult)
    }

    fun getTeamSummary(start: LocalDate, end: LocalDate, ruleId: Int) {
        summaryJob?.cancel()
        // The summary has its own job, so it never cancels a list request.
        summaryJob = request({ apiService.getTeamSummary(start.toString(), end.toString(), ruleId) }, teamSummaryResult)
    }

    fun getTeamClockInDetails(start: LocalDate, end: LocalDate, option: Int, ruleId: Int, keyword: String) {
        recordsJob?.cancel()
        // Shares recordsJob with getPersonClockInRecords, so the two list requests cancel each
        // other.
        recordsJob = request({ apiService.getTeamClockInDetails(start.toString(), end.toString(), option, ruleId, keyword) }, recordsResult)
    }

    fun getTeamLeave(start: LocalDate, end: LocalDate, leaveType: Int, ruleId: Int, keyword: String) {
        leaveJob?.cancel()
        // Leave requests keep their own job and result field.
        leaveJob = request({ apiService.getTeamLeave(start.toString(), end.toString(), leaveType, ruleId, keyword) }, teamLeaveResult)
    }
}
