package com.android.steadywork.data.model.enums

/** Which clock-in a reminder is for. */
enum class ClockInRemindTypeEnum(val type: Int) {
    StartWork(1),
    EndWork(2),
}
