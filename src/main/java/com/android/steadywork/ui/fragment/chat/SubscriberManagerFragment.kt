package com.android.steadywork.ui.fragment.chat

import android.os.Bundle
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.databinding.FragmentSubscriberManagerBinding
import com.android.steadywork.viewmodel.state.SubscriberManagerViewModel

/**
 * 订阅号管理: the admin rows of a subscription; transferring ownership and disbanding show only to its owner
 * (argument [KEY_MEMBER_TYPE] 1).
 */
class SubscriberManagerFragment : BaseFragment<SubscriberManagerViewModel, FragmentSubscriberManagerBinding>() {

    inner class ProxyClick {
        fun groupManager() {}

        fun transferOfGroupOwner() {}

        fun disbandGroup() {}
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.titleLayout.initClose(this, getString(R.string.subscription_manage_title))
        mViewModel.myMemberType.set(arguments?.getInt(KEY_MEMBER_TYPE) ?: 0)
    }

    companion object {
        const val KEY_MEMBER_TYPE = "memberType"
    }
}
