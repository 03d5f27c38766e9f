package com.android.steadywork.email.api

import com.android.steadywork.email.original.data.business.auth.WMailAccountListItem

/** The selected corporate mailbox is disabled; it stays selected and is shown locked. */
class CorporateMailboxDisabledException(
    val account: WMailAccountListItem,
) : IllegalStateException("Corporate mailbox ${account.tenantEmailId} is disabled")
