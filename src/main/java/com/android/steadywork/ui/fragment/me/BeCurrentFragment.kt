/*
 * Shows the version in use, taken from App.appVersion, as the page text.
 */
package com.android.steadywork.ui.fragment.me

import com.android.steadywork.R
import com.android.steadywork.app.App

/** 版本更新: the version in use. */
class BeCurrentFragment : PlainPageFragment() {
    override val titleRes = R.string.be_current_title
    override fun body(): String = getString(R.string.be_current_body, App.appVersion)
}
