/*
 * Reports whether the system allows this app's notifications, using NotificationManagerCompat. The
 * check runs once, when the view is made.
 */
package com.android.steadywork.ui.fragment.me

import androidx.core.app.NotificationManagerCompat
import com.android.steadywork.R

/** 消息推送: whether the system lets the app show notifications. */
class PushNotificationFragment : PlainPageFragment() {
    override val titleRes = R.string.push_notification_title
    override fun body(): String = getString(
        if (NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) R.string.push_notification_on
        else R.string.push_notification_off
    )
}
