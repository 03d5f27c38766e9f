/*
 * Builds the localized "moved to folder" message by putting a folder label into the {folder}
 * placeholder.
 */
package com.android.steadywork.email.original.presentation.page.common

import com.android.steadywork.email.original.common.LanguageManager

fun mailMovedToFolderMessage(
    folderName: String,
    bracketFolder: Boolean = true
): String {
    // Brackets are added only outside English; for example, Archive becomes 【Archive】.
    val folderLabel = if (bracketFolder && LanguageManager.currentLanguageCode() != "en") {
        "【$folderName】"
    } else {
        folderName
    }
    return LanguageManager.text("mail.detail.move_success")
        .replace("{folder}", folderLabel)
}
