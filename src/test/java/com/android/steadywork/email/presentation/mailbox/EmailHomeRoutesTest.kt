/*
 * Robolectric tests of the e-mail home's other paths: settings and default signatures, the contact
 * directory and a contact's mails, a linked mailbox stored on the backend, mailbox pushes, and
 * opening a mail from a notification. Each test logs in through MailTestHost on an AppHost and
 * opens the home from the mail tab. It then drives the sub-models held in the view model's
 * connection state and polls with waitFor. setUp clears the mail cache before each test, and
 * tearDown closes everything through MailTestHost.closeAll.
 */
package com.android.steadywork.email.presentation.mailbox

import android.view.View
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.email.MailTestHost
import com.android.steadywork.email.api.EmailNotificationNavigation
import com.android.steadywork.email.original.data.business.accountsettings.UserDefaultSignatureType
import com.android.steadywork.email.original.data.local.MailCacheStore
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.android.steadywork.ui.activity.EmailHomeActivity
import com.google.gson.JsonObject
import host.LocalMailServer
import jakarta.mail.Flags
import jakarta.mail.Session
import jakarta.mail.internet.InternetAddress
import jakarta.mail.internet.MimeMessage
import java.util.Date
import java.util.Properties
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The e-mail home's other ways: the settings, the contacts, a linked mailbox without a corporate one, the mailbox pushes. */
@RunWith(RobolectricTestRunner::class)
class EmailHomeRoutesTest {
    private val host = AppHost()

    /** No mailbox cached by an earlier test (the cache store outlives each test's data, its account list does not). */
    @Before
    fun setUp() {
        MailCacheStore.getInstance(host.app).clearCachedData()
    }

    @After
    fun tearDown() {
        MailTestHost.closeAll(host)
    }

    private fun openHome(): EmailHomeViewModel {
        // Clicking the mail tab of the top activity and following the started one leaves
        // EmailHomeActivity on top.
        host.top()!!.findViewById<View>(R.id.tab_mail)!!.performClick()
        host.follow()
        val model = (host.top() as EmailHomeActivity).viewModel
        // The home connects asynchronously; it is ready once the connection has a mailbox and no
        // longer loads.
        assertTrue(MailTestHost.waitFor(host) { model.connection.value.let { it.mailbox != null && !it.loading } })
        return model
    }

    /** Puts a mail from Dave into [email]'s inbox on the mail server; gives its uid. */
    private fun storeMail(email: String, subject: String): Long {
        val message = MimeMessage(Session.getInstance(Properties())).apply {
            setFrom(InternetAddress(DAVE, "Dave"))
            setRecipients(jakarta.mail.Message.RecipientType.TO, email)
            setSubject(subject)
            setText("Text of $subject")
            sentDate = Date()
            saveChanges()
        }
        val server = host.mailServer!!.greenMail()
        val inbox = server.managers.imapHostManager.getFolder(server.userManager.getUser(email), "INBOX")
        // appendMessage gives the uid the folder assigned, which the notification test puts into
        // its intent.
        return inbox.appendMessage(message, Flags(), message.sentDate)
    }

    @Test
    fun theSettingsListTheMailboxesAndSetTheDefaultSignatures() {
        MailTestHost.startLoggedIn(host, ALICE, BOB)
        val backend = host.server!!.email
        // Two enterprise signatures; only Team's is kept, to check the stored default's id.
        val team = backend.addSignature(MailTestHost.ENTERPRISE, "Team", "<p>The team</p>")
        backend.addSignature(MailTestHost.ENTERPRISE, "Short", "<p>S.</p>")
        val connection = openHome().connection.value
        val settings = connection.settings!!
        val signatures = connection.signatures!!

        settings.load()
        signatures.load()

        // Two accounts for the two logged-in mailboxes, and the two signatures added above.
        assertTrue(MailTestHost.waitFor(host) { settings.state.value.accounts.size == 2 && signatures.uiState.value.signatures.size == 2 })
        assertEquals(listOf(ALICE, BOB), settings.popupState(ALICE).corporateAccounts.map { it.email })
        // No default new-mail signature exists before one is set.
        assertNull(signatures.uiState.value.newMailSignature)
        signatures.setDefaultSignature(UserDefaultSignatureType.NewMail, signatures.uiState.value.signatures.first { it.name == "Team" })
        assertTrue(MailTestHost.waitFor(host) { signatures.uiState.value.newMailSignature?.name == "Team" })
        // The backend keys defaults by enterprise, mailbox id and type, here mailbox 1 and
        // NewMail.
        assertEquals(team.id, backend.defaultSignatures["${MailTestHost.ENTERPRISE}:1:NewMail"])
        // Setting the new-mail default leaves the reply/forward default unset.
        assertNull(signatures.uiState.value.replyForwardSignature)
    }

    @Test
    fun theContactsShowTheDirectoryAndAContactsMails() {
        MailTestHost.startLoggedIn(host, ALICE)
        val backend = host.server!!.email
        // A directory tree: the company at level 0, Sales under it at level 1, DAVE under Sales
        // and ALICE directly under the company at level 2.
        val company = backend.addDirectoryNode(MailTestHost.ENTERPRISE, null, 0, "Steady Tech")
        val sales = backend.addDirectoryNode(MailTestHost.ENTERPRISE, company, 1, "Sales")
        backend.addDirectoryNode(MailTestHost.ENTERPRISE, sales, 2, "Dave", DAVE)
        backend.addDirectoryNode(MailTestHost.ENTERPRISE, company, 2, "Alice", ALICE)
        // ALICE belongs only to the all@ group; DAVE belongs to both.
        backend.addMailGroup(MailTestHost.ENTERPRISE, "all@steadywork.test", "Everyone", listOf(ALICE, DAVE))
        backend.addMailGroup(MailTestHost.ENTERPRISE, "sales@steadywork.test", "Sales", listOf(DAVE))
        storeMail(ALICE, "Hello from Dave")
        val connection = openHome().connection.value
        val contacts = connection.contacts!!

        // Only the two person nodes count as contacts, not the company or department nodes.
        assertTrue(MailTestHost.waitFor(host) { contacts.state.value.directory?.allContacts?.size == 2 })
        assertEquals("Steady Tech", contacts.state.value.directory!!.organizationName)
        // A department is addressed as the enterprise, a hyphen, then the node id.
        assertEquals(listOf(DAVE), contacts.state.value.directory!!.departmentMemberEmails(sales.let { "${MailTestHost.ENTERPRISE}-${it.id}" }))
        // The compose page asks which groups the sender may see: those it is in.
        contacts.loadVisibleGroups(ALICE, listOf("all@steadywork.test", "sales@steadywork.test"), 10)
        // Of the two groups asked about, only the one containing ALICE is visible to her.
        assertTrue(MailTestHost.waitFor(host) { contacts.groupVisibility.value.visibleGroups[ALICE] == listOf("all@steadywork.test") })
        val mails = connection.contactMails!!.open(DAVE)
        // Opening DAVE's mails lists the mail he sent to ALICE.
        assertTrue(MailTestHost.waitFor(host) { mails.uiState.value.rows.any { it.message.header()?.subject() == "Hello from Dave" } })
    }

    @Test
    fun withoutACorporateMailboxTheLinkedMailboxKeptOnTheServerOpens() {
        MailTestHost.startLoggedIn(host)
        host.mailServer!!.addUser(CAROL, MailTestHost.PASSWORD)
        // Stores a linked account for the owner directly on the backend, with IMAP and SMTP
        // pointing at the local mail server's IMAPS and SMTPS ports.
        host.server!!.email.thirdPartyAccounts[MailTestHost.OWNER] = java.util.concurrent.CopyOnWriteArrayList(
            listOf(
                JsonObject().apply {
                    addProperty("emailAddress", CAROL)
                    addProperty("providerKey", "CUSTOM")
                    addProperty("credential", MailTestHost.PASSWORD)
                    addProperty("imapHost", LocalMailServer.HOST)
                    addProperty("imapPort", host.mailServer!!.imapsPort())
                    addProperty("smtpHost", LocalMailServer.HOST)
                    addProperty("smtpPort", host.mailServer!!.smtpsPort())
                },
            ),
        )

        host.top()!!.findViewById<View>(R.id.tab_mail)!!.performClick()
        host.follow()
        val model = (host.top() as EmailHomeActivity).viewModel

        // With no corporate mailbox, the home opens the stored linked account instead.
        assertTrue(MailTestHost.waitFor(host) { model.connection.value.let { it.email == CAROL && it.mailbox != null && !it.loading } })
        val connection = model.connection.value
        assertFalse(connection.isCorporateMailbox)
        assertEquals(CAROL, MailSessionManager.currentAccountEmail)
    }

    @Test
    fun theMailboxStatusAndChangePushesLockRefreshAndUnlockTheMailbox() {
        // The owner is numeric so that event can send it as a Long userId.
        MailTestHost.startLoggedIn(host, ALICE, owner = NUMERIC_OWNER)
        val model = openHome()
        val mailbox = model.connection.value.mailbox!!
        // Loads the list first, so the change push below has an initial state to refresh.
        mailbox.loadMailboxIfNeeded()
        assertTrue(MailTestHost.waitFor(host) { !mailbox.uiState.value.isInitialLoading })

        // A change push for the shown mailbox loads its new mail.
        storeMail(ALICE, "Fresh news")
        // refreshRequired makes the shown mailbox reload, so the newly stored mail appears in its
        // rows.
        model.onMailboxChanged(event(data = JsonObject().apply {
            addProperty("email", ALICE)
            addProperty("refreshRequired", true)
        }))
        assertTrue(MailTestHost.waitFor(host) { mailbox.uiState.value.rows.any { it.message.header()?.subject() == "Fresh news" } })

        // A status push that disables it locks it; one that enables it again unlocks it.
        assertEquals(ALICE, model.onMailboxStatusChanged(event(data = status(false))))
        assertTrue(model.connection.value.activationBlocked)
        assertTrue(MailSessionManager.isAccountLocked())
        assertNull(model.onMailboxStatusChanged(event(data = status(true))))
        assertFalse(model.connection.value.activationBlocked)
        assertFalse(MailSessionManager.isAccountLocked())
    }

    @Test
    fun aMailNotificationOpensTheMailInItsMailbox() {
        MailTestHost.startLoggedIn(host, ALICE, BOB)
        val uid = storeMail(BOB, "Quarterly numbers")
        val model = openHome()
        assertEquals(ALICE, model.connection.value.email)

        // The notification's intent, tapped while the home shows Alice's mailbox (it is single top).
        host.controllers.last().newIntent(EmailHomeActivity.notificationIntent(host.app, BOB, uid))

        // The home switches to BOB's mailbox and opens the detail of the stored uid.
        assertTrue(MailTestHost.waitFor(host) { model.connection.value.detail?.uiState?.value?.header?.subject == "Quarterly numbers" })
        assertEquals(BOB, model.connection.value.email)
        assertEquals(uid, model.connection.value.detail!!.uiState.value.selectedMessageUid)
        // The pending notification navigation is consumed once it has been handled.
        assertNull(EmailNotificationNavigation.pending.value)
    }

    private fun status(active: Boolean) = JsonObject().apply {
        addProperty("email", ALICE)
        addProperty("isActive", active)
    }

    /** A push about Alice's mailbox (tenant email id 1) in the enterprise the user works in. */
    private fun event(data: JsonObject) = JsonObject().apply {
        // userId, tenantId and tenantEmailId identify the mailbox, and data carries the push's
        // payload.
        addProperty("userId", NUMERIC_OWNER.toLong())
        addProperty("tenantId", MailTestHost.ENTERPRISE)
        addProperty("tenantEmailId", 1L)
        add("data", data)
    }

    private companion object {
        const val ALICE = "alice@steadywork.test"
        const val BOB = "bob@steadywork.test"
        const val CAROL = "carol@mail.test"
        const val DAVE = "dave@steadywork.test"
        const val NUMERIC_OWNER = "1001"
    }
}
