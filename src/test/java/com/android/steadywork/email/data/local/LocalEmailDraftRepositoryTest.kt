/*
 * Tests the draft repository and draft attachment files in EmailLocalStorage for one owner and
 * account. Saving uses revisions: the caller passes the revision it last saw (0 for a new draft)
 * and gets back the next one. Saves or deletes against a revision that isn't current throw
 * EmailDraftRevisionConflictException. A second open shows drafts persist, and the cleanup
 * adapters remove both drafts and attachment files.
 */
package com.android.steadywork.email.data.local

import com.android.steadywork.email.api.EmailAccountKey
import com.android.steadywork.email.api.EmailHostIdentity
import com.android.steadywork.email.domain.draft.EmailDraftAttachmentRef
import com.android.steadywork.email.domain.draft.EmailDraftContent
import com.android.steadywork.email.domain.draft.EmailDraftRevisionConflictException
import host.HostKeyStore
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocalEmailDraftRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val owner = EmailHostIdentity("u-1001", "7")
    private val key = EmailAccountKey("corporate:alice")

    @Test
    fun draftsAreSavedListedAndDeletedByRevision() = runBlocking {
        HostKeyStore.install()
        // The attachment file lives under noBackupFilesDir/email/attachments and is written first,
        // so a draft naming asset-1 can be saved.
        val attachment = File(context.noBackupFilesDir, "email/attachments")
            .let { EmailDraftAttachmentFiles(it).file(owner, key, "asset-1") }
            .apply { parentFile!!.mkdirs(); writeText("plan") }
        EmailLocalStorage.open(context, owner).use { storage ->
            val drafts = storage.drafts.repository
            // A new draft saved with revision 0 comes back at revision 1.
            val first = drafts.save(key, "d1", EmailDraftContent(to = listOf("bob@steadywork.test"), subject = "Plan"), 0L)
            assertEquals(1L, first.revision)
            // Saving on revision 1 gives revision 2, and createdAtMillis keeps the first save's
            // value.
            val second = drafts.save(key, "d1", first.content.copy(body = "Draft body", attachments = listOf(EmailDraftAttachmentRef("asset-1", "plan.txt"))), 1L)
            assertEquals(2L, second.revision)
            assertEquals(first.createdAtMillis, second.createdAtMillis)
            drafts.save(key, "d2", EmailDraftContent(subject = "Other"), 0L)

            // A save or delete against an older revision is refused.
            assertTrue(runCatching { drafts.save(key, "d1", EmailDraftContent(subject = "Stale"), 1L) }.exceptionOrNull() is EmailDraftRevisionConflictException)
            // d2 is at revision 1, so deleting it with revision 5 conflicts.
            assertTrue(runCatching { drafts.delete(key, "d2", 5L) }.exceptionOrNull() is EmailDraftRevisionConflictException)
            // An attachment without its file can't be saved.
            assertTrue(runCatching { drafts.save(key, "d3", EmailDraftContent(attachments = listOf(EmailDraftAttachmentRef("gone"))), 0L) }.isFailure)

            // d3's failed save left nothing behind, so only d1 and d2 are listed.
            assertEquals(setOf("d1", "d2"), drafts.list(key).map { it.draftId }.toSet())
            // Only d1 refers to an attachment, so asset-1 is the only referenced asset id.
            assertEquals(setOf("asset-1"), drafts.referencedAssetIds(key))
            assertTrue(drafts.delete(key, "d2", 1L))
            // Deleting a draft that no longer exists returns false instead of throwing a conflict.
            assertFalse(drafts.delete(key, "d2", 0L))
        }

        EmailLocalStorage.open(context, owner).use { storage ->
            val kept = storage.drafts.repository.load(key, "d1")!!
            assertEquals("Draft body", kept.content.body)
            assertEquals(2L, kept.revision)
            assertNull(storage.drafts.repository.load(key, "d2"))

            val cleaners = storage.cleanupAdapters()
            cleaners.draftCleaner.clear(key)
            cleaners.attachmentCleaner.clear(key)
            assertTrue(storage.drafts.repository.list(key).isEmpty())
            // Clearing attachments deletes the file that was written at the start of the test.
            assertFalse(attachment.exists())
        }
    }
}
