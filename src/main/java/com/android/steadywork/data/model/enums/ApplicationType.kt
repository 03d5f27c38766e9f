package com.android.steadywork.data.model.enums

import com.im.imsdk.appExt.NotificationApplicationType

/** The enterprise applications a page or a conversation belongs to. */
enum class ApplicationType(val type: Int) {
    Unknow(0),
    Schedule(1),
    Attendance(2),
    Approval(3),
    Notice(4),
    CloudDrive(5),
    Vote(10),
    CustomerService(11),
    ;

    companion object {
        /** The applications whose notices come as a conversation of their own (the IM's notification applications). */
        @JvmStatic
        fun getConversationApplications(): List<ApplicationType> =
            entries.filter { it != Unknow && NotificationApplicationType.fromType(it.type) != NotificationApplicationType.Unknow }
    }
}
