package com.android.steadywork.ui.fragment.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.TenantUtil
import com.yz.fastimage.FastImageView
import theme.ThemeColorProvider

/**
 * Another person's page (opened with "imUserId", "myTenantId" and maybe "userId"): their avatar, name and the
 * enterprise they are seen from.
 */
class OthersHomePageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_others_home_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val tenantId = args.getInt("myTenantId")
        val imUserId = args.getString("imUserId")
        val userId = args.getLong("userId")
        val user = appViewModel.getContactUserInfo(imUserId, tenantId)
            ?: appViewModel.getContactUserInfo(tenantId, userId)
            ?: appViewModel.getContactUserInfoWithoutTenantId(imUserId)
        val theme = ThemeColorProvider.getInstance().getThemeColor()
        view.setBackgroundColor(theme.backgroundColor)
        view.requireViewById<FastImageView>(R.id.ivOthersAvatar).setImageCircleAvatarUrl(user?.avatar)
        view.requireViewById<TextView>(R.id.tvOthersName).apply {
            text = user?.userAlias?.takeIf { it.isNotBlank() } ?: user?.nickName.orEmpty()
            setTextColor(theme.textColor)
        }
        view.requireViewById<TextView>(R.id.tvOthersTenant).apply {
            text = TenantUtil.getTenantNameById(tenantId, false)
            setTextColor(theme.secondaryTextColor)
        }
    }
}
