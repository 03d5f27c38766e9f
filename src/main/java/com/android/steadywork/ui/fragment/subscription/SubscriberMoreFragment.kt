package com.android.steadywork.ui.fragment.subscription

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.openChatRecords
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.QRCodeUtil
import com.android.steadywork.data.model.bean.SubscriptionInfo
import com.android.steadywork.databinding.FragmentSubscriberMoreBinding
import com.android.steadywork.ui.fragment.chat.SubscriberManagerFragment
import com.android.steadywork.viewmodel.request.RequestContactViewModel
import com.android.steadywork.viewmodel.request.RequestSubscriptionViewModel
import com.android.steadywork.viewmodel.state.SubscriberMoreViewModel
import com.lanvitec.IMGEditActivity
import com.lanvitec.ImageEditSession
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 订阅号设置: the subscription (argument [ScanSubscriptionQrcodeResultFragment.KEY_ID]) with my settings for it:
 * do-not-disturb, star, unsubscribe; its QR code (edited and shared to chats in the image editor), its chat's message
 * history and a report of it. A visitor (not subscribed) sees only its card, QR code and report rows.
 */
class SubscriberMoreFragment : BaseFragment<SubscriberMoreViewModel, FragmentSubscriberMoreBinding>() {

    private val requestSubscriptionViewModel: RequestSubscriptionViewModel by viewModels()
    private val requestContactViewModel: RequestContactViewModel by viewModels()
    private val id: String get() = arguments?.getString(ScanSubscriptionQrcodeResultFragment.KEY_ID).orEmpty()
    private var memberType = 0
    private var subscription: SubscriptionInfo? = null

    inner class ProxyClick {
        /** The subscription's card: its admin page for its owner. */
        fun profile() {
            if (memberType == 1) {
                startContainerActivity(SubscriberManagerFragment::class.java, bundleOf(ScanSubscriptionQrcodeResultFragment.KEY_ID to id, SubscriberManagerFragment.KEY_MEMBER_TYPE to memberType))
            }
        }

        /** The QR code's picture in the image editor's share mode: edited, then sent to chats or saved. */
        fun qrcode() {
            val info = subscription ?: return
            val size = (240 * resources.displayMetrics.density).toInt()
            ImageEditSession.getInstance().start(QRCodeUtil.createQRCode(info.qrCode.orEmpty(), size), null, null, true, null)
            startActivity(Intent(requireContext(), IMGEditActivity::class.java))
        }

        /** The records page of the subscription's chat. */
        fun searchHistory() {
            val info = subscription ?: return
            openChatRecords(info.groupId, 1, info.tenantId, info.name)
        }

        fun doDisturb() = requestSubscriptionViewModel.setNoDisturb(id, !mViewModel.isNoDisturb.get())

        fun setStar() = requestSubscriptionViewModel.setStar(id, !mViewModel.isStar.get())

        /** Reports the subscription's chat, as the group chat settings report a group. */
        fun clickReport() {
            val info = subscription ?: return
            requestContactViewModel.report(info.groupId, info.tenantId, 1)
        }

        fun unsubscribe() = requestSubscriptionViewModel.unsubscribe(id)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.titleLayout.initClose(this, getString(R.string.subscription_title))
    }

    override fun onResume() {
        super.onResume()
        requestSubscriptionViewModel.getSubscription(id)
    }

    override fun createObserver() {
        requestSubscriptionViewModel.subscriptionResult.observe(viewLifecycleOwner) { state ->
            parseState(state, { info ->
                subscription = info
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
        requestContactViewModel.reportResult.observe(viewLifecycleOwner) { state ->
            parseState(state, { showToast(getString(R.string.chat_more_reported)) }, { showToast(it) })
        }
    }
}
