/*
 * Extension that delegates account validation to the synchronizer's validateStoredAccounts.
 */
package com.android.steadywork.email.presentation.mailbox

internal suspend fun EmailAccountSynchronizer.validateAccounts() { validateStoredAccounts() }
