/*
 * Adapts the view model's activateValidatedAccount call into a plain no-argument callback.
 */
package com.android.steadywork.email.presentation.mailbox

private class ActivateValidatedAccountAction(
    private val viewModel: EmailSettingsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.activateValidatedAccount()
    }
}
