/*
 * Shows the app name and its version as the page text.
 */
package com.android.steadywork.ui.fragment.me

import com.android.steadywork.R
import com.android.steadywork.app.App

/** 关于 */
class AboutSteadyFragment : PlainPageFragment() {
    override val titleRes = R.string.about_steady_title
    override fun body(): String = getString(R.string.about_steady_version, getString(R.string.app_name), App.appVersion)
}
