package com.android.steadywork.ui.fragment.subscription

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.databinding.FragmentScanSubscriptionQrcodeResultBinding
import com.android.steadywork.viewmodel.request.RequestSubscriptionViewModel
import com.android.steadywork.viewmodel.state.ScanSubscriptionQrcodeResultViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 扫码结果: the subscription a scanned QR code names (argument [KEY_ID]); subscribe follows it and goes on to its
 * page, which a subscriber also reaches from here directly.
 */
class ScanSubscriptionQrcodeResultFragment :
    BaseFragment<ScanSubscriptionQrcodeResultViewModel, FragmentScanSubscriptionQrcodeResultBinding>() {

    private val requestSubscriptionViewModel: RequestSubscriptionViewModel by viewModels()
    private val id: String get() = arguments?.getString(KEY_ID).orEmpty()
    private var subscribed = false

    inner class ProxyClick {
        fun subscribe() {
            if (subscribed) openSubscription() else requestSubscriptionViewModel.subscribe(id)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.titleLayout.initClose(this, getString(R.string.subscription_title))
        requestSubscriptionViewModel.getSubscription(id)
    }

    override fun createObserver() {
        requestSubscriptionViewModel.subscriptionResult.observe(viewLifecycleOwner) { state ->
            parseState(state, { info ->
                val justSubscribed = !subscribed && info.subscribed && mViewModel.nickname.get().isNotEmpty()
                subscribed = info.subscribed
                mViewModel.headerImage.set(info.avatar.orEmpty())
                mViewModel.nickname.set(info.name)
                mViewModel.member.set(getString(R.string.subscription_member_format, info.memberCount))
                mDatabind.btnSendMessage.text = getString(if (subscribed) R.string.subscription_open else R.string.subscription_subscribe)
                if (justSubscribed) openSubscription()
            }, { showToast(it) })
        }
    }

    private fun openSubscription() {
        startContainerActivity(SubscriberMoreFragment::class.java, bundleOf(KEY_ID to id))
    }

    companion object {
        const val KEY_ID = "subscriptionId"
    }
}
