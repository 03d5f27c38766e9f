package com.android.steadywork.app.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.android.steadywork.app.App
import com.android.steadywork.app.ext.dismissLoadingExt
import com.android.steadywork.app.ext.showLoadingExt
import me.hgj.jetpackmvvm.base.activity.BaseVmDbActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The base of the app's activities: a bound layout and its view model. */
abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbActivity<VM, DB>() {

    /** Whether the screen turns with the device: on tablets it does, phones keep portrait. */
    open fun shouldApplyDynamicScreenOrientation(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        if (shouldApplyDynamicScreenOrientation()) {
            requestedOrientation = if (App.isRunOnTablet) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
    }

    override fun showLoading(message: String) {
        showLoadingExt(this, message)
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }

    override fun onDestroy() {
        dismissLoadingExt()
        super.onDestroy()
    }
}
