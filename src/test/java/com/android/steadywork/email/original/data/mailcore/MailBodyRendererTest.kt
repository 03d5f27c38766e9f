/*
 * Feeds hand-written MIME messages to MessageParser and checks how MailBodyRenderer turns them
 * into list HTML, detail HTML, plain text and a preview. It also covers embedding cid-referenced
 * inline images, decoding a quoted-printable part found inside an outer part, and reading remote
 * attachment metadata. That metadata comes either from a header or from an HTML block built by
 * AttachmentHtmlGenerator.
 */
package com.android.steadywork.email.original.data.mailcore

import com.libmailcore.MessageParser
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MailBodyRendererTest {

    /**
     * Lines are joined with CRLF, the line ending MIME uses, so the headers, the blank separator
     * line and the body parse as in a received message.
     */
    private fun parse(vararg lines: String) = MessageParser.messageParserWithData(lines.joinToString("\r\n").toByteArray())

    private val head = arrayOf("From: alice@steadywork.test", "To: bob@steadywork.test", "Subject: Test", "MIME-Version: 1.0")

    @Test
    fun plainTextIsEscapedAndKeepsItsLineBreaks() {
        val parser = parse(*head, "Content-Type: text/plain; charset=utf-8", "", "Tom & Jerry <friends>", "Second line")

        // The list body escapes the text and wraps it in a pre-wrap div that keeps the raw CRLF.
        // The detail body turns the line feed into a br tag after the CR. The plain-text body
        // returns the unescaped characters, which may still include a CR.
        assertEquals("<div style=\"white-space: pre-wrap;\">Tom &amp; Jerry &lt;friends&gt;\r\nSecond line</div>", MailBodyRenderer.renderHtmlBody(parser))
        assertTrue(MailBodyRenderer.renderDetailHtmlBody(parser)!!.contains("Tom &amp; Jerry &lt;friends&gt;\r<br>Second line"))
        assertEquals("Tom & Jerry <friends>\nSecond line", MailBodyRenderer.renderPlainTextBody(parser).replace("\r", ""))
    }

    @Test
    fun htmlBodiesBecomeReadableText() {
        val parser = parse(
            *head, "Content-Type: text/html; charset=utf-8", "",
            "<html><body><!--[if mso]><style>td{}</style><![endif]--><p>Hello <b>world</b></p><script>x()</script></body></html>",
        )
        // Conditional comments, tags and script content are all dropped. The plain-text result may
        // carry surrounding whitespace, but the preview must match exactly.
        assertEquals("Hello world", MailBodyRenderer.renderPlainTextBody(parser).trim())
        assertEquals("Hello world", MailBodyRenderer.renderPreviewText(parser))
    }

    @Test
    fun inlineImagesAreEmbeddedAndNotListedAsAttachments() {
        val png = Base64.getEncoder().encodeToString(byteArrayOf(-119, 80, 78, 71, 1, 2, 3))
        val parser = parse(
            *head, "Content-Type: multipart/related; boundary=\"rel\"", "",
            "--rel", "Content-Type: text/html; charset=utf-8", "",
            "<p>Logo: <img src=\"cid:logo@steadywork\"></p>",
            "--rel", "Content-Type: image/png", "Content-Transfer-Encoding: base64", "Content-ID: <logo@steadywork>",
            "Content-Disposition: inline; filename=\"logo.png\"", "", png,
            "--rel--",
        )
        // Each cid reference becomes a data URI holding the part's content type and Base64 body. A
        // part used this way is not listed as an attachment even though its disposition names a
        // file.
        val html = MailBodyRenderer.replaceInlineResources(parser, MailBodyRenderer.renderDetailHtmlBody(parser))!!

        assertTrue(html.contains("src=\"data:image/png;base64,$png\""))
        assertFalse(html.contains("cid:"))
        assertTrue(MailBodyRenderer.resolveAttachmentMetadata(parser).isEmpty())
    }

    @Test
    fun aQuotedPrintableArtifactIsDecoded() {
        // The second outer part's body is itself the text of a multipart/alternative message. The
        // expected string shows that the renderer parses that text again and decodes its
        // quoted-printable line as UTF-8.
        val parser = parse(
            *head, "Content-Type: multipart/mixed; boundary=\"outer\"", "",
            "--outer", "Content-Type: text/plain", "", "",
            "--outer", "Content-Type: text/plain; charset=utf-8", "",
            "Content-Type: multipart/alternative; boundary=\"inner\"", "",
            "--inner", "Content-Type: text/plain; charset=utf-8", "Content-Transfer-Encoding: quoted-printable", "",
            "Caf=C3=A9 au lait =E2=80=94 10=3D10",
            "--inner--",
            "--outer--",
        )
        assertEquals("Café au lait — 10=10", MailBodyRenderer.renderPlainTextBody(parser))
    }

    @Test
    fun remoteAttachmentsAreReadFromTheHeaderAndTheBody() {
        val json = """[{"name":"plan+v2.pdf","url":"https://files.test/a/plan.pdf","size":2048}]"""
        // The same JSON is given once Base64-encoded behind a base64: prefix and once as-is. Both
        // forms must yield one attachment whose name keeps the plus sign.
        val encoded = parse(*head, "X-WMail-Attachments: base64:" + Base64.getEncoder().encodeToString(json.toByteArray()), "Content-Type: text/plain", "", "x")
        val raw = parse(*head, "X-WMail-Attachments: $json", "Content-Type: text/plain", "", "x")
        listOf(encoded, raw).forEach { parser ->
            val attachment = MailBodyRenderer.resolveAttachmentMetadata(parser).single()
            assertEquals("plan+v2.pdf", attachment.fileName)
            assertEquals(2048L, attachment.decodedSize)
            assertTrue(attachment.isLargeAttachment)
        }

        val block = AttachmentHtmlGenerator.makeHTML(listOf(AttachmentHtmlGenerator.AttachmentItem("https://files.test/b/q&a.zip", "4096", "Q&A.zip")))
        // The generated block is appended after ordinary HTML. Extraction must return the name and
        // URL with the ampersand unescaped and the size string as a number.
        val fromBody = MailBodyRenderer.extractRemoteAttachmentMetadata("<p>See below</p>$block").single()
        assertEquals("Q&A.zip", fromBody.fileName)
        assertEquals("https://files.test/b/q&a.zip", fromBody.remoteUrl)
        assertEquals(4096L, fromBody.decodedSize)
    }
}
