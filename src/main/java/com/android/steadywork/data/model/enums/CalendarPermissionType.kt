package com.android.steadywork.data.model.enums

/** What a person shared a calendar with may do with it. */
enum class CalendarPermissionType(val type: Int) {
    ViewBasic(1),
    ViewDetails(2),
    Edit(3),
    Admin(4),
}
