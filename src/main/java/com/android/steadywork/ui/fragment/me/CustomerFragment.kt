/*
 * Shows the support contact and copies it to the clipboard on tap.
 */
package com.android.steadywork.ui.fragment.me

import android.os.Bundle
import com.blankj.utilcode.util.ClipboardUtils
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.databinding.FragmentCustomerBinding
import com.android.steadywork.viewmodel.state.SettingViewModel

class CustomerFragment : BaseFragment<SettingViewModel, FragmentCustomerBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.titleLayout.titleLayout.initClose(
            this,
            resources.getString(R.string.contact_customer_service),
        )
        // Both the displayed and the copied value come from this field, which is set to the
        // configured support email.
        mViewModel.customer.set(UrlConfig.supportEmail)
        setClick()
    }

    private fun setClick() {
        mDatabind.imgCopy.setOnClickListener {
            // Copies whatever the field holds at the moment of the tap, then confirms with a
            // toast.
            ClipboardUtils.copyText(mViewModel.customer.get())
            showToast(getString(R.string.copy_successful))
        }
    }
}
