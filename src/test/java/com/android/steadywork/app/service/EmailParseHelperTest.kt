/*
 * Checks that EmailParseHelper stores a mail's HTML under the app's files folder in sw_email/<mail
 * id>/html and reads it back by name, and that it refuses names that climb out of that folder.
 */
package com.android.steadywork.app.service

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EmailParseHelperTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun savesHtmlUnderFilesDirAndReadsItBack() {
        val path = EmailParseHelper.saveEmailHtmlToFile(context, 7L, "body.html", "<p>hello</p>")
        assertTrue(path.startsWith(File(context.filesDir, "sw_email/7/html").absolutePath))
        assertEquals("<p>hello</p>", EmailParseHelper.loadHtmlFromFile(context, 7L, "body.html"))
        // A name that climbs into mail 8's folder reads as null rather than as that file.
        assertNull(EmailParseHelper.loadHtmlFromFile(context, 7L, "../../8/html/body.html"))
    }

    @Test(expected = IllegalArgumentException::class)
    fun refusesAnAttachmentNameThatLeavesItsFolder() {
        // An attachment name that climbs out of its folder makes the save throw
        // IllegalArgumentException.
        EmailParseHelper.saveAttachmentToFile(context, 7L, "a1", "../../x.bin", byteArrayOf(1))
    }
}
