/*
 * The form fields live in EnterpriseRegisterViewModel as observables bound to the layout. The
 * country is a code and name pair that setCountry always writes together. Submit toasts the first
 * empty required field, in the listed order, and otherwise sends the request. The registerResult
 * observer opens the success page and closes this form, or shows a toast with the error.
 */
package com.android.steadywork.ui.fragment.registration

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.data.bindadapter.CustomBindAdapter
import com.android.steadywork.data.model.bean.enterprise.EnterpriseRegisterReq
import com.android.steadywork.databinding.FragmentEnterpriseRegisterBinding
import com.android.steadywork.viewmodel.request.RequestEnterpriseViewModel
import com.android.steadywork.viewmodel.state.EnterpriseRegisterViewModel
import me.hgj.jetpackmvvm.ext.parseState
import theme.ThemeColorProvider

/**
 * 注册企业: the country (the config's country until one is picked), the enterprise name, its UEN and a contact
 * name; submit registers the enterprise on the server and shows the success page.
 */
class EnterpriseRegisterFragment : BaseFragment<EnterpriseRegisterViewModel, FragmentEnterpriseRegisterBinding>() {

    private val requestEnterpriseViewModel: RequestEnterpriseViewModel by viewModels()

    /** The countries offered: code and name, from "CODE|Name" items. */
    private val countries: List<Pair<String, String>> by lazy {
        // Each item is split at its first '|', so "SG|Singapore" gives ("SG", "Singapore"). An
        // item without '|' gives the whole string as both code and name.
        resources.getStringArray(R.array.enterprise_countries).map { it.substringBefore('|') to it.substringAfter('|') }
    }

    inner class ProxyClick {
        fun selectCountry() {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.enterprise_country_header)
                .setItems(countries.map { it.second }.toTypedArray()) { _, which -> setCountry(countries[which]) }
                .show()
        }

        fun clearEnterpriseName() = mViewModel.enterpriseName.set("")

        fun clearUen() = mViewModel.uen.set("")

        fun clearContactName() = mViewModel.contactName.set("")

        fun submit() {
            // The list order is the check order, and only the first blank field is reported. The
            // country code is not checked, only its name.
            val required = listOf(
                mViewModel.countryName to R.string.enterprise_country_label,
                mViewModel.enterpriseName to R.string.enterprise_name_label,
                mViewModel.uen to R.string.enterprise_uen_header,
                mViewModel.contactName to R.string.enterprise_contact_label,
            )
            // isBlank treats whitespace-only input as empty.
            required.firstOrNull { it.first.get().isBlank() }?.let {
                // The message is formatted with the field's own label.
                showToast(getString(R.string.enterprise_required_format, getString(it.second)))
                return
            }
            // The typed texts are trimmed before sending; the country fields come from the list
            // and are sent as they are.
            requestEnterpriseViewModel.registerEnterprise(
                EnterpriseRegisterReq(
                    mViewModel.countryCode.get(), mViewModel.countryName.get(), mViewModel.enterpriseName.get().trim(),
                    mViewModel.uen.get().trim(), mViewModel.contactName.get().trim(),
                ),
            )
        }
    }

    private fun setCountry(country: Pair<String, String>) {
        // Code and name are written together so they always describe the same item.
        mViewModel.countryCode.set(country.first)
        mViewModel.countryName.set(country.second)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.setOnLeftIconClickListener { finish() }
        CustomBindAdapter.bindBackgroundColor(mDatabind.btnSubmit, ThemeColorProvider.getInstance().getThemeColor().primaryColor)
        // A default is applied only while no country is set, so a picked country survives the view
        // being rebuilt while the view model lives. The configured country is used when it is
        // listed, else the first item.
        if (mViewModel.countryCode.get().isEmpty()) {
            (countries.firstOrNull { it.first == CacheUtil.configCountryCode } ?: countries.first()).let(::setCountry)
        }
    }

    override fun createObserver() {
        requestEnterpriseViewModel.registerResult.observe(viewLifecycleOwner) { state ->
            parseState(state, {
                // The success page is opened and this one finished, so back from the success page
                // does not return to the filled-in form.
                startContainerActivity(EnterpriseRegisterSuccessFragment::class.java)
                finish()
            }, { showToast(it) })
        }
    }
}
