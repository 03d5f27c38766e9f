/*
 * Exercises the customer-service workspace, reached from the Workspace tab's Customer service tile
 * inside a ContainerActivity. Customer chats are faked directly on ImServer: consult creates a
 * group led by a service with the user as its agent, and say delivers a timestamped text from the
 * customer and then runs the looper. The first test checks how services are ordered and that
 * opening one passes its id, name and tenant to CustomerServiceChatFragment. The second checks a
 * service's session list, its status filters, reordering on new messages, and accepting a waiting
 * visitor.
 */
package com.android.steadywork.ui.fragment.customerservice

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.AttendanceStore
import backend.BackendServer
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.fragment.chat.ME
import com.android.steadywork.viewWithText
import com.im.imsdk.message.Message
import com.im.imsdk.message.MessageBaseElement.TYPE_TEXT
import com.im.imsdk.message.TextElement
import com.im.imsdk.server.ImServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The customer-service workspace, opened from the workspace's Customer service application. */
@RunWith(RobolectricTestRunner::class)
class CustomerServiceTest {

    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    /** The customer [name]'s chat [groupId] with the service [service] on the IM server, the user its agent there. */
    private fun consult(groupId: String, name: String, service: String) {
        ImServer.getInstance().addUser(groupId, 1, name, "")
        // The group is created with type 6, its leadId naming the service and the user added to
        // its agents. The customer's id doubles as the group id.
        ImServer.getInstance().createGroup(groupId, 1, 6, name, "", ME, groupId).apply { leadId = service; agents += ME }
    }

    private fun say(groupId: String, text: String, time: Long) {
        // The customer is the sender, and timestamp decides where the chat lands in the
        // time-ordered lists.
        ImServer.getInstance().deliver(Message.create(groupId, 1, TYPE_TEXT, TextElement().apply { this.text = text }).apply { sender = groupId; timestamp = time })
        host.idle()
    }

    /** On the app's main screen, the workspace's Customer service application tapped. */
    private fun openWorkspace(server: BackendServer): FragmentActivity {
        server.attendance.apps += AttendanceStore.App(11, "workspace_app_default.png", 0)
        host.top()!!.findViewById<View>(R.id.tab_workspace)!!.performClick()
        assertTrue(host.waitUntil { host.top()!!.viewWithText("Customer service") != null })
        // The label's grandparent is the tile that takes the click.
        host.top()!!.viewWithText("Customer service")!!.let { (it.parent.parent as View).performClick() }
        assertTrue(host.waitUntil { host.top() is ContainerActivity })
        return host.top() as FragmentActivity
    }

    /**
     * Reads tvName from each attached row in order, so only laid-out rows count and the result
     * follows the on-screen order.
     */
    private fun FragmentActivity.names(list: Int): List<String> = findViewById<RecyclerView>(list)!!.let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tvName)!!.text.toString() }
    }

    @Test
    fun myServicesAreSortedOnlineUnreadNewestAndFollowTheirConversations() {
        val server = host.startServers()
        server.chat.addCustomerService("cs-billing", "Billing", 1, false)
        server.chat.addCustomerService("cs-help", "Help desk", 1, false)
        server.chat.addCustomerService("cs-sales", "Sales", 1, true)
        host.launchMain()
        consult("cust-a", "Customer A", "cs-help")
        say("cust-a", "my order?", 100)
        val workspace = openWorkspace(server)
        assertTrue(host.waitUntil { workspace.names(R.id.recyclerView).size == 3 })
        // Sales, the only service added with true, comes first. Help desk, with a message at 100,
        // comes before Billing, which has none.
        assertEquals(listOf("Sales", "Help desk", "Billing"), workspace.names(R.id.recyclerView))

        consult("cust-b", "Customer B", "cs-billing")
        say("cust-b", "an invoice", 200)
        // Billing's message at 200 is newer than Help desk's at 100, so Billing moves up while
        // Sales stays first. No reload happens in between.
        assertEquals(listOf("Sales", "Billing", "Help desk"), workspace.names(R.id.recyclerView))

        // Walks up from the label to the ancestor with id item and taps that row.
        workspace.viewWithText("Billing")!!.let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.id == R.id.item } }.performClick()
        host.idle()
        val page = host.follow() as ContainerActivity
        // The chat page is told apart by its fragment's arguments: service_im_user_id,
        // service_name and tenant_id.
        val args = page.supportFragmentManager.fragments.single { it is CustomerServiceChatFragment }.requireArguments()
        assertEquals("cs-billing", args.getString("service_im_user_id"))
        assertEquals("Billing", args.getString("service_name"))
        assertEquals(1, args.getInt("tenant_id"))
    }

    @Test
    fun aServicesSessionsFilterByStatusFollowTheImAndWaitingCustomersAreAccepted() {
        val server = host.startServers()
        server.chat.addCustomerService("cs-help", "Help desk", 1, true)
        host.launchMain()
        consult("cust-a", "Customer A", "cs-help")
        consult("cust-e", "Customer E", "cs-help")
        say("cust-e", "thanks", 50)
        say("cust-a", "my order?", 100)
        server.chat.addConsultUser("cs-help", "a", "Customer A", "cust-a", 1, 1)
        server.chat.addConsultUser("cs-help", "c", "Customer C", "cust-c", 1, 2)
        server.chat.addConsultUser("cs-help", "d", "Customer D", "cust-d", 1, 1)
        // Consult users a and d have status 1, while c and e have status 2. The filters below show
        // status 1 as Ongoing and status 2 as Ended.
        server.chat.addConsultUser("cs-help", "e", "Customer E", "cust-e", 1, 2)
        server.chat.addWaitingUser("cs-help", "v", "Visitor")
        val workspace = openWorkspace(server)
        assertTrue(host.waitUntil { workspace.viewWithText("Help desk") != null })
        workspace.viewWithText("Help desk")!!.let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.id == R.id.item } }.performClick()
        host.idle()
        val page = host.follow() as FragmentActivity

        assertTrue(host.waitUntil { page.names(R.id.rvSessions).size == 3 && page.names(R.id.rvWaiting).size == 1 })
        // Customer C has no group made by consult and is left out. A, with a message at 100, comes
        // before E at 50, and D, with no message, comes last.
        assertEquals(listOf("Customer A", "Customer E", "Customer D"), page.names(R.id.rvSessions))
        page.viewWithText("Ongoing (2)")!!.performClick()
        host.idle()
        assertEquals(listOf("Customer A", "Customer D"), page.names(R.id.rvSessions))
        page.viewWithText("Ended")!!.performClick()
        host.idle()
        assertEquals(listOf("Customer E"), page.names(R.id.rvSessions))

        page.viewWithText("All")!!.performClick()
        say("cust-e", "one more thing", 300)
        // E's message at 300 is now the newest, so E moves to the top under All.
        assertEquals(listOf("Customer E", "Customer A", "Customer D"), page.names(R.id.rvSessions))

        // accepted: the server starts her session with its chat; both lists reload
        page.findViewById<RecyclerView>(R.id.rvWaiting)!!.getChildAt(0).findViewById<View>(R.id.tvAccept)!!.performClick()
        assertTrue(host.waitUntil { "Visitor" in page.names(R.id.rvSessions) && page.names(R.id.rvWaiting).isEmpty() })
        page.viewWithText("Ongoing (3)")!!.performClick()
        host.idle()
        assertTrue("Visitor" in page.names(R.id.rvSessions))
        // The visitor's new session is the last consult user for cs-help. The group named by its
        // imGroupId holds the user and v.
        val chat = server.chat.consultUsers["cs-help"]!!.last()["imGroupId"].asString
        assertEquals(listOf(ME, "v"), ImServer.getInstance().getGroup(chat, 1).members)
    }
}
