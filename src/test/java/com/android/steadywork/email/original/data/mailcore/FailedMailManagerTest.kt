/*
 * Checks that a mail that could not be sent is kept as a local draft under the sending address.
 * The test saves a built request together with an error text and reads it back from
 * FailedMailStore. It then saves a second version under the same id, finds it by its synthetic UID
 * and deletes it. setUp starts a GreenMail server and activates the user's mailbox, which the
 * request takes its provider from.
 */
package com.android.steadywork.email.original.data.mailcore

import com.android.steadywork.email.MailTestHost
import com.android.steadywork.email.original.common.MyApplication
import com.android.steadywork.email.original.data.local.FailedMailStore
import com.android.steadywork.email.original.presentation.viewmodel.MailSendRequest
import com.libmailcore.Address
import com.libmailcore.MessageBuilder
import host.LocalMailServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FailedMailManagerTest {
    private lateinit var server: LocalMailServer

    @Before
    fun setUp() {
        server = MailTestHost.startServer(USER)
        MailTestHost.activateMailbox(server, USER)
    }

    @After
    fun tearDown() {
        server.close()
    }

    private fun request(subject: String, body: String): MailSendRequest {
        val to = listOf(Address.addressWithDisplayName("Bob", PEER))
        val data = MessageBuilder().apply {
            header().setFrom(Address.addressWithMailbox(USER))
            header().setTo(to)
            header().setSubject(subject)
            setTextBody(body)
        }.data()
        // The request carries the raw MIME bytes from MessageBuilder. The stored draft's subject,
        // recipients and preview all come from these bytes.
        return MailSendRequest(MailSessionManager.activeProvider, Address.addressWithMailbox(USER), to, data)
    }

    @Test
    fun failedMailIsKeptAsALocalDraftUntilDeleted() {
        val revision = FailedMailManager.localDraftRevision.value
        FailedMailManager.saveLocally(request("Quarterly figures", "Numbers attached later"), "Sending failed")

        val store = FailedMailStore.getInstance(MyApplication.instance)
        val kept = store.localDrafts(USER).single()
        assertEquals("Quarterly figures", kept.subject)
        assertEquals(listOf(PEER), kept.recipients)
        assertEquals("Sending failed", kept.errorMessage)
        assertTrue(kept.preview.contains("Numbers attached later"))
        // Each local save raises the revision flow by exactly one.
        assertEquals(revision + 1, FailedMailManager.localDraftRevision.value)

        // Passing the existing id replaces that draft: the id and the creation time stay the same
        // while the content changes.
        FailedMailManager.saveLocally(request("Quarterly figures v2", "Final numbers"), "Sending failed", kept.id)
        // findLocalDraft is keyed by the synthetic UID derived from the id, while deleteLocalDraft
        // takes the id itself.
        val replaced = FailedMailManager.findLocalDraft(FailedMailManager.syntheticUid(kept.id))!!
        assertEquals(kept.id, replaced.id)
        assertEquals(kept.createdAtMillis, replaced.createdAtMillis)
        assertEquals("Quarterly figures v2", replaced.subject)

        FailedMailManager.deleteLocalDraft(kept.id)
        assertNull(FailedMailManager.findLocalDraft(kept.id))
        assertTrue(store.localDrafts(USER).isEmpty())
    }

    private companion object {
        const val USER = "alice@steadywork.test"
        const val PEER = "bob@steadywork.test"
    }
}
