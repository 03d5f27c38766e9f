package com.android.steadywork.ui.fragment.offlinepin

import android.os.Bundle
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.util.OfflinePinUtil
import com.android.steadywork.databinding.FragmentOfflinePinManageBinding
import com.android.steadywork.viewmodel.state.OfflinePinViewModel

/** 离线PIN码: whether the offline PIN is on; set one when it is off, change or turn it off when it is on. */
class OfflinePinManageFragment : BaseFragment<OfflinePinViewModel, FragmentOfflinePinManageBinding>() {

    inner class ProxyClick {
        fun setPin() = startContainerActivity(OfflinePinInputFragment::class.java, OfflinePinInputFragment.args(OfflinePinInputFragment.MODE_SET))

        fun modifyPin() = startContainerActivity(OfflinePinInputFragment::class.java, OfflinePinInputFragment.args(OfflinePinInputFragment.MODE_MODIFY))

        fun closePin() = startContainerActivity(OfflinePinCloseFragment::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.setOnLeftIconClickListener { finish() }
    }

    /** Read again on return from the set, change and turn-off pages. */
    override fun onResume() {
        super.onResume()
        mViewModel.enabled.set(OfflinePinUtil.isEnabled())
    }
}
