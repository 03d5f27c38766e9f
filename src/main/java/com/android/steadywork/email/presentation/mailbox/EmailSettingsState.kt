package com.android.steadywork.email.presentation.mailbox

import com.android.steadywork.email.original.data.business.auth.WMailAccountListItem
import com.android.steadywork.email.original.data.mailcore.LinkedMail

/**
 * The account settings: the corporate mailboxes (with their load state), the linked third-party
 * mailboxes, and the one being reauthorized (automatically when [reauthorizationAutomatic]; signed in
 * again through the add form while [reauthorizationSignIn]).
 */
data class EmailSettingsState(
    val accounts: List<WMailAccountListItem> = emptyList(),
    val loading: Boolean = false,
    val failed: Boolean = false,
    val thirdPartyAccounts: List<LinkedMail> = emptyList(),
    val reauthorization: LinkedMail? = null,
    val reauthorizationAutomatic: Boolean = false,
    val thirdPartyOperationInProgress: Boolean = false,
    val serverThirdPartyAccountOrder: List<String> = emptyList(),
    val reauthorizationSignIn: Boolean = false,
)
