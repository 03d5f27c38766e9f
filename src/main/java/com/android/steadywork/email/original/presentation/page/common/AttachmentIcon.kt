/*
 * Maps a file name to an attachment icon asset path, choosing the icon by the name's lower-cased
 * extension.
 */
package com.android.steadywork.email.original.presentation.page.common

import java.util.Locale

/** The image asset of an attachment's file type, by its extension. */
fun attachmentIcon(fileName: String): String {
    // Only the text after the last dot counts, and a name without a dot yields an empty extension.
    // E.g. "Report.PDF" gives pdf, and "archive.tar.gz" gives gz, so zip.
    val type = when (fileName.substringAfterLast('.', "").lowercase(Locale.ROOT)) {
        "pdf" -> "pdf"
        "doc", "docx", "rtf", "odt", "pages" -> "word"
        "xls", "xlsx", "csv", "ods", "numbers" -> "excel"
        "ppt", "pptx", "odp", "key" -> "ppt"
        "png", "jpg", "jpeg", "gif", "bmp", "webp", "heic", "svg" -> "image"
        "zip", "rar", "7z", "tar", "gz" -> "zip"
        "txt", "log", "md", "eml" -> "txt"
        "mp4", "mov", "avi", "mkv", "3gp" -> "video"
        "mp3", "wav", "aac", "m4a", "amr" -> "audio"
        else -> "other"
    }
    // Every name yields a path; unknown or missing extensions fall to "other".
    return "attachment/wmail_file_$type.png"
}
