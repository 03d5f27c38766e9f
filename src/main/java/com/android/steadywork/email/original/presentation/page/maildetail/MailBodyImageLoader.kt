package com.android.steadywork.email.original.presentation.page.maildetail

import android.util.Base64
import com.android.steadywork.email.original.data.file.FileComponent
import java.io.File
import java.net.URL

/** Fetches a mail body image (a data: URI, a file-server link or a web address) into a file; throws on failure. */
object MailBodyImageLoader {
    fun load(url: String, target: File) {
        val bytes = when {
            url.startsWith("data:") -> Base64.decode(url.substringAfter(','), Base64.DEFAULT)
            FileComponent.hasDownloadAccess() && FileComponent.isDownloadUrl(url) ->
                FileComponent.executeDownload(url).use { response ->
                    check(response.isSuccessful) { "HTTP ${response.code}" }
                    checkNotNull(response.body).bytes()
                }
            else -> URL(url).openStream().use { it.readBytes() }
        }
        target.parentFile?.mkdirs()
        target.writeBytes(bytes)
    }
}
