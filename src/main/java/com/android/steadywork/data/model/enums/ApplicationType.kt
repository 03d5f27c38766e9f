package com.android.steadywork.data.model.enums

/** The enterprise applications a page or a conversation belongs to. */
enum class ApplicationType(val type: Int) {
    Unknow(0),
    Schedule(1),
    Attendance(2),
    Approval(3),
    Notice(4),
    CloudDrive(5),
    Vote(10),
}
