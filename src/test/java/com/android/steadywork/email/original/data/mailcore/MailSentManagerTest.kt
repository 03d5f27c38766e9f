/*
 * Checks that saveAll appends each raw message to the account's Sent folder on a GreenMail server,
 * in the given order and marked seen. It also checks that MailSessionManager then reports that
 * folder as its sent path. The test waits on the main looper for the completion callback.
 */
package com.android.steadywork.email.original.data.mailcore

import com.android.steadywork.email.MailTestHost
import com.libmailcore.Address
import com.libmailcore.MessageBuilder
import host.LocalMailServer
import jakarta.mail.Flags
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MailSentManagerTest {
    private lateinit var server: LocalMailServer

    @Before
    fun setUp() {
        server = MailTestHost.startServer(USER)
        MailTestHost.activateMailbox(server, USER)
    }

    @After
    fun tearDown() {
        // Cancels any save still running, so it cannot reach a later test's server.
        MailSentManager.cancel()
        server.close()
    }

    @Test
    fun sentCopiesAreStoredInTheSpecialUseSentFolder() {
        val copies = listOf("One", "Two").map { subject ->
            MessageBuilder().apply {
                header().setFrom(Address.addressWithMailbox(USER))
                header().setTo(listOf(Address.addressWithMailbox("bob@steadywork.test")))
                header().setSubject(subject)
                setTextBody(subject)
            }.data()
        }
        var completed: Boolean? = null
        // The callback's boolean reports whether the save succeeded. completed stays null until
        // the callback runs, which is what the wait checks.
        assertTrue(MailSentManager.saveAll(copies) { completed = it })
        MailTestHost.awaitMain { completed != null }

        assertEquals(true, completed)
        assertEquals("Sent", MailSessionManager.sentFolderPath)
        val stored = MailTestHost.serverMessages(server, USER, "Sent")
        assertEquals(listOf("One", "Two"), stored.map { it.mimeMessage.subject })
        assertTrue(stored.all { it.flags.contains(Flags.Flag.SEEN) })
    }

    private companion object {
        const val USER = "alice@steadywork.test"
    }
}
