/*
 * Shows the account security text and appends a row below it that opens offline PIN management.
 */
package com.android.steadywork.ui.fragment.me

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.android.steadywork.R
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.fragment.offlinepin.OfflinePinManageFragment

/** 密码与安全 */
class AccountSecurityFragment : PlainPageFragment() {
    override val titleRes = R.string.account_security_title
    override fun body(): String = getString(R.string.account_security_body)

    /** 离线PIN码: a row under the page's text. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast needs the page's root to be a LinearLayout. The row is appended after the body
        // the parent already set up.
        super.onViewCreated(view, savedInstanceState)
        (view as LinearLayout).addView(TextView(view.context).apply {
            id = R.id.tvOfflinePin
            text = getString(R.string.offline_pin_title)
            textSize = 16f
            setBackgroundColor(android.graphics.Color.WHITE)
            // Padding is 16dp on every side, for example 48px at density 3.
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            // Opens the offline PIN page with no arguments.
            setOnClickListener { ContainerActivity.openActivity(requireContext(), OfflinePinManageFragment::class.java, null) }
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            // Leaves a 12dp gap above the row.
            topMargin = (12 * resources.displayMetrics.density).toInt()
        })
    }
}
