/*
 * Removes a third-party account by email through the gateway, giving it the owner the caller
 * expects.
 */
package com.android.steadywork.email.presentation.mailbox

import com.android.steadywork.email.api.EmailHostIdentity

internal suspend fun removeAccountFromGateway(
    model: EmailHomeViewModel,
    expectedOwner: EmailHostIdentity,
    email: String,
) {
    model.gateway.removeThirdPartyAccount(expectedOwner, email)
}
