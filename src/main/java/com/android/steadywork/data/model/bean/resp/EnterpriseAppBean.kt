/*
 * Maps an enterprise application's numeric type (an ApplicationType.type) to an icon file name and
 * a localized name, with a default for any type without a case of its own. An instance carries one
 * application's type, icon and unread count.
 */
package com.android.steadywork.data.model.bean.resp

import android.content.Context
import com.android.steadywork.R
import com.android.steadywork.data.model.enums.ApplicationType

/** An enterprise application shown in the workspace: its type, its icon file and its unread count. */
class EnterpriseAppBean {
    /**
     * Holds an ApplicationType.type value; 0 is Unknow, which both lookups send to their default.
     */
    var applicationType: Int = 0
    var workIcon: String = ""
    var unReadCount: Int = 0

    companion object {
        /** The icon image of an application type, by its bundled file name. */
        @JvmStatic
        fun getIcon(applicationType: Int): String = when (applicationType) {
            // CustomerService (11) has no case here, so getIcon(11) gives
            // workspace_app_default.png while getName gives it its own name.
            ApplicationType.Schedule.type -> "workspace_app_schedule.png"
            ApplicationType.Attendance.type -> "workspace_app_attendance.png"
            ApplicationType.Approval.type -> "workspace_app_approval.png"
            ApplicationType.Notice.type -> "workspace_app_notice.png"
            ApplicationType.CloudDrive.type -> "workspace_app_cloud_drive.png"
            ApplicationType.Vote.type -> "workspace_app_vote.png"
            else -> "workspace_app_default.png"
        }

        /** The application's name in the app's language. */
        @JvmStatic
        fun getName(context: Context?, applicationType: Int): String {
            // A null context yields an empty name instead of throwing, since the string lookup
            // needs a context.
            context ?: return ""
            return context.getString(
                when (applicationType) {
                    ApplicationType.Schedule.type -> R.string.app_name_schedule
                    ApplicationType.Attendance.type -> R.string.app_name_attendance
                    ApplicationType.Approval.type -> R.string.app_name_approval
                    ApplicationType.Notice.type -> R.string.app_name_notice
                    ApplicationType.CloudDrive.type -> R.string.app_name_cloud_drive
                    ApplicationType.Vote.type -> R.string.app_name_vote
                    ApplicationType.CustomerService.type -> R.string.app_name_customer_service
                    else -> R.string.app_name_unknown
                }
            )
        }
    }
}
