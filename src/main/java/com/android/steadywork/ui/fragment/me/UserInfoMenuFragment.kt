/*
 * Each row opens UserInfoPageFragment in a container page, with the row's kind under ARG_KIND. The
 * base row is bound through ProxyClick in the layout, while the other four get click listeners
 * directly in initView.
 */
package com.android.steadywork.ui.fragment.me

import android.os.Bundle
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.databinding.FragmentUserInfoMenuBinding
import com.android.steadywork.viewmodel.state.UserInfoMenuViewModel

/** 个人信息: the user's information in the current enterprise, by kind; each row opens its page. */
class UserInfoMenuFragment : BaseFragment<UserInfoMenuViewModel, FragmentUserInfoMenuBinding>() {

    inner class ProxyClick {
        /** 基本信息 */
        fun baseInfo() = open(UserInfoPageFragment.KIND_BASE)
    }

    private fun open(kind: String) {
        // The kind string decides the opened page's title and what it loads.
        startContainerActivity(UserInfoPageFragment::class.java, Bundle().apply { putString(UserInfoPageFragment.ARG_KIND, kind) })
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.titleLayout.initClose(this, getString(R.string.user_center_personal_info))
        mDatabind.itemPositionInfo.setOnClickListener { open(UserInfoPageFragment.KIND_POSITION) }
        mDatabind.itemHolidayInfo.setOnClickListener { open(UserInfoPageFragment.KIND_HOLIDAY) }
        mDatabind.itemSalaryInfo.setOnClickListener { open(UserInfoPageFragment.KIND_SALARY) }
        mDatabind.itemAgreementInfo.setOnClickListener { open(UserInfoPageFragment.KIND_AGREEMENT) }
    }
}
