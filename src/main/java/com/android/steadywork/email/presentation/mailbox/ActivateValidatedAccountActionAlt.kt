/*
 * Private no-argument callback that forwards each invocation to the view model's
 * activateValidatedAccount.
 */
package com.android.steadywork.email.presentation.mailbox

private class ActivateValidatedAccountActionAlt(
    private val viewModel: EmailSettingsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.activateValidatedAccount()
    }
}
