package com.android.steadywork.ui.fragment.me

import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.data.model.enums.SystemStyleType
import com.android.steadywork.databinding.FragmentDarkModeBinding
import com.android.steadywork.viewmodel.state.DarkModeViewModel

/**
 * 设置-外观-深色模式: follow the system, light or dark. The dot shows the choice, which is kept in CacheUtil
 * and applied to the app at once.
 */
class DarkModeFragment : BaseFragment<DarkModeViewModel, FragmentDarkModeBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.titleLayout.initClose(this, getString(R.string.setting_appearance_darkmode))
    }

    private fun choose(style: SystemStyleType) {
        mViewModel.darkModelType.set(style.type)
        CacheUtil.darkMode = style.type
        applyDarkMode(style.type)
    }

    inner class ProxyClick {
        fun clickFollowSystem() = choose(SystemStyleType.FollowSystem)

        fun clickLightMode() = choose(SystemStyleType.Light)

        fun clickDarkMode() = choose(SystemStyleType.Dark)
    }

    companion object {
        /** Puts the app in the night mode of a SystemStyleType type. */
        @JvmStatic
        fun applyDarkMode(type: Int) {
            AppCompatDelegate.setDefaultNightMode(
                when (type) {
                    SystemStyleType.Light.type -> AppCompatDelegate.MODE_NIGHT_NO
                    SystemStyleType.Dark.type -> AppCompatDelegate.MODE_NIGHT_YES
                    else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                }
            )
        }
    }
}
