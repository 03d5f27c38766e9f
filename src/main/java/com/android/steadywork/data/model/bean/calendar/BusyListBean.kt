package com.android.steadywork.data.model.bean.calendar

/** The busy times of the people asked about, for one day. */
class BusyListBean {
    var list: MutableList<UserBusy> = ArrayList()

    /** One busy block of one person; times are the server's wall-clock text. */
    data class UserBusy(
        val startTime: String = "",
        val endTime: String = "",
        val calendarFestivalType: Int = 2,
        val meetingName: String = "",
        val userId: Long = 0,
    )
}
