package com.android.steadywork.data.model.enums

/** How a punch came to be recorded: punched, calibrated, a fixed missed punch, or while out. */
enum class PunchRecordType(val type: Int) {
    NORMAL(0),
    CORRECT(1),
    SUPPLEMENT(2),
    GoOut(3),
}
