package com.android.steadywork.data.model.bean.workspace

/** Whether the user has turned the attendance application on, and the rule they punch under. */
class PunchStatusBean {
    var enabled: Boolean = false
    var ruleName: String = ""
}

/** An attendance rule: its name and working hours ("09:00-18:00"). */
class ClockInRuleBean {
    var id: Int = 0
    var name: String = ""
    var workTime: String = ""
}

/** An attendance application (leave, overtime, going out, a trip, a fixed punch) and how it stands. */
class PunchApplyBean {
    var id: Int = 0
    var type: Int = 0
    var leaveType: Int = 0
    var startDate: String = ""
    var endDate: String = ""
    var status: Int = 0
    var reason: String = ""

    companion object {
        const val TYPE_LEAVE = 1
        const val TYPE_OVERTIME = 2
        const val TYPE_OUT = 3
        const val TYPE_TRIP = 4
        const val TYPE_FIX = 5

        const val STATUS_PENDING = 0
        const val STATUS_APPROVED = 1
        const val STATUS_REJECTED = 2

        const val LEAVE_ANNUAL = 1
        const val LEAVE_SICK = 2
        const val LEAVE_PERSONAL = 3
    }
}

/** One of the day's two punches: when, how, and whether on time. */
class PunchItemBean {
    var index: Int = 0
    var time: String? = null
    var method: Int = 0
    var recordType: Int = 0
    var status: Int = 0
    var mins: Int = 0

    companion object {
        const val METHOD_GPS = 1
        const val METHOD_WIFI = 2

        const val STATUS_NORMAL = 0
        const val STATUS_LATE = 1
        const val STATUS_EARLY = 2
        const val STATUS_MISSING = 3
    }
}

/** The user's one day: the rule and its hours, the punches (none while the day has no record), the leave. */
class MineDayStatisticsBean {
    var date: String = ""
    var ruleName: String = ""
    var workTime: String = ""
    var recordId: Int = 0
    var punches: ArrayList<PunchItemBean> = arrayListOf()
    var holidays: ArrayList<PunchApplyBean> = arrayListOf()
}

/** The user's counts over a week or a month. */
class MineRangeStatisticsBean {
    var attendanceDays: Int = 0
    var normalDays: Int = 0
    var abnormalDays: Int = 0
    var latelyNum: Int = 0
    var earlyNum: Int = 0
    var lackNum: Int = 0
    var absenteeismNum: Int = 0
    var leaveDays: Int = 0
}

/** The team over a period: how many should attend and how many were normal, late, early, missing, absent, on leave. */
class TeamSummaryBean {
    var shouldNum: Int = 0
    var normalNum: Int = 0
    var latelyNum: Int = 0
    var earlyNum: Int = 0
    var lackNum: Int = 0
    var absenteeismNum: Int = 0
    var leaveNum: Int = 0
}

/** A member's leave that falls in a period. */
class TeamLeaveBean {
    var userId: Int = 0
    var userName: String = ""
    var picture: String = ""
    var orgNames: String = ""
    var clockInRuleName: String = ""
    var leaveType: Int = 0
    var startDate: String = ""
    var endDate: String = ""
    var days: Int = 0
}

/** The order the user keeps the workspace's applications in. */
class SortAppsReq(val types: List<Int>)
