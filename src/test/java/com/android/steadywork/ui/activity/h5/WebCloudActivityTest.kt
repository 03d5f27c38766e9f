/*
 * Follows a cloud-drive card from a group chat into the drive's web page and checks what the page
 * builds around its WebView. The card's route and tenant make the first URL. The title bar follows
 * the WebChromeClient's title callback, and the watermark view gets a background. The enterprise
 * tabs reload the same WebView with another tenant. A download started through the WebView's
 * DownloadListener is counted on a floating button that opens the file. Callbacks are invoked
 * directly through Robolectric's shadow WebView rather than by page content.
 */
package com.android.steadywork.ui.activity.h5

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import backend.AttendanceStore
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.data.model.enums.ApplicationType
import com.android.steadywork.ui.fragment.chat.deliver
import com.android.steadywork.ui.fragment.chat.launchMainWith
import com.android.steadywork.ui.fragment.chat.openConversation
import com.android.steadywork.ui.fragment.chat.userGroup
import com.android.steadywork.ui.fragment.chat.row
import com.im.imsdk.message.MessageBaseElement.TYPE_SHARE_CLOUD
import com.im.imsdk.message.ShareCloudElement
import com.im.imsdk.server.ImServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A cloud-drive card in a chat opens the drive's page: its WebView, title, enterprise tabs, downloads, watermark. */
@RunWith(RobolectricTestRunner::class)
class WebCloudActivityTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    /** With a Cloud drive among the workspace's applications, a chat opened first: the Workspace tab is never visited. */
    @Test
    fun cloudCardOpensTheDrivePage() {
        val main = host.launchMainWith { attendance.apps += AttendanceStore.App(ApplicationType.CloudDrive.type, "workspace_app_cloud_drive.png", 0) }
        // the IM server's group of the user (by the IM id of their card) and Ann
        host.server!!.userGroup("team", "Team")
        deliver("team", TYPE_SHARE_CLOUD, ShareCloudElement().apply {
            // tenantId 1 and this appRoute are what the first loaded URL is built from, as checked
            // below.
            tenantId = 1; appRoute = "cloud/#/share?id=5"; shareList = listOf(ShareCloudElement.ShareCloudBean().apply { name = "plan.pdf" })
        })
        main.findViewById<View>(R.id.tab_message)!!.performClick()
        val chat = host.openConversation("Team")
        host.row(0, chat).findViewById<View>(R.id.msg_content_fl)!!.performClick()
        val page = host.follow() as WebCloudActivity

        val web = page.findViewById<ViewGroup>(R.id.web_view_container)!!.getChildAt(0) as WebView
        // Expected URL: the H5 base with every "#/" removed, then the card's route, then
        // "&tenantId=1". For example, "base/#/" becomes "base/" followed by
        // "cloud/#/share?id=5&tenantId=1".
        assertEquals(UrlConfig.getH5Url().replace("#/", "") + "cloud/#/share?id=5&tenantId=1", shadowOf(web).lastLoadedUrl)
        // The title callback is called by hand on the page's WebChromeClient, and the title bar
        // must take the title it reports.
        shadowOf(web).webChromeClient.onReceivedTitle(web, "Shared files")
        assertEquals("Shared files", page.findViewById<TextView>(R.id.title)!!.text.toString())
        assertTrue(page.findViewById<View>(R.id.waterView)!!.background != null)

        // The other enterprise's drive, from its tab.
        val tabs = page.findViewById<ViewGroup>(R.id.switchEnterpriseView)!!
        // With the tabs shown, tapping Harbour Logistics must reload the same WebView, with
        // tenantId=2 at the end of the URL.
        assertEquals(View.VISIBLE, tabs.visibility)
        (0 until tabs.childCount).map { tabs.getChildAt(it) as TextView }.first { it.text == "Harbour Logistics" }.performClick()
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("tenantId=2"))

        // A file the page downloads is counted on the floating button, which opens it.
        val url = ImServer.getInstance().putFile("/cloud/plan.pdf", ByteArray(1_000) { 1 }, null)
        // The content-disposition header names the file plan.pdf. The URL is one the IM server
        // serves, so the download can fetch its 1,000 bytes.
        shadowOf(web).downloadListener.onDownloadStart(url, "", "attachment; filename=\"plan.pdf\"", "application/pdf", 1_000)
        // The count is waited for rather than read at once, because it updates only after the
        // download has run.
        assertTrue(host.waitUntil { page.findViewById<TextView>(R.id.tv_download_count)!!.text == "1" })
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.cl_download_floating)!!.visibility)
        page.findViewById<View>(R.id.iv_download_button)!!.performClick()
        val view = shadowOf(host.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("plan.pdf", view.getStringExtra(Intent.EXTRA_TITLE))
        // The VIEW intent's data URI must read back exactly the 1,000 bytes put on the server,
        // which shows the file was stored whole.
        assertEquals(1_000, host.app.contentResolver.openInputStream(view.data!!)!!.use { it.readBytes() }.size)
    }
}
