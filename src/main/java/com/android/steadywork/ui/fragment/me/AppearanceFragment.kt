package com.android.steadywork.ui.fragment.me

import android.os.Bundle
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.databinding.FragmentAppearanceBinding
import com.android.steadywork.viewmodel.state.DarkModeViewModel

/** 外观: the appearance settings; each row opens its page. */
class AppearanceFragment : BaseFragment<DarkModeViewModel, FragmentAppearanceBinding>() {

    inner class ProxyClick {
        /** 字体大小: its page is joined by the issue that writes it. */
        fun fontSizeClick() {}

        /** 深色模式 */
        fun switchDarkMode() {
            startContainerActivity(DarkModeFragment::class.java)
        }

        /** 主题色 */
        fun switchPrimaryColor() {
            startContainerActivity(PrimaryColorFragment::class.java)
        }

        /** 主页标签: its page is joined by the issue that writes it. */
        fun setMainTab() {}
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.titleLayout.initClose(this, getString(R.string.setting_appearance))
    }
}
