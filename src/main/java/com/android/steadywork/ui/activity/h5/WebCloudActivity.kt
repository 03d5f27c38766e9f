/*
 * Hosts an enterprise's cloud-drive web page and the files it downloads. The WebView is built in
 * code in initView and added to the container. Everything tied to the enterprise hangs off
 * mViewModel.tenantId: its observer redraws the name watermark and loads pageUrl for that tenant,
 * so switching tabs only has to set tenantId. Downloads the page starts go to WebCloudViewModel
 * with a guessed file name and a folder in the app's external files. Its downloads list drives the
 * floating counter, and the button opens the last file in that list.
 */
package com.android.steadywork.ui.activity.h5

import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.event.AppViewModel
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.enums.ApplicationType
import com.android.steadywork.databinding.ActivityWebCloudBinding
import com.android.steadywork.viewmodel.state.WebCloudViewModel
import java.io.File

/**
 * 云文档: a page of an enterprise's cloud drive ([EXTRA_ROUTE] under the H5 address, for [EXTRA_TENANT_ID]) in a
 * WebView, under a title bar with the page's title; the enterprises with a cloud drive can be switched; files the
 * page downloads are counted on a floating button that opens the latest; the user's name is laid over the page.
 */
class WebCloudActivity : BaseActivity<WebCloudViewModel, ActivityWebCloudBinding>() {

    /**
     * The tenantId observer loads pages into this view, so it must be assigned before that
     * observer first runs.
     */
    private lateinit var webView: WebView

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        // This defaults to 0 when the extra is missing. LiveData hands this value to the observer
        // registered in createObserver, which makes the first page load.
        mViewModel.tenantId.value = intent.getIntExtra(EXTRA_TENANT_ID, 0)
        mDatabind.statusBar.layoutParams.height = App.getStatusBarHeight()
        mDatabind.leftIcon.setImageName("nav_back.png")
        mDatabind.imgClose.setImageName("nav_close.png")
        mDatabind.ivDownloadButton.setImageName("cloud_download.png")
        webView = WebView(this)
        // DOM storage is turned on along with JavaScript for the drive page.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // The progress bar is hidden once a page finishes, and shown again before each
                // tenant's page loads.
                mDatabind.loadingView.visibility = View.GONE
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                mDatabind.loadingView.progress = newProgress
            }

            override fun onReceivedTitle(view: WebView?, text: String?) {
                mDatabind.title.text = text
            }
        }
        webView.setDownloadListener { url, _, contentDisposition, mimeType, _ ->
            mViewModel.download(url, URLUtil.guessFileName(url, contentDisposition, mimeType), File(getExternalFilesDir(null), DOWNLOAD_DIR))
        }
        mDatabind.webViewContainer.addView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        mDatabind.leftIcon.setOnClickListener { back() }
        mDatabind.imgClose.setOnClickListener { finish() }
        mDatabind.ivDownloadButton.setOnClickListener {
            // The latest download is the last in the list; with no downloads, or a null list, the
            // button does nothing.
            mViewModel.downloads.value?.lastOrNull()?.let { com.tencent.qcloud.tuicore.util.FileUtil.openFile(it.path, it.name) }
        }
        // The system back action follows the same rule as the back icon: the page's history first,
        // then closing.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = back()
        })
        // This runs after tenantId was set from the extra, so the initial tab matches the loaded
        // enterprise.
        showEnterprises()
    }

    override fun createObserver() {
        mViewModel.tenantId.observe(this) { tenantId ->
            mDatabind.waterView.background = WatermarkDrawable(appViewModel.getMyUserInfo(tenantId)?.nickName.orEmpty())
            mDatabind.loadingView.visibility = View.VISIBLE
            webView.loadUrl(pageUrl(tenantId))
        }
        mViewModel.downloads.observe(this) { files ->
            mDatabind.clDownloadFloating.visibility = if (files.isEmpty()) View.GONE else View.VISIBLE
            mDatabind.tvDownloadCount.text = files.size.toString()
        }
        // The observed value fills the failure message's format argument.
        mViewModel.downloadFailed.observe(this) { ToastUtil.showToast(getString(R.string.web_cloud_download_failed, it)) }
    }

    /** The route under the H5 address (without the address's "#/" when the route brings its own), for the enterprise. */
    private fun pageUrl(tenantId: Int): String {
        val route = intent.getStringExtra(EXTRA_ROUTE).orEmpty()
        // For example, with base "h5/#/" and route "#/drive", every "#/" is removed from the base,
        // leaving "h5/", so the route's own "#/" stays the only one.
        val base = UrlConfig.getH5Url().let { if ("#/" in route) it.replace("#/", "") else it }
        // A slash is added only when neither the base's end nor the route's start has one. For
        // example, "h5/" plus "#/drive" gives "h5/#/drive".
        val url = if (base.endsWith("/") || route.startsWith("/")) base + route else "$base/$route"
        // The tenant is added as a query parameter: "h5/#/drive" for tenant 5 becomes
        // "h5/#/drive?tenantId=5", and "&" is used when the URL already has a query.
        return url + (if ('?' in url) "&" else "?") + "tenantId=" + tenantId
    }

    /** The enterprises whose cloud drive is on, as tabs when there are several. */
    private fun showEnterprises() {
        val current = mViewModel.tenantId.value ?: 0
        // Enterprises are ordered by id, and the current one is kept even when its cloud drive is
        // not enabled, so its tab always exists.
        val tenants = appViewModel.enterpriseMap.keys.sorted()
            .filter { it == current || AppViewModel.isEnterpriseAppEnable(it, ApplicationType.CloudDrive) }
        // With fewer than two enterprises there is nothing to switch between, so the tab bar is
        // hidden.
        if (tenants.size < 2) {
            mDatabind.switchEnterpriseView.visibility = View.GONE
            return
        }
        mDatabind.switchEnterpriseView.visibility = View.VISIBLE
        mDatabind.switchEnterpriseView.setEnterprises(tenants.map { it to TenantUtil.getTenantNameById(it, false, true) }, current) {
            // Setting tenantId reloads the page and watermark through the observer. The tabs are
            // then rebuilt with the new tenant as current.
            mViewModel.tenantId.value = it
            showEnterprises()
        }
    }

    private fun back() {
        // Back moves through the page's own history before it closes the activity.
        if (webView.canGoBack()) webView.goBack() else finish()
    }

    override fun onDestroy() {
        // The WebView was created here, in code, so it is destroyed here before the activity goes.
        webView.destroy()
        super.onDestroy()
    }

    /** The user's name written slanted across the page, again and again, faintly. */
    private class WatermarkDrawable(private val text: String) : Drawable() {
        /**
         * The paint is shared by every drawn copy of the text.
         */
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // Alpha 26 of 255 gives black at about 10% opacity.
            color = Color.argb(26, 0, 0, 0)
            textSize = 40f
        }

        override fun draw(canvas: Canvas) {
            if (text.isEmpty()) return
            // Copies along a line are one text width plus 120px apart.
            val step = paint.measureText(text) + 120f
            canvas.save()
            // The canvas is turned 30° counter-clockwise about the bounds' centre. This is why the
            // grid below runs past the bounds on every side.
            canvas.rotate(-30f, bounds.exactCenterX(), bounds.exactCenterY())
            // Rows run from minus the height to twice the height, 200px apart, so the rotated grid
            // still covers the corners. For example, 1920px bounds give rows from y = -1920 up to
            // 3680, which is 29 rows.
            var y = -bounds.height().toFloat()
            while (y < bounds.height() * 2) {
                var x = -bounds.width().toFloat()
                while (x < bounds.width() * 2) {
                    canvas.drawText(text, x, y, paint)
                    x += step
                }
                y += 200f
            }
            // Restoring keeps the rotation from affecting anything drawn after the watermark.
            canvas.restore()
        }

        override fun setAlpha(alpha: Int) {
            // A given alpha replaces the faint alpha of 26 set above.
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }

    companion object {
        const val EXTRA_ROUTE = "route"
        const val EXTRA_TENANT_ID = "tenantId"
        private const val DOWNLOAD_DIR = "cloud_download"

        /** Opens the enterprise's cloud-drive page [route]. */
        fun openActivity(activity: Activity, tenantId: Int, route: String) {
            // Only the route and tenant go in the intent; pageUrl joins them with the H5 address
            // when the page loads.
            activity.startActivity(Intent(activity, WebCloudActivity::class.java).putExtra(EXTRA_ROUTE, route).putExtra(EXTRA_TENANT_ID, tenantId))
        }
    }
}
