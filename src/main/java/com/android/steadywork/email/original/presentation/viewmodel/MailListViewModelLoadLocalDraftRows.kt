package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.common.MyApplication
import com.android.steadywork.email.original.data.local.FailedMailStore

/** Loads the stored local drafts for the key's account and maps them to rows of the key's folder. */
internal fun MailListViewModel.loadLocalDraftRows(key: Triple<String, String, Long>): List<MailListRow> {
    // The account comes from the first part of the key and the folder from the second. Drafts that
    // map to null are skipped.
    return FailedMailStore.getInstance(MyApplication.instance).localDrafts(key.first).mapNotNull {
        it.toLocalFailedDraftRow(key.second)
    }
}
