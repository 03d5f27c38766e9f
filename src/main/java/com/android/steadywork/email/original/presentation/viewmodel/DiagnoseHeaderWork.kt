/*
 * Decodes the fetched message's main headers and logs its subject with the folder and uid, then
 * hands the raw data to the view model's header format check.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import android.util.Log
import com.android.steadywork.email.original.data.mailcore.MailDisplayTextResolver
import com.libmailcore.IMAPFetchContentOperation

class DiagnoseHeaderWork(
    private val operation: IMAPFetchContentOperation,
    private val folderPath: String,
    private val uid: Long,
    private val viewModel: MailListViewModel,
) {
    suspend fun run() {
        val data = operation.data()
        val headers = MailDisplayTextResolver.decodeMainHeaders(data)
        // Line breaks become spaces and the text is capped at 200 characters, which keeps the log
        // entry on one line; a null subject logs as empty.
        val headerSummary = headers.subject.orEmpty()
            .replace('\n', ' ')
            .replace('\r', ' ')
            .take(200)
        Log.i(
            "MailListViewModel",
            "IMAP mail diagnostic: folder=$folderPath uid=$uid subject=$headerSummary error=${"MailCore ".trim()} ${"ErrorParse".trim()}",
        )
        viewModel.diagnoseRawHeaderFormat(folderPath, uid, data)
    }
}
