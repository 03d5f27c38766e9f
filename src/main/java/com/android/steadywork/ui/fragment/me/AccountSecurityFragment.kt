package com.android.steadywork.ui.fragment.me

import com.android.steadywork.R

/** 密码与安全 */
class AccountSecurityFragment : PlainPageFragment() {
    override val titleRes = R.string.account_security_title
    override fun body(): String = getString(R.string.account_security_body)
}
