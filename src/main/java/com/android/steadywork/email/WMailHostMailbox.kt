/*
 * Choosing the corporate mailbox to open, and asking for its password when the backend still
 * needs it.
 */
package com.android.steadywork.email

import com.android.steadywork.email.api.CorporateMailboxMissingException
import com.android.steadywork.email.api.EmailBusinessException
import com.android.steadywork.email.api.MailboxPasswordRequiredException
import com.android.steadywork.email.original.data.business.auth.WMailAccountListItem

/**
 * Of the enterprise's mailboxes, the one the user chose now, else the one stored from the last
 * time (0 when none), else the first usable one (enabled, with an address), else the first.
 */
internal fun selectHostMailbox(
    data: List<WMailAccountListItem>,
    enterpriseId: Int,
    selectedTenantEmailId: Long?,
    storedSelected: Long,
): WMailAccountListItem {
    val mailboxes = data.filter { it.tenantId == enterpriseId }
    return selectedTenantEmailId?.let { id -> mailboxes.firstOrNull { it.tenantEmailId == id } }
        ?: mailboxes.firstOrNull { storedSelected > 0L && it.tenantEmailId == storedSelected }
        ?: mailboxes.firstOrNull { !it.isDisabled && !it.email.isNullOrBlank() }
        ?: mailboxes.firstOrNull()
        ?: throw CorporateMailboxMissingException()
}

/**
 * A mailbox whose password the backend does not hold yet can't be opened: the user is asked for
 * it, and the request sends it (encrypted) to the backend, which refuses a wrong one.
 */
internal suspend fun requireMailboxPasswordIfNeeded(
    selected: WMailAccountListItem,
    service: WMailAuthorizedLoginService,
    authorization: WMailHostAuthorization,
) {
    if (!selected.passwordRequired) return
    throw MailboxPasswordRequiredException(selected.email.orEmpty()) { password ->
        val response = service.initializeMailboxPassword(
            authorization.headers(),
            MailboxPasswordInitializeRequest(
                tenantEmailId = selected.tenantEmailId,
                passwordAuthCode = EmailPasswordCrypto.encryptFreshLoginPassword(password),
                encryptionVersion = EmailPasswordCrypto.ENCRYPTION_VERSION,
            ),
        )
        response.errorBody()?.close()
        val result = response.body()
        EmailBusinessException.throwIfKnownBusinessError(result?.code)
        check(response.isSuccessful && result != null && result.isSuccess) {
            "Mailbox password refused: http=${response.code()}, code=${result?.code}"
        }
    }
}
