/*
 * Checks that linked mailboxes are kept across a second getInstance call for the same account key,
 * with their credentials sealed. The host key store is installed and the application is
 * initialized with an account key before any store is made. The test then adds two mailboxes,
 * activates one, updates the other and marks an expiry. It reads all of this back, scans the
 * preference files for plain credential text, and finally clears the active mailbox, deletes one
 * and checks that another account key has no existing store.
 */
package com.android.steadywork.email.original.data.local

import com.android.steadywork.email.original.common.MyApplication
import com.android.steadywork.email.original.data.mailcore.LinkedMail
import host.HostKeyStore
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LinkedMailStoreTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun linkedMailboxesAreKeptWithSealedCredentials() {
        HostKeyStore.install()
        MyApplication.initialize(context, "corporate:u-1001:7")
        val store = LinkedMailStore.getInstance(context)
        store.add(LinkedMail("carol@qq.test", "qq-auth-code", "QQ", "imap.qq.test", 993, "smtp.qq.test", 465))
        store.add(LinkedMail("dave@163.test", "163-auth-code", "NETEASE_163"))
        // Adding an address that differs from an existing one only in letter case must fail, so
        // addresses are matched case-insensitively, as activate and delete also show.
        assertTrue(runCatching { store.add(LinkedMail("CAROL@qq.test", "other", "QQ")) }.isFailure)

        assertTrue(store.activate("Carol@QQ.test"))
        assertFalse(store.activate("nobody@qq.test"))
        store.save(store.find("dave@163.test")!!.copy(mark = "renewed"), false)
        store.setAuthExpired("carol@qq.test", true)

        val again = LinkedMailStore.getInstance(context)
        assertEquals(listOf("carol@qq.test", "dave@163.test"), again.all().map { it.mail })
        assertEquals("carol@qq.test", again.active()?.mail)
        assertEquals("qq-auth-code", again.find("carol@qq.test")?.mark)
        assertEquals("renewed", again.find("dave@163.test")?.mark)
        assertTrue(again.find("carol@qq.test")!!.authExpired)
        // No credential is written in the clear.
        val kept = File(context.dataDir, "shared_prefs").listFiles()!!.filter { it.name.startsWith("email_linked_mail_") }
        // The check fails on an empty listing, and it searches each prefixed file for both the
        // original mark and the updated one.
        assertTrue(kept.isNotEmpty() && kept.none { it.readText().contains("auth-code") || it.readText().contains("renewed") })

        again.selectCorporateAccount()
        assertNull(again.active())
        assertEquals("dave@163.test", again.delete("DAVE@163.test").mail)
        assertEquals(listOf("carol@qq.test"), again.all().map { it.mail })
        assertNull(LinkedMailStore.existingInstance(context, "corporate:u-2002:7"))
    }
}
