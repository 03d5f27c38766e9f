package com.android.steadywork.ui.fragment.contact

import com.android.steadywork.R
import com.android.steadywork.app.util.ContactUtil
import com.android.steadywork.ui.fragment.me.PlainPageFragment

/** 个人主页: a person (imUserId, seen from myTenantId), by the name the contacts give, or the one passed. */
class OthersHomePageFragment : PlainPageFragment() {
    override val titleRes = R.string.others_home_page_title
    override fun body(): String {
        val args = requireArguments()
        val imUserId = args.getString("imUserId")
        return ContactUtil.getNickNameByImUserId(imUserId, args.getString("name") ?: imUserId.orEmpty(), args.getInt("myTenantId"))
    }
}
