package com.android.steadywork.ui.fragment.me

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.core.os.bundleOf
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.data.model.bean.UserCardBean
import com.android.steadywork.data.model.enums.ApplicationType
import com.android.steadywork.databinding.FragmentUserCenterBinding
import com.android.steadywork.ui.activity.MyQRCodeActivity
import com.android.steadywork.ui.fragment.usermain.UserMainUserCenterFragment
import com.android.steadywork.ui.fragment.workspace.WorkSpaceFragment
import com.android.steadywork.viewmodel.request.RequestUserViewModel
import com.android.steadywork.ui.fragment.registration.EnterpriseManageFragment
import com.android.steadywork.viewmodel.state.UserCenterViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 我的: the me tab of a user who is in an enterprise: the user's name in the current enterprise and its name, and
 * rows to the user's pages. A user in no enterprise gets the lighter page (UserMainUserCenterFragment) instead.
 */
class UserCenterFragment : BaseFragment<UserCenterViewModel, FragmentUserCenterBinding>() {

    private val requestUserViewModel: RequestUserViewModel by viewModels()

    override fun shouldApplyThemeContentBgToRoot(): Boolean = true

    inner class ProxyClick {
        fun editAvatar() {}
        fun switchEnterprise() {
            startContainerActivity(EnterpriseManageFragment::class.java)
        }
        fun gotoPcPage() {}

        /** 我的二维码 */
        fun myQRCode() {
            startActivity(Intent(requireActivity(), MyQRCodeActivity::class.java))
        }

        /** 个人信息 */
        fun myInfo() {
            startContainerActivity(UserInfoMenuFragment::class.java)
        }

        /** 我的名片 */
        fun myCard() {
            startContainerActivity(NameCardFragment::class.java)
        }

        fun collectMessage() {}

        /** 设置 */
        fun gotoSetting() {
            startContainerActivity(SettingFragment::class.java)
        }

        fun companyInvitation() {
            startContainerActivity(EnterpriseManageFragment::class.java, bundleOf(EnterpriseManageFragment.KEY_TAB to EnterpriseManageFragment.TAB_INVITATION))
        }

        /** 企业文档: the enterprise's cloud drive, opened as the workspace's Cloud drive application opens it. */
        fun companyDocument() {
            WorkSpaceFragment.openApplication(requireActivity(), ApplicationType.CloudDrive.type, appViewModel.currentTenantId.value ?: 0)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
    }

    override fun createObserver() {
        requestUserViewModel.cardsResult.observe(viewLifecycleOwner) { result ->
            parseState(result, { cards ->
                if (cards.isEmpty()) swapTo(this, UserMainUserCenterFragment()) else showProfile(cards)
            })
        }
    }

    /** The profile is read again each time the tab shows, as the current enterprise may have changed. */
    override fun onResume() {
        super.onResume()
        requestUserViewModel.getMyCards()
    }

    private fun showProfile(cards: List<UserCardBean>) {
        val card = RequestUserViewModel.currentCard(cards) ?: return
        mDatabind.tvUserName.text = card.nickName
        mDatabind.tvOrgName.text = card.tenantName
        mDatabind.ivOrgSwitch.visibility = if (cards.size > 1) View.VISIBLE else View.GONE
    }

    companion object {
        /** Puts [page] in place of [current] in the main screen's tab container, under the same tag. */
        fun swapTo(current: Fragment, page: Fragment) {
            val container = (current.view?.parent as? View)?.id ?: return
            current.parentFragmentManager.beginTransaction()
                .remove(current)
                .add(container, page, current.tag)
                .commitAllowingStateLoss()
        }
    }
}
