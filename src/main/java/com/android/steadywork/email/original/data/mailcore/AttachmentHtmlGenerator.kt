/*
 * Renders remote attachments as an HTML fragment for a mail body. makeHTML joins one makeRow table
 * per item inside a marked div. makeRow escapes each field, picks a file-type icon through
 * fileTypeIconKey and iconDataURI, and adds the shared download arrow. The public marker constants
 * are written onto the wrapper and onto every row, so the raw name, URL and size travel in data
 * attributes next to the visible layout.
 */
package com.android.steadywork.email.original.data.mailcore

/**
 * Builds the HTML block that lists remote attachments in a mail body.
 *
 * Output:
 * - A `<div id="emailkit-remote-attachments" data-emailkit-remote-attachments="1">`
 *   wrapper around the rows.
 * - One table per attachment. The file name doubles as the download
 *   anchor's visible text.
 * - All item fields (name / url / size) are HTML-escaped so their
 *   contents can't break the row layout.
 *
 * Icons are taken from `AttachmentHtmlIcons.map`, keyed by the
 * `file_type_*` name derived from the file extension.
 */
object AttachmentHtmlGenerator {
    /**
     * Every block and row carries these exact strings, so any code that reads the output back must
     * use the same values.
     */
    const val BLOCK_ID = "emailkit-remote-attachments"
    const val BLOCK_ATTRIBUTE = "data-emailkit-remote-attachments"
    const val ROW_ATTRIBUTE = "data-emailkit-attachment"
    const val FILENAME_ATTRIBUTE = "data-filename"
    const val URL_ATTRIBUTE = "data-url"
    const val SIZE_ATTRIBUTE = "data-size"

    /** One attachment row to render. `url` is the download link; `name` is the
     *  download filename (also the visible text); `size` is shown as given. */
    data class AttachmentItem(
        val url: String,
        val size: String,
        val name: String,
    )

    /**
     * Render the full `<div>` block for a list of attachments. Returns an
     * empty string if [items] is empty.
     */
    fun makeHTML(items: List<AttachmentItem>): String {
        /**
         * An empty list yields no wrapper at all, so appending the result to a body adds nothing.
         */
        if (items.isEmpty()) return ""
        val rows = items.joinToString("\n") { makeRow(it) }
        return """
        <div id="$BLOCK_ID" $BLOCK_ATTRIBUTE="1" style="margin-top:16px;font-family:-apple-system,BlinkMacSystemFont,'Segoe UI',Roboto,Helvetica,Arial,sans-serif;">
        $rows
        </div>
        """.trimIndent()
    }

    private fun makeRow(item: AttachmentItem): String {
        // The name is escaped twice in different ways: escapeHTML for the visible cell text here,
        // and escapeHTMLAttribute inline for data-filename, because only attribute values get
        // their single quotes escaped.
        val name = escapeHTML(item.name)
        val url = escapeHTMLAttribute(item.url)
        val size = escapeHTMLAttribute(item.size)
        // The icon is chosen from the unescaped name because only its extension matters; for
        // "Q&A.pdf" the key is file_type_pdf either way.
        val icon = iconDataURI(item.name)
        // If the icon map has no "download" entry, the arrow image gets an empty src instead of
        // failing.
        val arrow = AttachmentHtmlIcons.map["download"].orEmpty()
        // One <table> per attachment so each lives in its own bordered
        // row. File-name is the visible anchor text.
        return """
        <table role="presentation" cellpadding="0" cellspacing="0" border="0" width="100%" style="border-collapse:collapse;margin:0 0 12px 0;" $ROW_ATTRIBUTE="1" $FILENAME_ATTRIBUTE="${escapeHTMLAttribute(item.name)}" $URL_ATTRIBUTE="$url" $SIZE_ATTRIBUTE="$size">
          <tr>
            <td style="border:1px solid #E5E7EB;border-radius:8px;background:#FFFFFF;">
              <a href="$url" target="_blank" rel="noopener noreferrer" style="display:block;text-decoration:none;color:#1F2937;">
                <table role="presentation" cellpadding="0" cellspacing="0" border="0" width="100%" style="border-collapse:collapse;">
                  <tr>
                    <td width="24" valign="middle" style="padding:8px 0 8px 16px;width:24px;">
                      <img src="$icon" width="24" height="24" alt="" style="display:block;width:24px;height:24px;border:0;" />
                    </td>
                    <td valign="middle" style="padding:8px 12px;font-size:14px;line-height:21px;font-weight:500;color:#1F2937;word-break:break-all;">$name</td>
                    <td width="16" valign="middle" style="padding:8px 16px 8px 0;width:16px;">
                      <img src="$arrow" width="16" height="16" alt="" style="display:block;width:16px;height:16px;border:0;" />
                    </td>
                  </tr>
                </table>
              </a>
            </td>
          </tr>
        </table>
        """.trimIndent()
    }

    /**
     * Map a file name to the matching `file_type_*` icon key. Unknown
     * extensions fall back to `file_type_unkown`.
     */
    fun fileTypeIconKey(fileName: String): String {
        // Only the text after the last dot counts, lowercased: "Report.TAR.GZ" gives "gz" and so
        // file_type_zip. A name with no dot, or one ending in a dot, gives "" and falls to the
        // else branch.
        val ext = fileName.substringAfterLast('.', "").lowercase()
        return when (ext) {
            "doc", "docx" -> "file_type_word"
            "xls", "xlsx", "xlsm", "xlsb" -> "file_type_excel"
            "ppt", "pptx" -> "file_type_ppt"
            "pdf" -> "file_type_pdf"
            "txt", "md", "rtf" -> "file_type_txt"
            "zip", "rar", "7z", "tar", "gz" -> "file_type_zip"
            "png", "jpg", "jpeg", "gif", "bmp", "webp", "heic" -> "file_type_pic"
            "mp4", "mov", "avi", "mkv", "m4v" -> "file_type_video"
            "mp3", "wav", "aac", "flac", "m4a" -> "file_type_audio"
            else -> "file_type_unkown"
        }
    }

    private fun iconDataURI(fileName: String): String {
        val key = fileTypeIconKey(fileName)
        // There are two fallbacks: a key missing from the map uses the file_type_unkown icon, and
        // if that is also missing the src is empty.
        return AttachmentHtmlIcons.map[key] ?: AttachmentHtmlIcons.map["file_type_unkown"] ?: ""
    }

    /**
     * The ampersand must be replaced first; otherwise the "&" inside the "&lt;" produced for "a<b"
     * would become "&amp;lt;" and show literally.
     */
    private fun escapeHTML(value: String): String = value
        .replace("&", "&amp;")
        .replace("<", "&lt;")
        .replace(">", "&gt;")
        .replace("\"", "&quot;")

    // Attribute values additionally get their single quotes escaped.
    private fun escapeHTMLAttribute(value: String): String = escapeHTML(value).replace("'", "&#39;")
}
