/*
 * Robolectric tests of the e-mail home's main flows. They cover opening and switching corporate
 * mailboxes, a disabled mailbox that opens locked, and the mailbox password prompt. They also
 * cover adding and removing a linked mailbox through the settings UI, and submitting a pending
 * mail-move password. Tests log in on an AppHost, open the home from the mail tab, then act on the
 * view model's connection state and poll with MailTestHost.waitFor. The compose rule finds the
 * activity's own UI by text.
 */
package com.android.steadywork.email.presentation.mailbox

import android.view.View
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import backend.EmailBackend
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.email.MailTestHost
import com.android.steadywork.email.api.EmailAccountKeyFactory
import com.android.steadywork.email.original.common.MyApplication
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.android.steadywork.ui.activity.EmailHomeActivity
import org.junit.After
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmailHomeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val host = AppHost()

    /** Closes the pages, so no composition of theirs keeps running into later tests. */
    @After
    fun tearDown() {
        MailTestHost.closeAll(host)
    }

    /** The main screen's mail tab opens the e-mail home, which opens the user's corporate mailbox. */
    private fun openHome(): EmailHomeActivity {
        host.top()!!.findViewById<View>(R.id.tab_mail)!!.performClick()
        host.follow()
        val home = host.top() as EmailHomeActivity
        assertTrue(MailTestHost.waitFor(host) { home.viewModel.connection.value.let { it.mailbox != null && !it.loading } })
        return home
    }

    @Test
    fun theMailTabOpensTheCorporateMailbox() {
        MailTestHost.startLoggedIn(host, ALICE)

        val connection = openHome().viewModel.connection.value

        assertEquals(ALICE, connection.email)
        assertTrue(connection.isCorporateMailbox)
        assertEquals(ALICE, MailSessionManager.currentAccountEmail)
        // The account store's namespace is the corporate key built from owner, enterprise and
        // mailbox 1.
        assertEquals(EmailAccountKeyFactory.corporate(MailTestHost.OWNER, "${MailTestHost.ENTERPRISE}", "1").value, MyApplication.accountStoreNamespace)
    }

    @Test
    fun switchesToAnotherCorporateMailbox() {
        MailTestHost.startLoggedIn(host, ALICE, BOB)
        val model = openHome().viewModel

        // Mailbox 2 is BOB's, the second mailbox logged in.
        model.connection.value.settings!!.activateCorporate(2L)

        assertTrue(MailTestHost.waitFor(host) { model.connection.value.let { it.email == BOB && it.mailbox != null } })
        assertTrue(model.connection.value.isCorporateMailbox)
        assertEquals(BOB, MailSessionManager.currentAccountEmail)
    }

    @Test
    fun aDisabledMailboxOpensFromTheCacheLocked() {
        // The first record startLoggedIn gives is ALICE's server record; it is changed before the
        // home opens.
        val (alice) = MailTestHost.startLoggedIn(host, ALICE)
        alice.disabled = true

        val connection = openHome().viewModel.connection.value

        assertEquals(ALICE, connection.email)
        assertTrue(connection.corporateMailboxDisabled)
        // A disabled mailbox still opens, but the session is locked.
        assertTrue(MailSessionManager.isAccountLocked())
    }

    @Test
    fun theMailboxPasswordIsAskedForAndAWrongOneRefused() {
        val (alice) = MailTestHost.startLoggedIn(host, ALICE)
        alice.passwordRequired = true
        host.top()!!.findViewById<View>(R.id.tab_mail)!!.performClick()
        host.follow()
        val model = (host.top() as EmailHomeActivity).viewModel
        // With a password required, the home asks for it instead of opening the mailbox.
        assertTrue(MailTestHost.waitFor(host) { model.connection.value.passwordEmail == ALICE })

        // Nothing is sent for an empty password or one over 255 characters.
        model.submitMailboxPassword()
        model.updateMailboxPassword("x".repeat(256))
        model.submitMailboxPassword()
        // Both the empty password and the one of 256 characters were rejected before sending, so
        // no submit is in flight.
        assertFalse(model.connection.value.mailboxPasswordSubmitting)
        model.updateMailboxPassword("wrong")
        model.submitMailboxPassword()
        assertTrue(MailTestHost.waitFor(host) { model.connection.value.mailboxPasswordError })
        // A wrong password is sent and refused, and the prompt stays for ALICE.
        assertEquals(ALICE, model.connection.value.passwordEmail)

        model.updateMailboxPassword(MailTestHost.PASSWORD)
        model.submitMailboxPassword()

        assertTrue(MailTestHost.waitFor(host) { model.connection.value.let { it.mailbox != null && it.email == ALICE } })
        // A correct password clears the requirement on the server record.
        assertFalse(alice.passwordRequired)
    }

    @Test
    fun withoutACorporateMailboxALinkedMailboxIsAddedOpenedAndRemoved() {
        MailTestHost.startLoggedIn(host)
        host.mailServer!!.addUser(CAROL, MailTestHost.PASSWORD)
        host.top()!!.findViewById<View>(R.id.tab_mail)!!.performClick()
        host.follow()
        val model = (host.top() as EmailHomeActivity).viewModel
        // With no corporate mailbox logged in, the home reports it as missing.
        assertTrue(MailTestHost.waitFor(host) { model.connection.value.corporateMailboxMissing })

        // The empty home's way to the settings, whose form adds the mailbox and opens it.
        assertTrue(MailTestHost.waitFor(host) { compose.onAllNodes(hasText("Settings")).fetchSemanticsNodes().isNotEmpty() })
        compose.onNodeWithText("Settings").performClick()
        compose.onNodeWithText("+ Add a mailbox").performClick()
        // Fills the custom mailbox form with the local server's settings for CAROL.
        MailTestHost.fillCustomMailbox(compose, host.mailServer!!, CAROL, MailTestHost.PASSWORD)
        // The Add button may lie below the visible area, so it is scrolled into view before the
        // click.
        compose.onNodeWithText("Add").performScrollTo().performClick()

        // The form acts on the saved account in a frame: the rule's clock runs them.
        assertTrue(MailTestHost.waitFor(host) {
            // Called inside the poll, so every check follows a fresh idle pass.
            compose.waitForIdle()
            model.connection.value.let { it.email == CAROL && it.mailbox != null }
        })
        assertFalse(model.connection.value.isCorporateMailbox)
        // The added account is stored on the backend under the owner.
        assertEquals(listOf(CAROL), host.server!!.email.thirdPartyAccounts[MailTestHost.OWNER]!!.map { it.get("emailAddress").asString })

        model.connection.value.settings!!.remove(CAROL)

        // Removing the only linked mailbox returns the home to the missing state and empties the
        // backend list.
        assertTrue(MailTestHost.waitFor(host) { model.connection.value.corporateMailboxMissing })
        assertTrue(host.server!!.email.thirdPartyAccounts[MailTestHost.OWNER]!!.isEmpty())
    }

    @Test
    fun aPendingMailMovePasswordIsAskedForAndSubmitted() {
        MailTestHost.startLoggedIn(host, ALICE)
        // A pending move task for account 31 into ALICE's mailbox, held by the backend.
        val task = EmailBackend.MailMoveTask(MailTestHost.OWNER, 31L, 501L, "Move", "old@legacy.test", ALICE)
        host.server!!.email.mailMoveTasks += task
        val model = openHome().viewModel
        val mailMove = model.connection.value.mailMove!!
        assertTrue(MailTestHost.waitFor(host) { mailMove.state.value.task?.accountId == 31L })

        mailMove.updatePassword("old-secret")
        mailMove.submit()

        assertTrue(MailTestHost.waitFor(host) { task.submittedPassword != null })
        assertEquals("old-secret", task.submittedPassword)
        // After the password reaches the backend task, the task leaves the UI state.
        assertTrue(MailTestHost.waitFor(host) { mailMove.state.value.task == null })
    }

    private companion object {
        const val ALICE = "alice@steadywork.test"
        const val BOB = "bob@steadywork.test"
        const val CAROL = "carol@mail.test"
    }
}
