/*
 * Shows a person's page whose text is the name the contact list gives for imUserId in myTenantId,
 * falling back to the passed name or the id. For anyone but the user, it reveals the page's action
 * button, which opens AddFriendVerifyFragment for the same id and tenant.
 */
package com.android.steadywork.ui.fragment.contact

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.ContactUtil
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.fragment.me.PlainPageFragment

/**
 * 个人主页: a person (imUserId, seen from myTenantId), by the name the contacts give, or the one passed; someone
 * other than the user gets the add-friend action, their card (AddFriendVerifyFragment).
 */
class OthersHomePageFragment : PlainPageFragment() {
    override val titleRes = R.string.others_home_page_title
    override fun body(): String {
        val args = requireArguments()
        val imUserId = args.getString("imUserId")
        return ContactUtil.getNickNameByImUserId(imUserId, args.getString("name") ?: imUserId.orEmpty(), args.getInt("myTenantId"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an id there is no one to add, so the action stays hidden.
        val imUserId = requireArguments().getString("imUserId") ?: return
        val tenantId = requireArguments().getInt("myTenantId")
        // The user's own page gets no add-friend button.
        if (imUserId == appViewModel.getMyImUserIdByTenantId(tenantId)) return
        // The !! throws if the page layout has no tvPageAction.
        view.findViewById<TextView>(R.id.tvPageAction)!!.apply {
            visibility = View.VISIBLE
            setText(R.string.add_friend_add)
            setOnClickListener {
                ContainerActivity.openActivity(requireContext(), AddFriendVerifyFragment::class.java, Bundle().apply {
                    putString(AddFriendVerifyFragment.KEY_IM_USER_ID, imUserId)
                    putInt(AddFriendVerifyFragment.KEY_TENANT_ID, tenantId)
                })
            }
        }
    }
}
