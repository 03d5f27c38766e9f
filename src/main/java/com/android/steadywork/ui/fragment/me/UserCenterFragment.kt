package com.android.steadywork.ui.fragment.me

import android.os.Bundle
import androidx.core.os.bundleOf
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.databinding.FragmentUserCenterBinding
import com.android.steadywork.ui.fragment.registration.EnterpriseManageFragment
import com.android.steadywork.viewmodel.state.UserCenterViewModel

/**
 * 我的: the me tab. Its rows open the user's pages; each page is joined here by the issue that
 * writes it (settings is the first).
 */
class UserCenterFragment : BaseFragment<UserCenterViewModel, FragmentUserCenterBinding>() {

    override fun shouldApplyThemeContentBgToRoot(): Boolean = true

    inner class ProxyClick {
        fun editAvatar() {}
        fun switchEnterprise() {
            startContainerActivity(EnterpriseManageFragment::class.java)
        }
        fun gotoPcPage() {}
        fun myQRCode() {}
        fun myInfo() {}
        fun myCard() {}
        fun collectMessage() {}

        /** 设置 */
        fun gotoSetting() {
            startContainerActivity(SettingFragment::class.java)
        }

        fun companyInvitation() {
            startContainerActivity(EnterpriseManageFragment::class.java, bundleOf(EnterpriseManageFragment.KEY_TAB to EnterpriseManageFragment.TAB_INVITATION))
        }
        fun companyDocument() {}
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
    }
}
