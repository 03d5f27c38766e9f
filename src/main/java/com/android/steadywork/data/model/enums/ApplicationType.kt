package com.android.steadywork.data.model.enums

/** The enterprise applications a page or a conversation belongs to. */
enum class ApplicationType(val type: Int) {
    Unknow(0),
}
