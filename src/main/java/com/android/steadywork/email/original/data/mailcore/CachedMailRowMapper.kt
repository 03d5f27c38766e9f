/*
 * Function object that turns a cached mail entry into a list row through
 * MailListCacheLoader.toMailListRow, usable wherever a (CachedMail) -> MailListRow is expected.
 */
package com.android.steadywork.email.original.data.mailcore

import com.android.steadywork.email.original.data.local.CachedMail
import com.android.steadywork.email.original.presentation.viewmodel.MailListCacheLoader
import com.android.steadywork.email.original.presentation.viewmodel.MailListRow

internal class CachedMailRowMapper : (CachedMail) -> MailListRow {
    override fun invoke(mail: CachedMail): MailListRow {
        return MailListCacheLoader.toMailListRow(mail)
    }
}
