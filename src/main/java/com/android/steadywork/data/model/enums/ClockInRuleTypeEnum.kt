package com.android.steadywork.data.model.enums

/** How an attendance rule sets working hours. */
enum class ClockInRuleTypeEnum(val type: Int) {
    Fixed(1),
    Shift(2),
    Free(3),
}
