/*
 * Builds a MailCore account runtime from a protocol session that points at a plaintext local
 * server holding two accounts, then checks the channels it hands out. The COMMAND channel's IMAP
 * session lists folders, and the SEND channel's SMTP session delivers a message the server
 * receives. The second test calls cancelAllOperations before any work and expects a later IMAP
 * operation to fail.
 */
package com.android.steadywork.email.data.mailcore

import com.android.steadywork.email.MailTestHost
import com.android.steadywork.email.api.EmailAccountKey
import com.android.steadywork.email.api.EmailAccountKind
import com.android.steadywork.email.api.EmailAccountSummary
import com.android.steadywork.email.api.EmailConnectionSecurity
import com.android.steadywork.email.api.EmailCredentialKind
import com.android.steadywork.email.api.EmailProtocolSession
import com.android.steadywork.email.domain.EmailAccountRuntimeChannel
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
class MailCoreEmailAccountRuntimeFactoryTest {
    private lateinit var server: LocalMailServer

    @Before
    fun setUp() {
        server = MailTestHost.startServer(USER, PEER)
    }

    @After
    fun tearDown() {
        server.close()
    }

    /**
     * The username has spaces around it, yet the first test's login and send still succeed with
     * it.
     */
    private fun protocolSession(credential: String = MailTestHost.PASSWORD) = EmailProtocolSession(
        account = EmailAccountSummary(EmailAccountKey("corp:$USER"), USER, USER, EmailAccountKind.CORPORATE, true),
        username = " $USER ",
        credential = credential,
        credentialKind = EmailCredentialKind.PASSWORD,
        imapHost = LocalMailServer.HOST,
        imapPort = server.imapPort(),
        imapSecurity = EmailConnectionSecurity.CLEAR,
        smtpHost = LocalMailServer.HOST,
        smtpPort = server.smtpPort(),
        smtpSecurity = EmailConnectionSecurity.CLEAR,
    )

    @Test
    fun runtimeReachesTheAccountOverImapAndSmtp() {
        val runtime = MailCoreEmailAccountRuntimeFactory().create(protocolSession())
        // The runtime's accountKey is taken from the account summary, not from the username.
        assertEquals(EmailAccountKey("corp:$USER"), runtime.accountKey)

        val imap = (runtime.channel(EmailAccountRuntimeChannel.COMMAND) as MailCoreImapChannelHandle).session
        val folders = imap.fetchAllFoldersOperation()
        // A null result from MailTestHost.run means the operation finished without error.
        assertNull(MailTestHost.run(folders))
        val flagsByPath = folders.folders().associate { it.path() to it.flags() }
        // Each check masks one bit of the folder's flags and requires that bit to be set on the
        // named folder.
        assertEquals(0x20, flagsByPath.getValue("Sent") and 0x20)
        assertEquals(0x200, flagsByPath.getValue("Drafts") and 0x200)

        val smtp = (runtime.channel(EmailAccountRuntimeChannel.SEND) as MailCoreSmtpChannelHandle).session
        val data = MessageBuilder().apply {
            header().setFrom(Address.addressWithMailbox(USER))
            header().setTo(listOf(Address.addressWithMailbox(PEER)))
            header().setSubject("Runtime check")
            setTextBody("Hello")
        }.data()
        assertNull(MailTestHost.run(smtp.sendMessageOperation(Address.addressWithMailbox(USER), listOf(Address.addressWithMailbox(PEER)), data)))
        // single() also requires that exactly one message reached the server.
        assertEquals("Runtime check", server.greenMail().receivedMessages.single().subject)
    }

    @Test
    fun cancelAllOperationsClearsTheCredentials() {
        val runtime = MailCoreEmailAccountRuntimeFactory().create(protocolSession())
        runtime.cancelAllOperations()
        // The IMAP session is taken from the MESSAGE_LIST channel after cancelling, so the cancel
        // reaches that channel as well.
        val imap = (runtime.channel(EmailAccountRuntimeChannel.MESSAGE_LIST) as MailCoreImapChannelHandle).session
        val failure = MailTestHost.run(imap.fetchAllFoldersOperation())
        // A non-null result is the error, showing the session can no longer log in.
        assertTrue(failure != null)
    }

    private companion object {
        const val USER = "alice@steadywork.test"
        const val PEER = "bob@steadywork.test"
    }
}
