package com.android.steadywork.data.model.enums

/** Whether a person was added to or removed from an attendance report's recipients. */
enum class SendClockReportTypeEnum(val type: Int) {
    Add(1),
    Remove(2),
}
