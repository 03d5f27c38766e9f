/*
 * Turns the offline PIN off only after the typed current PIN passes
 * OfflinePinInputFragment.checkPin. That is the same check the input page uses, so the wrong-try
 * count and lock-out are shared. A failed check shows its message in the view model's error and
 * leaves the PIN in place. The forgot link leads to the server-based reset page.
 */
package com.android.steadywork.ui.fragment.offlinepin

import android.os.Bundle
import android.text.InputType
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.util.OfflinePinUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.databinding.FragmentOfflinePinCloseBinding
import com.android.steadywork.viewmodel.state.OfflinePinViewModel

/** 关闭离线PIN码: the current PIN turns the offline PIN off; wrong ones are counted (OfflinePinUtil). */
class OfflinePinCloseFragment : BaseFragment<OfflinePinViewModel, FragmentOfflinePinCloseBinding>() {

    inner class ProxyClick {
        fun toggleCurrentVisible() {
            // Only the input variation changes, so the number keyboard stays either way.
            val visible = !mViewModel.isCurrentPinVisible.get()
            mViewModel.isCurrentPinVisible.set(visible)
            mDatabind.etCurrent.inputType = InputType.TYPE_CLASS_NUMBER or
                if (visible) InputType.TYPE_NUMBER_VARIATION_NORMAL else InputType.TYPE_NUMBER_VARIATION_PASSWORD
        }

        fun forgot() = startContainerActivity(OfflinePinForgotOfflineFragment::class.java)

        fun confirm() {
            val pin = mViewModel.pinCurrent.get()
            // An empty entry stops here with its own message and is never passed to the PIN check.
            if (pin.isEmpty()) return mViewModel.showErrorMessage(getString(R.string.offline_pin_enter_current))
            // On a wrong or locked-out PIN the page stays open with the error shown.
            if (!checkPin(pin, mViewModel)) return
            // Reached only after a right PIN; the page closes once the toast is shown.
            OfflinePinUtil.clear()
            ToastUtil.showToast(R.string.offline_pin_closed)
            finish()
        }
    }

    /** Checks [pin]; a wrong or refused one is told through [viewModel]'s error. */
    private fun checkPin(pin: String, viewModel: OfflinePinViewModel): Boolean =
        OfflinePinInputFragment.checkPin(requireContext(), pin)?.let { viewModel.showErrorMessage(it); false } ?: true.also { viewModel.hideError() }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.setOnLeftIconClickListener { finish() }
    }
}
