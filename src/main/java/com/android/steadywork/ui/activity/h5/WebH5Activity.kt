/*
 * Opens a full URL in the layout's WebView with JavaScript on; openActivity builds that URL from a
 * base address and a route. The title bar shows the page's title and is hidden when
 * EXTRA_SHOW_TITLE is false. Back steps through the page's history only while EXTRA_BACK_IN_PAGE
 * is true; otherwise it closes the activity.
 */
package com.android.steadywork.ui.activity.h5

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.android.steadywork.R
import com.android.steadywork.data.model.enums.ApplicationType

/** Shows one of the app's H5 pages: [EXTRA_ROUTE] under the H5 base address, for a tenant and an application. */
class WebH5Activity : AppCompatActivity() {

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_h5)
        webView = findViewById(R.id.webView)!!
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        val title = findViewById<TextView>(R.id.tvTitle)!!
        // The title shows when the extra is missing, because it defaults to true.
        title.visibility = if (intent.getBooleanExtra(EXTRA_SHOW_TITLE, true)) View.VISIBLE else View.GONE
        webView.webChromeClient = object : android.webkit.WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, text: String?) {
                title.text = text
            }
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // With backInPage false, or no page to go back to, back closes the activity.
                if (intent.getBooleanExtra(EXTRA_BACK_IN_PAGE, true) && webView.canGoBack()) webView.goBack() else finish()
            }
        })
        // A missing URL extra loads an empty string.
        webView.loadUrl(intent.getStringExtra(EXTRA_URL).orEmpty())
    }

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_APPLICATION_TYPE = "applicationType"
        const val EXTRA_TENANT_ID = "tenantId"
        const val EXTRA_SHOW_TITLE = "showTitle"
        const val EXTRA_BACK_IN_PAGE = "backInPage"

        /**
         * Opens [route] under the H5 address [baseUrl]; [showTitle] shows the page's title bar and
         * [backInPage] makes back go back within the page's history first.
         */
        fun openActivity(
            activity: Activity,
            applicationType: ApplicationType,
            tenantId: Int,
            route: String,
            baseUrl: String,
            showTitle: Boolean,
            backInPage: Boolean,
        ) {
            // The base and route are joined with exactly one slash. For example, "h5/" with "/a",
            // "h5/" with "a" and "h5" with "a" all give "h5/a".
            val url = if (baseUrl.endsWith("/") && route.startsWith("/")) baseUrl + route.substring(1)
                else if (baseUrl.endsWith("/") || route.startsWith("/")) baseUrl + route else "$baseUrl/$route"
            activity.startActivity(
                Intent(activity, WebH5Activity::class.java)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_APPLICATION_TYPE, applicationType.type)
                    .putExtra(EXTRA_TENANT_ID, tenantId)
                    .putExtra(EXTRA_SHOW_TITLE, showTitle)
                    .putExtra(EXTRA_BACK_IN_PAGE, backInPage)
            )
        }
    }
}
