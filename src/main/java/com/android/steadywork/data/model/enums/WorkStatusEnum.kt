package com.android.steadywork.data.model.enums

/** A contact's standing in the enterprise (ContactUserBean.workStatus). */
enum class WorkStatusEnum(val type: Int) {
    OnJob(1),
    LeaveOffice(2),
}
