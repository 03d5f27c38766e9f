/*
 * Shows the "me" page of a user who has no enterprise card yet, with a settings entry and an
 * enterprise-invitation entry. Each time the page resumes it asks RequestUserViewModel for the
 * user's cards. The observer hands this fragment and a new UserCenterFragment to
 * UserCenterFragment.swapTo as soon as that list is not empty.
 */
package com.android.steadywork.ui.fragment.usermain

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.databinding.FragmentUserMainUserCenterBinding
import com.android.steadywork.ui.fragment.me.SettingFragment
import com.android.steadywork.ui.fragment.me.UserCenterFragment
import com.android.steadywork.ui.fragment.registration.EnterpriseManageFragment
import com.android.steadywork.viewmodel.request.RequestUserViewModel
import com.android.steadywork.viewmodel.state.UserMainViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 我的 of a user who is in no enterprise: settings and company invitations. Once the user is in
 * an enterprise the tab shows the full user centre (UserCenterFragment).
 */
class UserMainUserCenterFragment : BaseFragment<UserMainViewModel, FragmentUserMainUserCenterBinding>() {

    private val requestUserViewModel: RequestUserViewModel by viewModels()

    inner class ProxyClick {
        /** 设置 */
        fun gotoSetting() {
            startContainerActivity(SettingFragment::class.java)
        }

        /** 企业邀请 */
        fun companyInvitation() {
            // Opens the enterprise management page with its tab argument set to the invitation
            // tab.
            startContainerActivity(EnterpriseManageFragment::class.java, bundleOf(EnterpriseManageFragment.KEY_TAB to EnterpriseManageFragment.TAB_INVITATION))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
    }

    override fun createObserver() {
        // A successful but empty card list keeps this page. No error handler is passed to
        // parseState here.
        requestUserViewModel.cardsResult.observe(viewLifecycleOwner) { result ->
            parseState(result, { cards ->
                if (cards.isNotEmpty()) UserCenterFragment.swapTo(this, UserCenterFragment())
            })
        }
    }

    /**
     * Loading in onResume, rather than once, repeats the check whenever the user comes back.
     * getMyCards also stores each card in appViewModel and may reset the current tenant.
     */
    override fun onResume() {
        super.onResume()
        requestUserViewModel.getMyCards()
    }
}
