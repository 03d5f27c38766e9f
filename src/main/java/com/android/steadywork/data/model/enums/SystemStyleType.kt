package com.android.steadywork.data.model.enums

/** The day/night choice of the appearance settings. */
enum class SystemStyleType(val type: Int) {
    FollowSystem(1),
    Light(2),
    Dark(3),
}
