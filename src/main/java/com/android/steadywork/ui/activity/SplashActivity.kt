package com.android.steadywork.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.config.AppConfig
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.databinding.ActivitySplashBinding
import com.android.steadywork.viewmodel.request.RequestConfigViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * The launcher: loads the app's config from the server, then opens the main screen. While the
 * config can't be loaded it shows the network tip and a retry button.
 */
class SplashActivity : BaseActivity<BaseViewModel, ActivitySplashBinding>() {

    private val requestConfigViewModel: RequestConfigViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.btnRetry.setOnClickListener { loadConfig() }
        loadConfig()
    }

    override fun createObserver() {
        requestConfigViewModel.getConfigResult.observe(this) { resultState ->
            parseState(resultState, {
                AppConfig.saveConfigResponse(App.appVersion, it)
                showProgress(100)
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }, {
                showProgress(0)
                mDatabind.netWorkTv.visibility = View.VISIBLE
                mDatabind.btnRetry.visibility = View.VISIBLE
            })
        }
    }

    private fun loadConfig() {
        mDatabind.netWorkTv.visibility = View.GONE
        mDatabind.btnRetry.visibility = View.GONE
        showProgress(0)
        requestConfigViewModel.getConfig(CacheUtil.getBaseUrl(), false)
    }

    private fun showProgress(percent: Int) {
        mDatabind.seekBar.progress = percent
        mDatabind.tvProgress.text = getString(R.string.splash_progress, percent)
    }
}
