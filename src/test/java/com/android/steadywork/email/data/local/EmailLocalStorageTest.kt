/*
 * Checks that EmailLocalStorage keeps a mailbox cache for each host user and that the cache
 * survives reopening. Before each test a local mail server gets three mails for USER. A TLS
 * MailCore synchronizer reads folders and messages from it in pages of two, and they are written
 * to the storage's cacheStore. A second open reads them back and checks paging, substring search,
 * removal of mail deleted on the server and clearing. A third open under another user id finds
 * nothing.
 */
package com.android.steadywork.email.data.local

import com.android.steadywork.email.MailTestHost
import com.android.steadywork.email.api.EmailAccountKey
import com.android.steadywork.email.api.EmailAccountKind
import com.android.steadywork.email.api.EmailAccountSummary
import com.android.steadywork.email.api.EmailConnectionSecurity
import com.android.steadywork.email.api.EmailCredentialKind
import com.android.steadywork.email.api.EmailHostIdentity
import com.android.steadywork.email.api.EmailProtocolSession
import com.android.steadywork.email.data.mailcore.MailCoreEmailAccountRuntimeFactory
import com.android.steadywork.email.data.mailcore.MailCoreEmailMailboxSynchronizer
import com.android.steadywork.email.domain.EmailFolderKind
import com.android.steadywork.email.domain.EmailPageCursor
import com.icegreen.greenmail.util.GreenMailUtil
import host.LocalMailServer
import jakarta.mail.Flags
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EmailLocalStorageTest {
    private lateinit var server: LocalMailServer
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Storage is opened per identity; the last step changes only the first value and gets an empty
     * cache.
     */
    private val owner = EmailHostIdentity("u-1001", "7")
    private val key = EmailAccountKey("corporate:alice")

    @Before
    fun setUp() {
        server = MailTestHost.startServer(USER)
        // Mails are sent oldest first (Budget, Team lunch, Holiday plan), so newest-first pages
        // read Holiday plan, Team lunch, Budget 2027.
        listOf("Budget 2027", "Team lunch", "Holiday plan").forEach { subject ->
            GreenMailUtil.sendTextEmail(USER, "bob@steadywork.test", subject, "About $subject", server.greenMail().smtp.serverSetup)
        }
    }

    @After
    fun tearDown() = server.close()

    /**
     * Uses the TLS ports (imapsPort, smtpsPort) with TLS security on both protocols, connecting as
     * USER with the shared test password.
     */
    private fun synchronizer() = MailCoreEmailMailboxSynchronizer(
        MailCoreEmailAccountRuntimeFactory().create(
            EmailProtocolSession(
                account = EmailAccountSummary(key, USER, USER, EmailAccountKind.CORPORATE, true),
                username = USER,
                credential = MailTestHost.PASSWORD,
                credentialKind = EmailCredentialKind.PASSWORD,
                imapHost = LocalMailServer.HOST,
                imapPort = server.imapsPort(),
                imapSecurity = EmailConnectionSecurity.TLS,
                smtpHost = LocalMailServer.HOST,
                smtpPort = server.smtpsPort(),
                smtpSecurity = EmailConnectionSecurity.TLS,
            ),
        ),
    )

    @Test
    fun theOwnersMailboxCacheIsKeptAndOpensAgain() {
        val sync = synchronizer()
        EmailLocalStorage.open(context, owner).use { storage ->
            val cache = storage.cacheStore
            // Folders are stored before any messages are cached for the account.
            cache.replaceFolders(key, MailTestHost.awaitSuspend { sync.refreshFolders(key) })
            // A null cursor with limit 2 fetches the two newest mails.
            val first = MailTestHost.awaitSuspend { sync.refreshMessages(key, "INBOX", null, 2) }
            // The first page is stored through its commit handle, which must report true; the
            // second page below is upserted directly.
            assertTrue(first.commit.commit { cache.upsertMessages(first.messages) })
            // The cursor carries the uid of the last mail of the first page, so this page holds
            // only Budget 2027.
            val rest = MailTestHost.awaitSuspend { sync.refreshMessages(key, "INBOX", EmailPageCursor(null, first.messages.last().key.uid), 2) }
            cache.upsertMessages(rest.messages)
        }

        // A new open of the same owner shows that what was written above was persisted.
        EmailLocalStorage.open(context, owner).use { storage ->
            val cache = storage.cacheStore
            val kinds = cache.loadFolders(key).associate { it.path to it.kind }
            assertEquals(EmailFolderKind.INBOX, kinds["INBOX"])
            assertEquals(EmailFolderKind.SENT, kinds["Sent"])
            // All three sent mails are unread, and the folder list records that count.
            assertEquals(3, cache.loadFolders(key).first { it.path == "INBOX" }.unreadCount)
            val page = cache.loadMessages(key, "INBOX", limit = 2)
            assertEquals(listOf("Holiday plan", "Team lunch"), page.messages.map { it.subject })
            val last = cache.loadMessages(key, "INBOX", page.nextCursor, 2)
            assertEquals(listOf("Budget 2027"), last.messages.map { it.subject })
            // The last page has no next cursor, which ends paging.
            assertNull(last.nextCursor)
            // The lowercase fragment "budg" matches "Budget 2027", and only that mail.
            assertEquals(listOf("Budget 2027"), cache.searchAllFolders(key, "budg").map { it.subject })

            // A mail deleted on the server leaves the cache with the next full refresh.
            server.greenMail().managers.imapHostManager.getFolder(server.greenMail().userManager.getUser(USER), "INBOX").apply {
                // Flagging as deleted and expunging removes Team lunch from the server's INBOX.
                messages.first { it.mimeMessage.subject == "Team lunch" }.setFlag(Flags.Flag.DELETED, true)
                expunge()
            }
            // A null cursor with limit 30 covers the whole folder, so the result carries the
            // complete set of server uids.
            val refreshed = MailTestHost.awaitSuspend { sync.refreshMessages(key, "INBOX", null, 30) }
            // Cached mails whose uid is missing from that set are removed; exactly one is removed
            // here.
            assertEquals(1, cache.deleteMissingMessages(key, "INBOX", refreshed.completeServerUids!!))
            assertEquals(listOf("Holiday plan", "Budget 2027"), cache.loadMessages(key, "INBOX").messages.map { it.subject })

            // The message cleaner's clear is a suspend call, hence runBlocking inside this
            // non-coroutine test.
            runBlocking { storage.cleanupAdapters().messageCleaner.clear(key) }
            assertTrue(cache.loadMessages(key, "INBOX").messages.isEmpty())
        }
        // Another host user has a cache of their own.
        EmailLocalStorage.open(context, EmailHostIdentity("u-2002", "7")).use { other ->
            assertTrue(other.cacheStore.loadFolders(key).isEmpty())
        }
    }

    private companion object {
        const val USER = "alice@steadywork.test"
    }
}
