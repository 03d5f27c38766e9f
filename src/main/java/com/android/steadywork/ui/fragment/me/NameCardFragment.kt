/*
 * Loads the user's cards through RequestUserViewModel and picks the current enterprise's card with
 * RequestUserViewModel.currentCard. That card goes into NameCardViewModel.card, and an observer of
 * card fills the texts and the QR image. Every ProxyClick action reads card when tapped, so it
 * does nothing before the load finishes or when no card matches.
 */
package com.android.steadywork.ui.fragment.me

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.QRCodeUtil
import com.android.steadywork.data.model.bean.UserCardBean
import com.android.steadywork.databinding.FragmentNameCardBinding
import com.android.steadywork.viewmodel.request.RequestUserViewModel
import com.android.steadywork.viewmodel.state.NameCardViewModel
import com.blankj.utilcode.util.ClipboardUtils
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 我的名片: the user's business card in the current enterprise: name, position, enterprise, mobile, office phone,
 * address and the card's QR code. The phones can be called, the address copied and the card shared as text.
 */
class NameCardFragment : BaseFragment<NameCardViewModel, FragmentNameCardBinding>() {

    private val requestUserViewModel: RequestUserViewModel by viewModels()

    inner class ProxyClick {
        fun callMobile() = dial(mViewModel.card.value?.mobile)

        fun callOffice() = dial(mViewModel.card.value?.officePhone)

        fun copyAddress() {
            val address = mViewModel.card.value?.address
            if (address.isNullOrEmpty()) return
            ClipboardUtils.copyText(address)
            showToast(getString(R.string.copy_successful))
        }

        fun shareCard() {
            val card = mViewModel.card.value ?: return
            // listOfNotNull drops absent fields and the filter drops empty ones. For example, a
            // card with only a name and a mobile shares exactly two lines, with no blank line
            // between them.
            val text = listOfNotNull(
                card.nickName, card.position, card.tenantName, card.mobile, card.officePhone, card.email, card.address,
            ).filter { it.isNotEmpty() }.joinToString("\n")
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
            startActivity(Intent.createChooser(send, getString(R.string.name_card_share)))
        }
    }

    private fun dial(number: String?) {
        if (number.isNullOrEmpty()) return
        // Spaces are stripped, so "138 0000 0000" dials as tel:13800000000. ACTION_DIAL only opens
        // the dialer with the number filled in; the user still places the call.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.replace(" ", ""))))
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.titleLayout.initClose(this, getString(R.string.user_center_namecard))
    }

    override fun createObserver() {
        requestUserViewModel.cardsResult.observe(viewLifecycleOwner) { result ->
            parseState(result, { cards -> mViewModel.card.value = RequestUserViewModel.currentCard(cards) })
        }
        mViewModel.card.observe(viewLifecycleOwner) { card -> card?.let(::showCard) }
        requestUserViewModel.getMyCards()
    }

    private fun showCard(card: UserCardBean) {
        mDatabind.tvName.text = card.nickName
        // With position "Lead" and tenantName "North Office" this shows "Lead · North Office". A
        // null part is dropped together with its separator.
        mDatabind.posName.text = listOfNotNull(card.position, card.tenantName).joinToString(" · ")
        mDatabind.itemMobile.setRightText(card.mobile)
        mDatabind.itemOffice.setRightText(card.officePhone)
        mDatabind.itemAddress.setRightText(card.address)
        // Converts 120 dp to pixels, so on a screen with density 3 the size passed for the QR
        // bitmap is 360.
        val size = (120 * resources.displayMetrics.density).toInt()
        mDatabind.ivQr.setImageBitmap(QRCodeUtil.createQRCode(card.qrCode.orEmpty(), size))
    }
}
