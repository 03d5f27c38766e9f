package com.android.steadywork.data.model.bean.resp

import com.android.steadywork.data.model.enums.ApplicationType

/** An enterprise application shown in the workspace. */
class EnterpriseAppBean {
    var applicationType: Int = 0

    companion object {
        /** The icon image of an application type, by its bundled file name. */
        @JvmStatic
        fun getIcon(applicationType: Int): String = when (applicationType) {
            ApplicationType.Schedule.type -> "workspace_app_schedule.png"
            ApplicationType.Attendance.type -> "workspace_app_attendance.png"
            ApplicationType.Approval.type -> "workspace_app_approval.png"
            ApplicationType.Notice.type -> "workspace_app_notice.png"
            ApplicationType.CloudDrive.type -> "workspace_app_cloud_drive.png"
            else -> "workspace_app_default.png"
        }
    }
}
