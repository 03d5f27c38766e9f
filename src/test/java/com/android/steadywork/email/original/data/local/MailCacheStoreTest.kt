/*
 * Exercises the local message cache against a GreenMail server started for one user. setUp
 * activates that mailbox and mails it two plain messages. Each test then fetches the INBOX through
 * the mail-list IMAP session and writes the messages into the cache with saveBatch under one
 * account key. After that it reads, searches, moves, flags or prunes the cached rows. The last
 * test instead reopens the encrypted cache storage after the host key store has been reinstalled.
 */
package com.android.steadywork.email.original.data.local

import com.android.steadywork.email.MailTestHost
import com.android.steadywork.email.original.common.MyApplication
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.icegreen.greenmail.util.GreenMailUtil
import com.libmailcore.IndexSet
import host.HostKeyStore
import host.LocalMailServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MailCacheStoreTest {
    private lateinit var server: LocalMailServer

    @Before
    fun setUp() {
        server = MailTestHost.startServer(USER)
        MailTestHost.activateMailbox(server, USER)
        val smtp = server.greenMail().smtp.serverSetup
        GreenMailUtil.sendTextEmail(USER, PEER, "Budget 2027", "Numbers for next year", smtp)
        GreenMailUtil.sendTextEmail(USER, PEER, "Lunch", "Friday at noon?", smtp)
    }

    @After
    fun tearDown() {
        server.close()
    }

    /** The INBOX as the mail list fetches it: status first, then flags, headers and size by UID. */
    private fun fetchInbox(): List<com.libmailcore.IMAPMessage> {
        val session = MailSessionManager.mailListImapSession
        val info = session.folderInfoOperation(INBOX)
        MailTestHost.run(info)?.let { throw it }
        // The set covers every UID from 1 up to but excluding uidNext, so it includes the two
        // mails sent in setUp; a UID FETCH simply skips UIDs that have no message.
        val uids = IndexSet.indexSet().apply { (1 until info.info().uidNext()).forEach { addIndex(it) } }
        val fetch = session.fetchMessagesByUIDOperation(INBOX, 1539, uids)
        MailTestHost.run(fetch)?.let { throw it }
        return fetch.messages()
    }

    @Test
    fun syncedFolderIsReadBackSearchedAndPruned() {
        val store = MailCacheStore.getInstance(MyApplication.instance)
        val messages = fetchInbox()
        store.saveBatch(ACCOUNT, INBOX, messages, previews = messages.associate { it.uid() to "preview ${it.uid()}" })

        val cached = store.all(ACCOUNT, INBOX).sortedBy { it.uid }
        assertEquals(listOf("Budget 2027", "Lunch"), cached.map { it.subject })
        assertEquals(listOf(PEER, PEER), cached.map { it.senderMailbox })
        assertEquals(USER, cached.first().toImapMessage().header().to().single().mailbox())
        // A lowercase fragment finds a subject that begins with a capital, so matching ignores
        // case, and only one of the two cached subjects contains it.
        assertEquals(listOf("Budget 2027"), store.search(ACCOUNT, INBOX, "budg").map { it.subject })

        val lunch = cached.last().uid
        // The store-flags call on the second mail followed by an expunge, both on the main IMAP
        // session, takes that mail off the server while its cached row remains.
        MailTestHost.run(MailSessionManager.imapSession.storeFlagsByUIDOperation(INBOX, IndexSet.indexSetWithIndex(lunch), 0, 8))
        MailTestHost.run(MailSessionManager.imapSession.expungeOperation(INBOX))
        // The UIDs still on the server come from a fresh fetch. deleteMissingMessages drops this
        // folder's cached rows outside that set and returns how many it removed: one here.
        val serverUids = IndexSet.indexSet().apply { fetchInbox().forEach { addIndex(it.uid()) } }
        assertEquals(1, store.deleteMissingMessages(ACCOUNT, INBOX, serverUids))
        assertEquals(listOf("Budget 2027"), store.all(ACCOUNT, INBOX).map { it.subject })
    }

    @Test
    fun aMailMovedToJunkKeepsItsStateAndTrainingMark() {
        val store = MailCacheStore.getInstance(MyApplication.instance)
        val messages = fetchInbox()
        store.saveBatch(ACCOUNT, INBOX, messages)
        val lunch = messages.first { it.header().subject() == "Lunch" }
        // 1 or 4 gives 5, the value read back from the moved row, and starred(ACCOUNT) then lists
        // this mail.
        lunch.setFlags(1 or 4)
        store.updateMessageFlags(ACCOUNT, INBOX, lunch)

        // The row keeps its UID and flags under the destination folder. The training mark must
        // therefore be set on Junk, since INBOX no longer holds the row.
        store.moveMessage(ACCOUNT, INBOX, "Junk", lunch.uid())
        store.markTrainingSpamConfirmed(ACCOUNT, "Junk", lunch.uid())

        assertEquals(listOf("Budget 2027"), store.all(ACCOUNT, INBOX).map { it.subject })
        val moved = store.find(ACCOUNT, "Junk", lunch.uid())!!
        assertEquals(5, moved.flags)
        assertEquals(listOf("Lunch"), store.starred(ACCOUNT).map { it.subject })
        assertEquals(listOf("\$Junk"), moved.customFlags)
        assertEquals(listOf("Lunch"), store.search(ACCOUNT, "Junk", "lunch").map { it.subject })
        // Confirming ham replaces the junk mark instead of adding to it, so the list holds exactly
        // one training flag.
        store.markTrainingHamConfirmed(ACCOUNT, "Junk", lunch.uid())
        assertEquals(listOf("\$NotJunk"), store.find(ACCOUNT, "Junk", lunch.uid())!!.customFlags)
    }

    @Test
    fun aHeaderSyncKeepsTheCachedPreviews() {
        val store = MailCacheStore.getInstance(MyApplication.instance)
        val messages = fetchInbox()
        store.saveBatch(ACCOUNT, INBOX, messages, previews = messages.associate { it.uid() to "Preview of ${it.header().subject()}" })

        // This saveBatch passes no previews, and the assertion below requires the previews from
        // the first call to survive it.
        store.saveBatch(ACCOUNT, INBOX, fetchInbox())

        assertEquals(listOf("Preview of Budget 2027", "Preview of Lunch"), store.all(ACCOUNT, INBOX).sortedBy { it.uid }.map { it.preview })
    }

    @Test
    fun aCacheWhoseKeyStoreKeyWasLostIsRebuilt() {
        // Opens and closes the cache once, so an encrypted database and its sealed password exist
        // before the keys are lost.
        MailCacheStorage(MyApplication.instance).open().database.close()
        // The key store loses its keys (a reset or restored app data); the sealed password stays stored.
        HostKeyStore.install()

        // Even with its key gone, the cache must open again as an encrypted database.
        val reopened = MailCacheStorage(MyApplication.instance).open()
        assertTrue(reopened.usesEncryptedDatabase)
        reopened.database.close()
    }

    private companion object {
        const val USER = "alice@steadywork.test"
        const val PEER = "bob@steadywork.test"
        const val INBOX = "INBOX"
        const val ACCOUNT = "corporate:$USER"
    }
}
