/*
 * Acts as the settings hub: ProxyClick is bound to the layout, and each action opens a container
 * page by fragment class, the help-center H5 page or the config URL dialog. Item icons are tinted
 * with the theme's primary color at low alpha. A forever observer on the global login status is
 * registered in createObserver and removed in onDestroy. It closes the page on a logout that is
 * not part of a user logout in progress. Confirming the URL dialog requests config only when no
 * call is active, and a successful result is saved.
 */
package com.android.steadywork.ui.fragment.me

import android.os.Bundle
import android.util.Log
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.config.AppConfig
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView
import com.android.steadywork.data.model.enums.ApplicationType
import com.android.steadywork.data.model.enums.CallStatusType
import com.android.steadywork.databinding.FragmentSettingBinding
import com.android.steadywork.ui.activity.h5.WebH5Activity
import com.android.steadywork.ui.dialog.SwitchConfigUrlPopup
import com.android.steadywork.viewmodel.request.RequestConfigViewModel
import com.android.steadywork.viewmodel.state.SettingViewModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.ext.parseState
import theme.ThemeColorProvider

class SettingFragment : BaseFragment<SettingViewModel, FragmentSettingBinding>() {

    /**
     * This instance is scoped to this fragment, so the getConfig result is seen only by the
     * observer registered here.
     */
    private val requestConfigViewModel: RequestConfigViewModel by viewModels()

    /**
     * The same instance is kept so onDestroy can remove it, because observeForever is not tied to
     * a lifecycle and would otherwise keep firing after the fragment is gone.
     */
    private var loginSuccessObserver: Observer<Boolean>? = null

    private fun openPlatformCustomerService(){
        // The tenant id falls back to 0 when unset, and every "#/" is removed from the H5 base
        // URL, while the route passes its own "#/".
        WebH5Activity.openActivity(
            requireActivity(), ApplicationType.Unknow, appViewModel.currentTenantId.value ?: 0,
            "WorkIMHelpCenter/#/helpCenter", UrlConfig.getH5Url().replace("#/", ""),true,true,
        )
    }

    /**
     * This is set as the layout's click variable, so data binding invokes these methods.
     */
    inner class ProxyClick() {
        fun beCurrent() {
            startContainerActivity(BeCurrentFragment::class.java.canonicalName)
        }

        /** 跳转密码与安全*/
        fun gotoAccountSecurity() {
            startContainerActivity(AccountSecurityFragment::class.java.canonicalName)
        }

        /** 消息推送*/
        fun pushNotification() {
            startContainerActivity(PushNotificationFragment::class.java.canonicalName)
        }

        /** 外观*/
        fun gotoAppearance() {
            startContainerActivity(AppearanceFragment::class.java.canonicalName)
        }

        /** 存储*/
        fun storageClick() {
            startContainerActivity(StorageManageFragment::class.java.canonicalName)
        }

        /** H5配置*/
        fun clickSwitchConfigUrl() {
            showSwitchConfigUrlDialog()
        }

        /** 帮助与反馈*/
        fun customer() {
            startContainerActivity(CustomerFragment::class.java.canonicalName)
        }

        /** 文件设置*/
        fun clickDocumentSetting() {
            startContainerActivity(DocumentSettingFragment::class)
        }

        /** 关于*/
        fun aboutSteady() {
            startContainerActivity(AboutSteadyFragment::class.java.canonicalName)
        }

        /**
         * This is separate from customer(): it opens the platform help-center H5 page, not
         * CustomerFragment.
         */
        fun help() {
            openPlatformCustomerService()
        }
    }

    override fun createObserver() {
        super.createObserver()
        // LiveData's observeForever delivers any current value right away, so a status that is
        // already false closes the page as soon as it is registered, unless a logout is in
        // progress.
        loginSuccessObserver = Observer<Boolean> { loggedIn ->
            if (!loggedIn && !appViewModel.isUserLogoutInProgress.get()) {
                // Logged out while no logout is in progress; close the page.
                finish()
            }
        }
        loginSuccessObserver?.let {
            appViewModel.loginStatus.observeForever(it)
        }
        // Only the success branch of parseState is handled, so failed config requests are ignored
        // here.
        requestConfigViewModel.getConfigResult.observe(this) { resultState ->
            parseState(resultState, {
                AppConfig.saveConfigResponse("1.0.12", it)
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("TAG", "SettingFragment: onDestroy $this")
        loginSuccessObserver?.let {
            appViewModel.loginStatus.removeObserver(it)
        }
    }

    /**
     * The theme color is read once, so a later color change shows only after the view is built
     * again.
     */
    fun initColor() {
        setViewBgColor(mDatabind.viewAccountSecurity)
        setViewBgColor(mDatabind.viewPushNotification)
        setViewBgColor(mDatabind.btnBeCurrent)
        setViewBgColor(mDatabind.viewAppearance)
        setViewBgColor(mDatabind.viewStorage)
        setViewBgColor(mDatabind.viewSwitchConfigUrl)
        setViewBgColor(mDatabind.viewHelp)
        setViewBgColor(mDatabind.viewAboutSteady)
    }


    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.titleLayout.initClose(this,resources.getString(R.string.steady_setting))
        initColor()
    }

    fun setViewBgColor(view: UniversalIconTextItemView) {
        // An alpha of 26 out of 255 gives about 10% opacity, so a fully opaque primary color
        // becomes alpha 0x1A.
        view.setLeftIconBgColorInt(
            ColorUtils.setAlphaComponent(
                ThemeColorProvider.getTheme().themeColors.primaryColor,
                26
            )
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("TAG", "SettingFragment: onCreate $this")
    }

    fun showSwitchConfigUrlDialog() {
        // Back presses and outside touches cannot dismiss the dialog, and it is destroyed when
        // dismissed.
        XPopup.Builder(context).dismissOnBackPressed(false)
            .autoDismiss(true)
            .dismissOnTouchOutside(false)
            .destroyOnDismiss(true)
            .asCustom(SwitchConfigUrlPopup(requireContext(),
                object : SwitchConfigUrlPopup.CallBack {
                    override fun onConfirm() {
                        // Both an unset status (null) and any value other than NOTHING's type
                        // block the request and show a toast.
                        if (eventViewModel.callPhoneStatus.value==null || eventViewModel.callPhoneStatus.value!=CallStatusType.NOTHING.type){
                            ToastUtil.showToast(getString(R.string.calling_2))
                            return
                        }
                        // The result arrives in the getConfigResult observer registered in
                        // createObserver.
                        requestConfigViewModel.getConfig(CacheUtil.getBaseUrl(),true)
                    }
                }
            ))
            .show()
    }


}
