package com.android.steadywork.ui.fragment.subscription

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.databinding.FragmentSubscriberMoreBinding
import com.android.steadywork.ui.fragment.chat.SubscriberManagerFragment
import com.android.steadywork.viewmodel.request.RequestSubscriptionViewModel
import com.android.steadywork.viewmodel.state.SubscriberMoreViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 订阅号设置: the subscription (argument [ScanSubscriptionQrcodeResultFragment.KEY_ID]) with my settings for it:
 * do-not-disturb, star, unsubscribe. A visitor (not subscribed) sees only its card, QR code and report rows.
 */
class SubscriberMoreFragment : BaseFragment<SubscriberMoreViewModel, FragmentSubscriberMoreBinding>() {

    private val requestSubscriptionViewModel: RequestSubscriptionViewModel by viewModels()
    private val id: String get() = arguments?.getString(ScanSubscriptionQrcodeResultFragment.KEY_ID).orEmpty()
    private var memberType = 0

    inner class ProxyClick {
        /** The subscription's card: its admin page for its owner. */
        fun profile() {
            if (memberType == 1) {
                startContainerActivity(SubscriberManagerFragment::class.java, bundleOf(ScanSubscriptionQrcodeResultFragment.KEY_ID to id, SubscriberManagerFragment.KEY_MEMBER_TYPE to memberType))
            }
        }

        fun qrcode() {}

        fun searchHistory() {}

        fun doDisturb() = requestSubscriptionViewModel.setNoDisturb(id, !mViewModel.isNoDisturb.get())

        fun setStar() = requestSubscriptionViewModel.setStar(id, !mViewModel.isStar.get())

        fun clickReport() {}

        fun unsubscribe() = requestSubscriptionViewModel.unsubscribe(id)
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
                memberType = info.memberType
                mDatabind.tvSubscriptionName.text = info.name
                mDatabind.tvSubscriptionId.text = getString(R.string.subscription_id_format, info.id)
                mDatabind.tvSubscriberCount.text = getString(R.string.subscription_member_format, info.memberCount)
                mViewModel.isVisMoreView.set(!info.subscribed)
                mViewModel.isStar.set(info.star)
                mViewModel.isNoDisturb.set(info.noDisturb)
            }, {
                showToast(it)
                // the switches show the stored state again
                mDatabind.invalidateAll()
            })
        }
    }
}
