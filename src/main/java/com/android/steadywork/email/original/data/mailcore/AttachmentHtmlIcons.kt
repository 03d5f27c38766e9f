package com.android.steadywork.email.original.data.mailcore

import java.util.Base64

/**
 * The icons of the remote attachment block (AttachmentHtmlGenerator) as data URIs: one plain solid
 * shape per file type, told apart by colour, and a down-pointing triangle for "download".
 */
object AttachmentHtmlIcons {
    private val fileTypeColors = linkedMapOf(
        "file_type_word" to "#2B579A",
        "file_type_excel" to "#217346",
        "file_type_ppt" to "#D24726",
        "file_type_pdf" to "#E53935",
        "file_type_txt" to "#607D8B",
        "file_type_zip" to "#8D6E63",
        "file_type_pic" to "#00897B",
        "file_type_video" to "#8E24AA",
        "file_type_audio" to "#D81B60",
        "file_type_unkown" to "#9E9E9E",
    )

    val map: Map<String, String> =
        fileTypeColors.mapValues { (_, color) ->
            svg("""<rect x="3" y="1" width="18" height="22" rx="2" fill="$color"/>""")
        } + ("download" to svg("""<path d="M4 8h16l-8 10z" fill="#6B7280"/>"""))

    private fun svg(shape: String): String {
        val document = """<svg xmlns="http://www.w3.org/2000/svg" width="24" height="24" viewBox="0 0 24 24">$shape</svg>"""
        return "data:image/svg+xml;base64," + Base64.getEncoder().encodeToString(document.toByteArray(Charsets.UTF_8))
    }
}
