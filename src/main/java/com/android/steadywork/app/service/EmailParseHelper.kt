/*
 * Stores and reads each email's HTML body and attachments under filesDir/sw_email/<emailId>, and
 * keeps every caller-supplied name inside its own directory by comparing canonical paths. Two
 * standalone helpers trim HTML text and Base64-encode a file.
 */
package com.android.steadywork.app.service

import android.content.Context
import android.util.Base64
import java.io.File
import java.io.FileInputStream
import kotlin.io.use
import kotlin.text.Charsets

object EmailParseHelper {
    /**
     * filter html
     */
    @JvmStatic
    fun filterHTMLForMessage(text: String?): String {
        // contains is case-sensitive while indexOf ignores case. For "<html>a</html>xyz", indexOf
        // gives 8 and substring(0, 15) keeps the closing tag and drops "xyz". Null input, or text
        // without a lowercase "html", yields "<div></div>".
        if ((text != null) && text.contains("html")) {
            val htmlHeaderPos = text.indexOf("</html>",0,true)
            if (htmlHeaderPos != -1) {
                return text.substring(0, htmlHeaderPos + 7)
            } else {
                return text
            }
        } else {
            return "<div></div>"
        }
    }

    /**
     * Convert file to base 64
     */
    @JvmStatic
    fun fileToBase64(file: File): String? {
        try {
            val inputFile = FileInputStream(file)
            // The buffer is sized from file.length(), and NO_WRAP produces a single line. Any
            // exception is printed and the function returns null.
            val buffer = ByteArray(file.length().toInt())
            inputFile.use { it.read(buffer) }
            return Base64.encodeToString(buffer, Base64.NO_WRAP)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Canonical paths resolve ".." and symlinks. The appended separator rejects a sibling that
     * shares the prefix, such as /x/html2/a against base /x/html, and it also rejects the base
     * itself. The function throws IllegalArgumentException.
     */
    private fun requireInside(base: File, target: File): File {
        val basePath = base.canonicalPath
        if (!target.canonicalPath.startsWith(basePath + File.separator)) {
            throw IllegalArgumentException("Invalid file name: ${target.name}")
        }
        return target
    }

    @JvmStatic
    fun saveEmailHtmlToFile(context: Context, emailId: Long, fileName: String, html: String): String {
        // Creates the directory when needed, overwrites any existing file as UTF-8 and returns its
        // absolute path.
        val directory = File(context.filesDir, "sw_email/$emailId/html")
        if (!directory.exists()) {
            directory.mkdirs()
        }
        val file = requireInside(directory, File(directory, fileName))
        file.writeText(html, Charsets.UTF_8)
        return file.absolutePath
    }

    @JvmStatic
    fun saveAttachmentToFile(context: Context,emailId: Long, uniqueID: String, fileName: String, bytes: ByteArray): File {
        val attachmentRoot = File(context.filesDir, "sw_email/$emailId/attachment")
        // Two checks are made: uniqueID must stay inside the attachment root, then fileName must
        // stay inside that uniqueID directory.
        val directory = requireInside(attachmentRoot, File(attachmentRoot, uniqueID))
        if (!directory.exists()) {
            directory.mkdirs()
        }
        val file = requireInside(directory, File(directory, fileName))
        file.outputStream().use { it.write(bytes) }
        return file
    }

    @JvmStatic
    fun loadHtmlFromFile(context: Context, emailId: Long, path: String): String? {
        val directory = File(context.filesDir, "sw_email/$emailId/html")
        if (!directory.exists()) {
            directory.mkdirs()
        }
        val file = File(directory, path)
        // Unlike the save paths, an escaping name gives null instead of an exception, as does a
        // missing file.
        if (!file.canonicalPath.startsWith(directory.canonicalPath + File.separator)) return null
        if (file.exists()) return file.readText(Charsets.UTF_8)
        return null
    }

    @JvmStatic
    fun loadAttachmentFile(context: Context, emailId: Long, uniqueID: String, fileName: String): File {
        val attachmentRoot = File(context.filesDir, "sw_email/$emailId/attachment")
        val directory = requireInside(attachmentRoot, File(attachmentRoot, uniqueID))
        if (!directory.exists()) {
            directory.mkdirs()
        }
        // The returned File may not exist yet. Only its directories are created.
        return requireInside(directory, File(directory, fileName))
    }
}
