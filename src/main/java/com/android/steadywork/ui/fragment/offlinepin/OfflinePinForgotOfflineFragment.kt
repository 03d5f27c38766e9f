package com.android.steadywork.ui.fragment.offlinepin

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.OfflinePinUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.databinding.FragmentOfflinePinForgotOfflineBinding
import com.android.steadywork.ui.activity.SplashActivity
import com.android.steadywork.viewmodel.request.RequestConfigViewModel
import com.android.steadywork.viewmodel.state.OfflinePinViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 忘记离线PIN码: a forgotten offline PIN can only be reset while the server can be reached (the account's login then
 * stands for the user). Re-detect tries the server and, once it answers, resets the PIN and starts the app again
 * online; back returns to the page before.
 */
class OfflinePinForgotOfflineFragment : BaseFragment<OfflinePinViewModel, FragmentOfflinePinForgotOfflineBinding>() {

    private val requestConfigViewModel: RequestConfigViewModel by viewModels()

    inner class ProxyClick {
        fun redetect() = requestConfigViewModel.getConfig(CacheUtil.getBaseUrl(), true)

        fun backHome() = finish()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.setOnLeftIconClickListener { finish() }
    }

    override fun createObserver() {
        requestConfigViewModel.getConfigResult.observe(viewLifecycleOwner) { result ->
            parseState(result, {
                OfflinePinUtil.clear()
                ToastUtil.showToast(R.string.offline_pin_reset)
                startActivity(
                    Intent(requireActivity(), SplashActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
            }, { ToastUtil.showToast(R.string.offline_pin_still_offline) })
        }
    }
}
