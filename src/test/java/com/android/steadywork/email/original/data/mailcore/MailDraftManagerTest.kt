/*
 * Tests saving drafts over IMAP to a GreenMail server. The save helper calls
 * MailDraftManager.save, which answers at once whether it accepted the job and later hands a
 * SaveResult to a callback, which the helper waits for on the main looper. One test checks that a
 * save given the first draft's UID and folder leaves only the new version on the server. The other
 * checks that a failed login gives a failed result and an authorization event with the session's
 * generation.
 */
package com.android.steadywork.email.original.data.mailcore

import com.android.steadywork.email.MailTestHost
import com.libmailcore.Address
import com.libmailcore.MessageBuilder
import host.LocalMailServer
import jakarta.mail.Flags
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MailDraftManagerTest {
    private lateinit var server: LocalMailServer

    @Before
    fun setUp() {
        // A draft save left running by an earlier test class would make this one's save refused.
        MailDraftManager.cancel()
        server = MailTestHost.startServer(USER)
        MailTestHost.activateMailbox(server, USER)
    }

    @After
    fun tearDown() {
        MailDraftManager.cancel()
        server.close()
    }

    private fun draft(subject: String): ByteArray = MessageBuilder().apply {
        header().setFrom(Address.addressWithMailbox(USER))
        header().setTo(listOf(Address.addressWithMailbox("bob@steadywork.test")))
        header().setSubject(subject)
        setTextBody("Body of $subject")
    }.data()

    private fun save(data: ByteArray, replaceUid: Long? = null, replaceFolder: String? = null): MailDraftManager.SaveResult {
        var result: MailDraftManager.SaveResult? = null
        // The assertion ensures the job was accepted before waiting, since a refused save never
        // delivers a result to wait for.
        assertTrue(MailDraftManager.save(data, replaceUid, replaceFolder) { result = it })
        MailTestHost.awaitMain { result != null }
        return result!!
    }

    @Test
    fun savedDraftIsReplacedByItsNextVersion() {
        val first = save(draft("First version"))
        assertTrue(first.success)
        assertEquals("Drafts", first.folderPath)
        val stored = MailTestHost.serverMessages(server, USER, "Drafts").single()
        assertEquals(first.uid, stored.uid)
        assertTrue(stored.flags.contains(Flags.Flag.DRAFT) && stored.flags.contains(Flags.Flag.SEEN))

        val second = save(draft("Second version"), first.uid, first.folderPath)
        assertTrue(second.success)
        // The old copy may still be on the server when the callback fires, so the test waits until
        // the folder holds a single message.
        MailTestHost.awaitMain { MailTestHost.serverMessages(server, USER, "Drafts").size == 1 }
        val remaining = MailTestHost.serverMessages(server, USER, "Drafts").single()
        assertEquals(second.uid, remaining.uid)
        assertEquals("Second version", remaining.mimeMessage.subject)
    }

    @Test
    fun expiredLoginIsPublishedAsAnAuthorizationError() {
        // Changing the password only on the server leaves the session with stale credentials, so
        // its login is rejected.
        server.greenMail().userManager.getUser(USER).password = "changed-on-the-server"
        // Taken before the save, so its generation can be compared with the one in the published
        // event.
        val snapshot = MailSessionManager.snapshot()

        val result = save(draft("Never stored"))

        assertFalse(result.success)
        // first suspends until an event arrives, and the timeout stops the test from blocking for
        // good if none is published.
        val reported = runBlocking { withTimeout(5_000) { MailAuthorizationErrors.events.first() } }
        assertEquals(snapshot.generation, reported.generation)
        assertTrue(MailTestHost.serverMessages(server, USER, "Drafts").isEmpty())
    }

    private companion object {
        const val USER = "alice@steadywork.test"
    }
}
