package com.android.steadywork.ui.fragment.offlinepin

import android.os.Bundle
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.databinding.FragmentOfflinePinLockedBinding
import com.android.steadywork.viewmodel.state.OfflinePinViewModel

/**
 * 离线锁定: the server can't be reached and the offline PIN is on (SplashActivity), so the app's local data stays
 * locked until the PIN is entered.
 */
class OfflinePinLockedFragment : BaseFragment<OfflinePinViewModel, FragmentOfflinePinLockedBinding>() {

    inner class ProxyClick {
        fun unlock() = startContainerActivity(OfflinePinInputFragment::class.java, OfflinePinInputFragment.args(OfflinePinInputFragment.MODE_UNLOCK))

        fun forgot() = startContainerActivity(OfflinePinForgotOfflineFragment::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.setOnLeftIconClickListener { finish() }
    }
}
