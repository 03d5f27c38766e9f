package com.android.steadywork.data.model.bean.workspace

/**
 * A member's attendance over a day or a period: who, under which rule, and how many late, early, missing and
 * absent punches and leave days. For one day, [recordId] is that day's record (0 while there is none yet).
 */
class ClockInDetailsBean {
    var userId: Int = 0
    var userName: String = ""
    var picture: String = ""
    var orgNames: String = ""
    var clockInRuleName: String = ""
    var date: String? = null
    var recordId: Int = 0
    var latelyNum: Int = 0
    var latelyMins: Int = 0
    var earlyNum: Int = 0
    var earlyMins: Int = 0
    var lackNum: Int = 0
    var absenteeismNum: Int = 0
    var leaveNum: Int = 0
    var abnormalNum: Int = 0
    var startWorkRecordType: Int = 0
    var offWorkRecordType: Int = 0
    var startTime: String? = null
    var endTime: String? = null
}
