/*
 * Imports the model's legacy password accounts into the store, using an empty list when that
 * source gives null.
 */
package com.android.steadywork.email.presentation.mailbox

import com.android.steadywork.email.api.EmailHostIdentity
import com.android.steadywork.email.api.MailboxPasswordRequiredException
import com.android.steadywork.email.original.common.MyApplication
import com.android.steadywork.email.original.data.local.LinkedMailStore

internal suspend fun importLegacyMailboxAccounts(
    model: EmailHomeViewModel,
    store: LinkedMailStore,
    identity: EmailHostIdentity,
    request: MailboxPasswordRequiredException,
    namespace: String,
) {
    importLegacyAccounts(
        model.passwordAccounts?.await()?.getOrNull().orEmpty(),
        store,
        {
            // The import continues only while the current identity, this same request instance and
            // the store namespace still match the values the call was given.
            model.gateway.currentIdentity() == identity &&
                model.passwordRequest === request &&
                MyApplication.accountStoreNamespace == namespace
        },
        {},
    )
}
