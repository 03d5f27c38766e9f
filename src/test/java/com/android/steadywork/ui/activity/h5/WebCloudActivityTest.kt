package com.android.steadywork.ui.activity.h5

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean
import com.android.steadywork.data.model.enums.ApplicationType
import com.android.steadywork.ui.fragment.chat.deliver
import com.android.steadywork.ui.fragment.chat.group
import com.android.steadywork.ui.fragment.chat.login
import com.android.steadywork.ui.fragment.chat.openChat
import com.android.steadywork.ui.fragment.chat.row
import com.im.imsdk.message.MessageBaseElement.TYPE_SHARE_CLOUD
import com.im.imsdk.message.ShareCloudElement
import com.im.imsdk.server.ImServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A cloud-drive card in a chat opens the drive's page: its WebView, title, enterprise tabs, downloads, watermark. */
@RunWith(RobolectricTestRunner::class)
class WebCloudActivityTest {

    private val host = AppHost().login()

    @Test
    fun cloudCardOpensTheDrivePage() {
        appViewModel.enterpriseMap[2] = "Beta"
        listOf(1, 2).forEach { appViewModel.enterpriseApps[it] = listOf(EnterpriseAppBean().apply { applicationType = ApplicationType.CloudDrive.type }) }
        group("team", "Team")
        deliver("team", TYPE_SHARE_CLOUD, ShareCloudElement().apply {
            tenantId = 1; appRoute = "cloud/#/share?id=5"; shareList = listOf(ShareCloudElement.ShareCloudBean().apply { name = "plan.pdf" })
        })
        val chat = host.openChat("team", "Team")
        host.row(0, chat).findViewById<View>(R.id.msg_content_fl)!!.performClick()
        val page = host.follow() as WebCloudActivity

        val web = page.findViewById<ViewGroup>(R.id.web_view_container)!!.getChildAt(0) as WebView
        val loaded = shadowOf(web).lastLoadedUrl
        assertTrue(loaded, loaded.endsWith("cloud/#/share?id=5&tenantId=1"))
        shadowOf(web).webChromeClient.onReceivedTitle(web, "Shared files")
        assertEquals("Shared files", page.findViewById<TextView>(R.id.title)!!.text.toString())
        assertTrue(page.findViewById<View>(R.id.waterView)!!.background != null)

        // The other enterprise's drive, from its tab.
        val tabs = page.findViewById<ViewGroup>(R.id.switchEnterpriseView)!!
        assertEquals(View.VISIBLE, tabs.visibility)
        (0 until tabs.childCount).map { tabs.getChildAt(it) as TextView }.first { it.text == "Beta" }.performClick()
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("tenantId=2"))

        // A file the page downloads is counted on the floating button.
        val url = ImServer.getInstance().putFile("/cloud/plan.pdf", ByteArray(1_000) { 1 }, null)
        shadowOf(web).downloadListener.onDownloadStart(url, "", "attachment; filename=\"plan.pdf\"", "application/pdf", 1_000)
        assertTrue(host.waitUntil { page.findViewById<TextView>(R.id.tv_download_count)!!.text == "1" })
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.cl_download_floating)!!.visibility)
    }
}
