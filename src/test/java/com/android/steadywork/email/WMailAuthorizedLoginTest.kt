/*
 * Tests WMailAuthorizedLogin against the servers that AppHost starts. Each test logs in through
 * MailTestHost and then opens a mailbox session by its numeric id. The first test follows the
 * backend's credential into a real IMAP login. It then checks that clearing the host session makes
 * the earlier access unusable. The second test covers a disabled mailbox and a password prompt,
 * and the third lists and submits mail-move passwords held by the fake backend. Servers are
 * stopped after every test.
 */
package com.android.steadywork.email

import com.android.steadywork.AppHost
import com.android.steadywork.email.api.CorporateMailboxDisabledException
import com.android.steadywork.email.api.EmailConnectionSecurity
import com.android.steadywork.email.api.MailboxPasswordRequiredException
import com.android.steadywork.email.data.mailcore.MailCoreEmailAccountRuntimeFactory
import com.android.steadywork.email.data.mailcore.MailCoreImapChannelHandle
import com.android.steadywork.email.domain.EmailAccountRuntimeChannel
import com.android.steadywork.email.original.data.business.mailmove.MailMovePendingPasswordItemModel
import com.android.steadywork.email.original.data.network.ApiResult
import backend.EmailBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WMailAuthorizedLoginTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own AppHost and its
     * own servers.
     */
    private val host = AppHost()

    @After
    fun tearDown() = host.stopServers()

    @Test
    fun opensTheCorporateMailboxWithTheBackendsCredential() = runBlocking {
        // Mailboxes get ids in argument order: id 1 is ALICE and id 2 is BOB, which the assertions
        // below depend on.
        MailTestHost.startLoggedIn(host, ALICE, BOB)

        val session = WMailAuthorizedLogin.openEmailSession(2L)

        val protocol = session.protocolSession
        assertEquals(BOB, protocol.username)
        assertEquals(MailTestHost.PASSWORD, protocol.credential)
        // The session must point at the server's IMAPS port, the TLS one, not the plain IMAP port.
        assertEquals(host.mailServer!!.imapsPort(), protocol.imapPort)
        assertEquals(EmailConnectionSecurity.TLS, protocol.smtpSecurity)
        assertEquals(2L, session.access.tenantEmailId)
        // Opening a mailbox also caches it, and the no-argument openEmailSession call below
        // reopens that cached choice.
        assertEquals(BOB, WMailAuthorizedLogin.cachedMailbox()?.email)
        // The handed-out credential logs in to the mail server.
        val runtime = MailCoreEmailAccountRuntimeFactory().create(protocol)
        val imap = (runtime.channel(EmailAccountRuntimeChannel.COMMAND) as MailCoreImapChannelHandle).session
        // MailTestHost.run returns null on success, so a null here means the folder fetch logged
        // in with the handed-out credential.
        assertNull(MailTestHost.run(imap.fetchAllFoldersOperation()))
        // Without a choice the stored one is opened again.
        assertEquals(BOB, WMailAuthorizedLogin.openEmailSession().protocolSession.username)
        // After the host session is cleared the earlier access no longer gives headers.
        WMailAuthorizedLogin.onHostSessionCleared()
        // The access object outlives the cleared session, but asking it for headers must now fail.
        assertTrue(runCatching { session.access.headers() }.isFailure)
    }

    @Test
    fun aDisabledMailboxStaysSelectedAndAPasswordIsAskedForFirst() = runBlocking {
        val (alice, bob) = MailTestHost.startLoggedIn(host, ALICE, BOB)
        alice.disabled = true
        try {
            // Opening ALICE's disabled mailbox must throw, so fail() is reached only if no
            // exception comes.
            WMailAuthorizedLogin.openEmailSession(1L)
            fail()
        } catch (e: CorporateMailboxDisabledException) {
            assertEquals(ALICE, e.account.email)
        }
        // The disabled mailbox stays the cached choice, so a call without an id selects ALICE
        // again and throws again.
        assertTrue(runCatching { WMailAuthorizedLogin.openEmailSession() }.exceptionOrNull() is CorporateMailboxDisabledException)

        bob.passwordRequired = true
        val request = try {
            WMailAuthorizedLogin.openEmailSession(2L)
            // This AssertionError is not caught by the MailboxPasswordRequiredException handler,
            // so it escapes and fails the test if no prompt comes.
            throw AssertionError("no password asked for")
        } catch (e: MailboxPasswordRequiredException) {
            e
        }
        assertEquals(BOB, request.email)
        // A wrong password is rejected, and the same request can still be answered afterwards.
        assertTrue(runCatching { request.initializePassword("wrong") }.isFailure)
        request.initializePassword(MailTestHost.PASSWORD)
        assertEquals(MailTestHost.PASSWORD, WMailAuthorizedLogin.openEmailSession(2L).protocolSession.credential)
    }

    @Test
    fun listsAndSubmitsMailMovePasswords() = runBlocking {
        MailTestHost.startLoggedIn(host, ALICE)
        val tasks = host.server!!.email.mailMoveTasks
        // Both tasks belong to OWNER and target ALICE; the second argument, 31 or 32, is what
        // accountId reports below.
        tasks += EmailBackend.MailMoveTask(MailTestHost.OWNER, 31L, 501L, "Move", "old@legacy.test", ALICE)
        tasks += EmailBackend.MailMoveTask(MailTestHost.OWNER, 32L, 502L, "Move 2", "old2@legacy.test", ALICE)

        val pending = WMailAuthorizedLogin.loadPendingMailMovePasswords() as ApiResult.Success
        // Pending tasks come back in the order they were added.
        assertEquals(listOf(31L, 32L), pending.data.map(MailMovePendingPasswordItemModel::accountId))
        assertEquals("old@legacy.test", pending.data.first().sourceMailbox)

        // Submitting records the password on the task and takes that task off the pending list,
        // leaving only 32.
        assertEquals(ApiResult.Success(Unit), WMailAuthorizedLogin.submitMailMovePassword(31L, "old-secret"))
        assertEquals("old-secret", tasks.first().submittedPassword)
        val left = WMailAuthorizedLogin.loadPendingMailMovePasswords() as ApiResult.Success
        assertEquals(listOf(32L), left.data.map(MailMovePendingPasswordItemModel::accountId))
    }

    private companion object {
        const val ALICE = "alice@steadywork.test"
        const val BOB = "bob@steadywork.test"
    }
}
