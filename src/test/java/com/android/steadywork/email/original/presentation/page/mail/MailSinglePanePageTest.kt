/*
 * Drives the app end to end under Robolectric, around the Mail tab's single-pane Compose pages.
 * Each test logs in through MailTestHost and then seeds either the host's local mail server
 * (users, messages, folders, flags) or its email backend (directory, mail groups, linked accounts,
 * move tasks). It opens the tab through the classic tab view and host.follow(), and then taps
 * Compose nodes by text or content description. Results are checked in the UI and, where an action
 * should reach the server, in the server's mailboxes or the backend's lists. MailTestHost.waitFor
 * and awaitText poll until an effect shows, because it need not be there when a tap returns.
 */
package com.android.steadywork.email.original.presentation.page.mail

import android.view.View
import backend.EmailBackend
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.android.steadywork.AppHost
import com.android.steadywork.R
import com.android.steadywork.email.MailTestHost
import com.android.steadywork.ui.activity.EmailHomeActivity
import com.google.gson.JsonObject
import host.LocalMailServer
import jakarta.activation.DataHandler
import jakarta.mail.Flags
import jakarta.mail.Message
import jakarta.mail.internet.InternetAddress
import jakarta.mail.internet.MimeBodyPart
import jakarta.mail.internet.MimeMessage
import jakarta.mail.internet.MimeMultipart
import jakarta.mail.util.ByteArrayDataSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MailSinglePanePageTest {
    /**
     * The empty rule launches no activity of its own. It works on the Compose content of whatever
     * activity the host has brought up, and its clock drives that content's frames.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * JUnit makes a new instance for each test, so each test gets its own AppHost.
     */
    private val host = AppHost()

    @After
    fun tearDown() {
        // Runs after every test, whether it passed or failed, so what this test's host opened
        // doesn't carry into the next test.
        MailTestHost.closeAll(host)
    }

    /** Puts a mail from Bob to Alice into her [folder] ([fill] sets more of it). */
    private fun store(subject: String, minute: Int, folder: String = "INBOX", flags: Flags = Flags(), fill: MimeMessage.() -> Unit = {}) =
        MailTestHost.store(host, ALICE, InternetAddress(BOB, "Bob"), subject, minute, folder, flags, fill)

    /**
     * Every call comes after a composer is open, once its Send is awaited or its fields are filled
     * in. MailTestHost.send gets the compose rule as well as the host.
     */
    private fun send(text: String) = MailTestHost.send(host, compose, text)

    /** The one mail [user] received, once it is there. */
    private fun received(user: String): MimeMessage {
        // Polls the server's INBOX for the user until it holds a message. The assertion fails the
        // test if the wait gives up.
        assertTrue(MailTestHost.waitFor(host) { MailTestHost.serverMessages(host.mailServer!!, user, "INBOX").isNotEmpty() })
        // Reads the folder again rather than reusing the polled list. single() fails if more than
        // one mail arrived, so each recipient in these tests must get exactly one.
        return MailTestHost.serverMessages(host.mailServer!!, user, "INBOX").single().mimeMessage
    }

    /**
     * Returns the whole editable text of the one node with that content description, such as the
     * comma-separated Cc line that the tests split. fetchSemanticsNode fails when no node or
     * several nodes match.
     */
    private fun field(description: String) =
        compose.onNodeWithContentDescription(description).fetchSemanticsNode().config[SemanticsProperties.EditableText].text

    private fun openMailTab(firstSubject: String) {
        // The Mail tab is a classic View in the top activity, so it is clicked through
        // findViewById, not through the compose rule.
        host.top()!!.findViewById<View>(R.id.tab_mail)!!.performClick()
        // After follow, the top activity is the EmailHomeActivity that the first test asserts, and
        // the rule then sees its Compose pages.
        host.follow()
        // The first subject appearing shows that the list has loaded, and the later taps rely on
        // that.
        awaitText(firstSubject)
    }

    /** Lets the app run, its frames too (the rule's clock drives them), until the home shows [email]'s mailbox. */
    private fun awaitMailbox(email: String) {
        // The cast throws unless the home activity is on top, so this must run after the Mail tab
        // is open.
        val model = (host.top() as EmailHomeActivity).viewModel
        assertTrue(MailTestHost.waitFor(host) {
            // Idling the rule inside the poll lets recompositions and frames run between checks.
            compose.waitForIdle()
            // The mailbox counts as shown only when its address matches, a mailbox is present and
            // loading has ended. Any one of these alone is not enough.
            model.connection.value.let { it.email == email && it.mailbox != null && !it.loading }
        })
    }

    /**
     * With present = false, it waits for the text to go away instead.
     */
    private fun awaitText(text: String, present: Boolean = true) = MailTestHost.awaitText(host, compose, text, present)

    @Test
    fun theMailTabShowsTheInboxAndASelection() {
        // Login comes first. The mails are then stored before the tab opens, so both are on the
        // server when the list first loads.
        MailTestHost.startLoggedIn(host, ALICE)
        store("Budget review", 1)
        store("Team lunch", 2)

        host.top()!!.findViewById<View>(R.id.tab_mail)!!.performClick()
        host.follow()
        // The tab's click leads to the home activity, and the later casts depend on that.
        assertTrue(host.top() is EmailHomeActivity)
        awaitText("Team lunch")
        compose.onNodeWithText("Budget review").assertExists()
        // The folder title counts the two stored mails.
        compose.onNodeWithText("Inbox (2)").assertExists()
        // With only two mails, the list shows its end marker right away.
        compose.onNodeWithText("No more mail").assertExists()

        // Selection: the tab bar's Select, a row checked and starred from the mark sheet (on the server, that row only),
        // which ends the selection; then all, then cancelled.
        compose.onNodeWithText("Select").performClick()
        // Select enters selection mode with nothing checked.
        awaitText("0 selected")
        compose.onNodeWithText("Budget review").performClick()
        awaitText("1 selected")
        compose.onNodeWithText("Mark").performClick()
        compose.onNodeWithText("Star").performClick()
        // Reads the server again on each call and keeps only the messages whose FLAGGED flag is
        // set.
        val flagged = { MailTestHost.serverMessages(host.mailServer!!, ALICE, "INBOX").filter { it.flags.contains(Flags.Flag.FLAGGED) } }
        assertTrue(MailTestHost.waitFor(host) { flagged().isNotEmpty() })
        // Only the checked row got the star on the server; Team lunch did not.
        assertEquals(listOf("Budget review"), flagged().map { it.mimeMessage.subject })
        // Select is back in the tab bar, which shows that marking ended the selection.
        awaitText("Select")
        compose.onNodeWithText("Select").performClick()
        awaitText("0 selected")
        compose.onNodeWithText("Select all").performClick()
        // Select all checks both rows, and its label then turns to Deselect all.
        awaitText("2 selected")
        compose.onNodeWithText("Deselect all").assertExists()
        compose.onNodeWithText("Cancel").performClick()
        awaitText("Select")

        // A row opens the mail; back returns to the list, whose other row then opens its own mail.
        compose.onNodeWithText("Team lunch").performClick()
        // On a single pane, the opened mail takes the list's place, so the other row's subject
        // disappears.
        awaitText("Budget review", present = false)
        awaitText("Team lunch")
        (host.top() as EmailHomeActivity).onBackPressedDispatcher.onBackPressed()
        // Back shows the list again with both rows.
        awaitText("Budget review")
        compose.onNodeWithText("Budget review").performClick()
        awaitText("Team lunch", present = false)
        // More belongs to the detail's action bar. Together with Team lunch's absence, it shows
        // that the detail for Budget review is open.
        awaitText("More")
        compose.onNodeWithText("Budget review").assertExists()
    }

    @Test
    fun replyAllGoesToTheSenderCopiedToTheOthers() {
        MailTestHost.startLoggedIn(host, ALICE)
        // Bob, Carol and Dan become server users, so mail to them lands in an INBOX that
        // received() can read.
        listOf(BOB, CAROL, DAN).forEach { host.mailServer!!.addUser(it, MailTestHost.PASSWORD) }
        // Besides Alice, the mail is addressed To Dan and Cc Carol.
        store("Team lunch", 1) {
            addRecipient(Message.RecipientType.TO, InternetAddress(DAN))
            setRecipients(Message.RecipientType.CC, CAROL)
        }
        openMailTab("Team lunch")

        // Reply all goes to the sender, copied to the others but the replying mailbox.
        compose.onNodeWithText("Team lunch").performClick()
        awaitText("More")
        compose.onNodeWithText("More").performClick()
        compose.onNodeWithText("Reply all").performClick()
        awaitText("Send")
        // Polls the composer until To holds the sender alone.
        assertTrue(MailTestHost.waitFor(host) { field("To") == BOB })
        // Cc is compared as a set after splitting on commas and trimming, so its order doesn't
        // matter. Alice's own address must not be in it.
        assertEquals(setOf(CAROL, DAN), field("Cc").split(",").map { it.trim() }.toSet())
        val subject = field("Subject")
        // The subject must differ from the original and end with it, whatever prefix was added.
        // The subject itself is the failure message.
        assertTrue(subject, subject != "Team lunch" && subject.endsWith("Team lunch"))
        send("Count me in")

        // Each of the three receives exactly one mail, and it carries the composer's subject.
        listOf(BOB, CAROL, DAN).forEach { assertEquals(subject, received(it).subject) }
        // Dan was on the original's To line, yet the reply's To line is Bob alone.
        assertEquals(BOB, received(DAN).getRecipients(Message.RecipientType.TO).single().toString())
    }

    @Test
    fun aForwardArrivesWithOneCopyOfEachAttachment() {
        MailTestHost.startLoggedIn(host, ALICE)
        // Carol becomes a server user so she can receive the forward.
        host.mailServer!!.addUser(CAROL, MailTestHost.PASSWORD)
        // The mail is a multipart: a text body plus two named attachments, one text/plain and one
        // three-byte PDF.
        store("Release files", 1) {
            setContent(MimeMultipart(
                MimeBodyPart().apply { setText("The files") },
                MimeBodyPart().apply { dataHandler = DataHandler(ByteArrayDataSource("1. Budget".toByteArray(), "text/plain")); fileName = "agenda.txt" },
                MimeBodyPart().apply { dataHandler = DataHandler(ByteArrayDataSource(byteArrayOf(1, 2, 3), "application/pdf")); fileName = "plan.pdf" },
            ))
        }
        openMailTab("Release files")

        compose.onNodeWithText("Release files").performClick()
        awaitText("Forward")
        compose.onNodeWithText("Forward").performClick()
        // Waits until the composer lists the carried-over attachment by name.
        awaitText("plan.pdf")
        // The composer, titled Forward, has the subject marked as forwarded; once its editor's document has loaded the quote goes in.
        compose.onNodeWithText("Forward").assertExists()
        val subject = field("Subject")
        assertTrue(subject, subject != "Release files" && subject.endsWith("Release files"))
        // The editor is a WebView, and Robolectric loads no page into it, so the test calls the
        // client's onPageFinished itself.
        val editor = MailTestHost.editor(host)
        shadowOf(editor).webViewClient.onPageFinished(editor, null)
        // This is the last script the app evaluated on the editor after the page finished.
        val inserted = shadowOf(editor).lastEvaluatedJavascript
        // The script must call mailInsertOriginal and must contain the original's body text.
        assertTrue(inserted, inserted.startsWith("mailInsertOriginal(") && "The files" in inserted)
        // Carol's address is typed into To before sending.
        compose.onNodeWithContentDescription("To").performTextInput(CAROL)
        send("FYI")

        val mail = received(CAROL)
        assertEquals(subject, mail.subject)
        val parts = mail.content as MimeMultipart
        // Parts without a file name, such as the text body, are dropped and the names are sorted.
        // A duplicated attachment would show up as a third name and fail the check.
        assertEquals(listOf("agenda.txt", "plan.pdf"), (0 until parts.count).mapNotNull { parts.getBodyPart(it).fileName }.sorted())
    }

    @Test
    fun aDraftOpensFromDraftsInTheEditorAndIsSent() {
        MailTestHost.startLoggedIn(host, ALICE)
        host.mailServer!!.addUser(BOB, MailTestHost.PASSWORD)
        // The inbox mail is already seen. The tab waits on it before switching folders.
        store("Inbox mail", 1, flags = Flags(Flags.Flag.SEEN))
        // The draft sits in Drafts with the DRAFT and SEEN flags and goes from Alice To Bob, so
        // editing it should fill To with Bob.
        store("Plan draft", 2, folder = "Drafts", flags = Flags(Flags.Flag.DRAFT).apply { add(Flags.Flag.SEEN) }) {
            setFrom(InternetAddress(ALICE))
            setRecipients(Message.RecipientType.TO, BOB)
        }
        openMailTab("Inbox mail")

        // Tapping the current folder's name opens the folder list, and Drafts is chosen from it.
        compose.onNodeWithText("Inbox").performClick()
        compose.onNodeWithText("Drafts").performClick()
        awaitText("Plan draft")
        compose.onNodeWithText("Plan draft").performClick()
        // An opened draft offers Edit draft, which leads to the composer.
        awaitText("Edit draft")
        compose.onNodeWithText("Edit draft").performClick()
        // Both must hold before sending: a Send node exists, and To holds Bob.
        assertTrue(MailTestHost.waitFor(host) { compose.onAllNodesWithText("Send").fetchSemanticsNodes().isNotEmpty() && field("To") == BOB })
        // The subject is the draft's own, with no prefix.
        assertEquals("Plan draft", field("Subject"))
        send("The plan")

        assertEquals("Plan draft", received(BOB).subject)
        // Once the draft is sent, it is gone from the server's Drafts folder.
        assertTrue(MailTestHost.waitFor(host) { MailTestHost.serverMessages(host.mailServer!!, ALICE, "Drafts").isEmpty() })
    }

    @Test
    fun theContactPickerPicksByRowsDepartmentAndSearch() {
        MailTestHost.startLoggedIn(host, ALICE)
        val backend = host.server!!.email
        // Each addDirectoryNode returns the node that later calls pass as the parent. Sales sits
        // under the company with Bob and Dan inside it, and Carol sits directly under the company.
        val company = backend.addDirectoryNode(MailTestHost.ENTERPRISE, null, 0, "Steady Tech")
        val sales = backend.addDirectoryNode(MailTestHost.ENTERPRISE, company, 1, "Sales")
        backend.addDirectoryNode(MailTestHost.ENTERPRISE, sales, 2, "Bob", BOB)
        backend.addDirectoryNode(MailTestHost.ENTERPRISE, sales, 2, "Dan", DAN)
        backend.addDirectoryNode(MailTestHost.ENTERPRISE, company, 2, "Carol", CAROL)
        // A mail group named Everyone, with its own address EVERYONE and Alice as its member.
        backend.addMailGroup(MailTestHost.ENTERPRISE, EVERYONE, "Everyone", listOf(ALICE))
        store("Team lunch", 1)
        openMailTab("Team lunch")
        // Back goes through the home activity's dispatcher.
        val back = { (host.top() as EmailHomeActivity).onBackPressedDispatcher.onBackPressed() }
        // A row is tapped on its text, clear of its checkbox.
        val tapRow = { name: String -> compose.onNodeWithText(name).performTouchInput { click(Offset(24.dp.toPx(), centerY)) } }

        compose.onNodeWithText("Write").performClick()
        awaitText("New mail")
        // More than one node reads Contacts while composing, so the first one is taken.
        compose.onAllNodesWithText("Contacts")[0].performClick()
        awaitText("Steady Tech")
        compose.onNodeWithText("Steady Tech").performClick()
        // In the company: its department, its mail groups entry and the person directly in it.
        awaitText("Sales")
        compose.onNodeWithText("Mail groups").assertExists()
        tapRow("Carol")
        // The OK button counts the picked addresses.
        awaitText("OK (1)")
        // A department's Select all takes the people in it.
        compose.onNodeWithText("Sales").performClick()
        awaitText("Bob")
        compose.onNodeWithText("Select all").performClick()
        // Bob and Dan from Sales join Carol, which makes three.
        awaitText("OK (3)")
        back()
        // Two backs leave Sales and then the company, so the department row is gone.
        back()
        awaitText("Sales", present = false)
        // The search finds the group by its name, and the group's address is shown.
        compose.onNodeWithText("Search name or e-mail").performTextInput("every")
        awaitText(EVERYONE)
        tapRow("Everyone")
        // The group adds one more address.
        compose.onNodeWithText("OK (4)").performClick()

        // To lists the picks in the order they were made, with the group as its own address rather
        // than its members.
        assertEquals(listOf(CAROL, BOB, DAN, EVERYONE), field("To").split(",").map { it.trim() })
    }

    @Test
    fun aCustomMailboxIsAddedInTheSettingsAndChosenInTheAccountList() {
        MailTestHost.startLoggedIn(host, ALICE)
        // Carol becomes a server user, so her address and password can sign in to this server.
        host.mailServer!!.addUser(CAROL, MailTestHost.PASSWORD)
        store("Team lunch", 1)
        openMailTab("Team lunch")
        // The top bar's ⋯ menu leads to Settings.
        compose.onNodeWithText("⋯").performClick()
        compose.onNodeWithText("Settings").performClick()
        awaitText("+ Add a mailbox")
        compose.onNodeWithText("+ Add a mailbox").performClick()

        // Fills the custom mailbox form for Carol on this server, with a wrong password first.
        MailTestHost.fillCustomMailbox(compose, host.mailServer!!, CAROL, "wrong")
        compose.onNodeWithText("Add").performScrollTo().performClick()
        // The server's refusal is shown on the form, and the form stays open.
        awaitText("The IMAP server refused the address or password")
        // Only the password field's text is replaced; the other fields keep what was filled in.
        compose.onNodeWithText("Password or authorization code").performTextReplacement(MailTestHost.PASSWORD)
        compose.onNodeWithText("Add").performScrollTo().performClick()

        // The added mailbox opens; the account list goes back to Alice's and to it again.
        awaitMailbox(CAROL)
        // Tapping the current address opens the account list, where Alice is listed.
        compose.onNodeWithText(CAROL).performClick()
        awaitText(ALICE)
        compose.onNodeWithText(ALICE).performClick()
        awaitMailbox(ALICE)
        awaitText("Team lunch")
        compose.onNodeWithText(ALICE).performClick()
        awaitText(CAROL)
        compose.onNodeWithText(CAROL).performClick()
        awaitMailbox(CAROL)
        // Team lunch exists only in Alice's inbox, so its absence shows that Carol's mailbox is
        // the one listed.
        awaitText("Team lunch", present = false)
    }

    /** Carol's mailbox linked to the user on the backend, as the app saved it (its custom servers on the mail server, with
     * [password]); then the mailbox settings opened from the Mail tab. */
    private fun openSettingsWithCarolLinked(password: String) {
        MailTestHost.startLoggedIn(host, ALICE)
        host.mailServer!!.addUser(CAROL, MailTestHost.PASSWORD)
        // Writes the linked account straight into the backend's per-owner list as a JSON object.
        // Its IMAP and SMTP point at the local server's IMAPS and SMTPS ports.
        host.server!!.email.thirdPartyAccounts[MailTestHost.OWNER] = java.util.concurrent.CopyOnWriteArrayList(listOf(JsonObject().apply {
            addProperty("emailAddress", CAROL)
            addProperty("providerKey", "CUSTOM")
            addProperty("credential", password)
            addProperty("imapHost", LocalMailServer.HOST)
            addProperty("imapPort", host.mailServer!!.imapsPort())
            addProperty("smtpHost", LocalMailServer.HOST)
            addProperty("smtpPort", host.mailServer!!.smtpsPort())
        }))
        store("Team lunch", 1)
        openMailTab("Team lunch")
        compose.onNodeWithText("⋯").performClick()
        compose.onNodeWithText("Settings").performClick()
        // Carol's address in the settings shows that the linked account was loaded.
        awaitText(CAROL)
    }

    @Test
    fun aLinkedMailboxIsRefusedAsNewAndOnceExpiredSignedInAgainFromItsDialog() {
        // old-secret is not Carol's password on the server, so signing in with it is refused.
        openSettingsWithCarolLinked("old-secret")
        // Carol's own inbox gets a mail, which can only be listed once she is signed in.
        MailTestHost.store(host, CAROL, InternetAddress(BOB, "Bob"), "Carol's news", 1)
        compose.onNodeWithText("+ Add a mailbox").performClick()
        MailTestHost.fillCustomMailbox(compose, host.mailServer!!, CAROL, MailTestHost.PASSWORD)
        compose.onNodeWithText("Add").performScrollTo().performClick()
        // An address that is already linked is refused as new, even with the right password.
        awaitText("This mailbox is already added")
        // Back leaves the add form.
        compose.onNodeWithContentDescription("Back").performClick()

        // Chosen, its old password refused, the dialog's OK leads to the form that signs it in again.
        compose.onNodeWithText(CAROL).performClick()
        awaitMailbox(CAROL)
        // Back then brings up the expiry dialog for the chosen mailbox.
        compose.onNodeWithContentDescription("Back").performClick()
        awaitText("This mailbox's authorization has expired. Sign in to it again")
        // OK opens the form that signs the mailbox in again.
        compose.onNodeWithText("OK").performClick()
        compose.onNodeWithText("Password or authorization code").performTextInput(MailTestHost.PASSWORD)
        // Only the password is typed; Add then signs Carol in.
        compose.onNodeWithText("Add").performScrollTo().performClick()
        awaitMailbox(CAROL)
        // Carol's mail in the list shows that the new password took effect.
        awaitText("Carol's news")
    }

    @Test
    fun aRemovedMailboxLeavesTheOpenSettings() {
        // Linked with the server's real password, unlike the expired case.
        openSettingsWithCarolLinked(MailTestHost.PASSWORD)

        // Here ⋯ is the linked mailbox's menu inside the settings, not the top bar's menu.
        compose.onNodeWithText("⋯").performClick()
        compose.onNodeWithText("Remove").performClick()
        awaitText(CAROL, present = false)
        // The removal reaches the backend: the owner's list of linked accounts is left empty.
        assertTrue(host.server!!.email.thirdPartyAccounts[MailTestHost.OWNER]!!.isEmpty())
    }

    @Test
    fun aMailMoveLeftWaitingShowsABannerThatReopensItsPasswordPage() {
        MailTestHost.startLoggedIn(host, ALICE)
        // Queues a waiting mail move task for the owner that names OLD and ALICE. Its other
        // arguments are given as they stand.
        host.server!!.email.mailMoveTasks += EmailBackend.MailMoveTask(MailTestHost.OWNER, 31L, 501L, "Move", OLD, ALICE)

        host.top()!!.findViewById<View>(R.id.tab_mail)!!.performClick()
        host.follow()
        // Opening the tab first shows the move's page with the old address.
        awaitText(OLD)
        compose.onNodeWithText("Back").performClick()
        // After Back, a banner takes the page's place, and the old address is gone.
        awaitText(BANNER)
        compose.onNodeWithText(OLD).assertDoesNotExist()

        compose.onNodeWithText(BANNER).performClick()
        awaitText(OLD)
        // Tapping the banner reopens the page and removes the banner.
        compose.onNodeWithText(BANNER).assertDoesNotExist()
    }

    @Test
    fun theTopBarMenuOpensTheSettingsAndAContactsMails() {
        // Alice is logged in with Bob's address as well; the settings then list Bob and check
        // Alice.
        MailTestHost.startLoggedIn(host, ALICE, BOB)
        val backend = host.server!!.email
        // A signature is added, yet the settings report that no default signature is set.
        backend.addSignature(MailTestHost.ENTERPRISE, "Team", "<p>The team</p>")
        // A company node with Bob directly under it.
        backend.addDirectoryNode(MailTestHost.ENTERPRISE, backend.addDirectoryNode(MailTestHost.ENTERPRISE, null, 0, "Steady Tech"), 2, "Bob", BOB)
        store("Team lunch", 1)
        // A sent mail to Bob. Together with the inbox mail from Bob, the contact's mails must
        // cover both directions.
        store("Holiday plans", 2, folder = "Sent") {
            setFrom(InternetAddress(ALICE))
            setRecipients(Message.RecipientType.TO, BOB)
        }
        host.top()!!.findViewById<View>(R.id.tab_mail)!!.performClick()
        host.follow()
        awaitText("Team lunch")

        compose.onNodeWithText("⋯").performClick()
        compose.onNodeWithText("Settings").performClick()
        awaitText(BOB)
        compose.onNodeWithText("✓ $ALICE").assertExists()
        awaitText("No default signature is set")
        compose.onNodeWithContentDescription("Back").performClick()
        awaitText("Team lunch")

        compose.onNodeWithText("⋯").performClick()
        // This Contacts is the top-bar menu's item.
        compose.onNodeWithText("Contacts").performClick()
        awaitText(BOB)
        compose.onNodeWithText(BOB).performClick()
        awaitText("Mails with this contact")
        // The mails from the contact and those sent to them, to the end.
        awaitText("Team lunch")
        awaitText("Holiday plans")
        // Once both mails are listed, the contact's mail list shows its end marker.
        awaitText("No more mail")
        compose.onNodeWithContentDescription("Back").performClick()
        awaitText("Mails with this contact", present = false)
        // Back returns to the contacts list, where Bob is still shown.
        compose.onNodeWithText(BOB).assertExists()
    }

    /**
     * hasText matches nodes whose text equals the given string. onAllNodes returns every match,
     * possibly none, whereas onNodeWithText needs exactly one.
     */
    private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithText(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text))

    private companion object {
        const val ALICE = "alice@steadywork.test"
        const val BOB = "bob@steadywork.test"
        const val CAROL = "carol@steadywork.test"
        const val DAN = "dan@steadywork.test"
        const val EVERYONE = "all@steadywork.test"
        const val OLD = "old@legacy.test"
        // Matched as whole text, so it must equal the banner exactly.
        const val BANNER = "A mailbox move is waiting for your password. Tap to enter it"
    }
}
