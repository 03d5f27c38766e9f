/*
 * Shows the user's card for one enterprise, with a QR code drawn from the card's qrCode text, and
 * saves or shares a picture of that card. createObserver asks RequestUserViewModel for the user's
 * cards. When they arrive, they are kept in MyQRCodeViewModel.cards, and the card
 * RequestUserViewModel.currentCard picks becomes shownCard. Every later change of shownCard, from
 * that load or from the enterprise dialog, redraws the card through showCard. Saving and sharing
 * both render the on-screen card view, so they picture whichever card is shown at that moment.
 */
package com.android.steadywork.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.util.ImageSaveUtil
import com.android.steadywork.app.util.QRCodeUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.UserCardBean
import com.android.steadywork.databinding.ActivityMyQrcodeBinding
import com.android.steadywork.viewmodel.request.RequestUserViewModel
import com.android.steadywork.viewmodel.state.MyQRCodeViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 我的二维码: the user's card in the current enterprise with its QR code. The enterprise can be switched to show
 * the card of another; the card's picture can be saved to the gallery or shared.
 */
class MyQRCodeActivity : BaseActivity<MyQRCodeViewModel, ActivityMyQrcodeBinding>() {

    private val requestUserViewModel: RequestUserViewModel by viewModels()

    inner class ProxyClick {
        fun close() {
            finish()
        }

        /** Lets the user pick the enterprise whose card is shown. */
        fun switchEnterprise() {
            val cards = mViewModel.cards
            // With fewer than two cards there is nothing to switch to, so no dialog opens. The
            // items keep the order of cards, so which indexes the same list; a null tenantName
            // shows as an empty item.
            if (cards.size < 2) return
            AlertDialog.Builder(this@MyQRCodeActivity)
                .setTitle(R.string.my_qrcode_switch_enterprise)
                .setItems(cards.map { it.tenantName.orEmpty() }.toTypedArray()) { _, which ->
                    mViewModel.shownCard.value = cards[which]
                }
                .show()
        }

        fun savePic() {
            // Both outcomes hang on saveCard returning a URI; a null URI, whether from no shown
            // card or a failed save, gives the failure toast.
            if (saveCard() != null) ToastUtil.showToast(R.string.my_qrcode_saved) else ToastUtil.showToast(R.string.my_qrcode_save_failed)
        }

        fun sharePic() {
            // On a failed save only the failure toast is shown and nothing is sent.
            val uri = saveCard() ?: return ToastUtil.showToast(R.string.my_qrcode_save_failed)
            val send = Intent(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(send, getString(R.string.my_qrcode_share)))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.ivClose.setImageName("nav_back.png")
    }

    override fun createObserver() {
        requestUserViewModel.cardsResult.observe(this) { result ->
            parseState(result, { cards ->
                mViewModel.cards = cards
                mViewModel.shownCard.value = RequestUserViewModel.currentCard(cards)
            })
        }
        // A null card is ignored, so the last card drawn stays on screen.
        mViewModel.shownCard.observe(this) { card -> card?.let(::showCard) }
        // The request goes out after both observers are registered, so its result always reaches
        // the cardsResult observer.
        requestUserViewModel.getMyCards(isShowDialog = true)
    }

    private fun showCard(card: UserCardBean) {
        mDatabind.enterpriseText.text = card.tenantName
        mDatabind.tvNickName.text = card.nickName
        mDatabind.tvPosition.text = card.position
        // The QR bitmap size is 200dp in pixels, for example 600 on a screen of density 3.
        val size = (200 * resources.displayMetrics.density).toInt()
        mDatabind.imgMyQrCode.setImageBitmap(QRCodeUtil.createQRCode(card.qrCode.orEmpty(), size))
    }

    /** The card's picture in the gallery, named after its enterprise. */
    private fun saveCard(): Uri? {
        // Before the cards have loaded there is no shown card, and the null return counts as a
        // failure for both savePic and sharePic.
        val card = mViewModel.shownCard.value ?: return null
        val bitmap = ImageSaveUtil.viewToBitmap(mDatabind.clCard)
        // The timestamp gives repeated saves of the same enterprise's card different names.
        return ImageSaveUtil.saveToGallery(this, bitmap, "steadywork_qrcode_${card.tenantId}_${System.currentTimeMillis()}.png")
    }
}
