/*
 * Data holder for one mail account: address, provider key, and active, credential and auth-expired
 * flags.
 */
package com.android.steadywork.email.original.presentation.viewmodel

data class ManagedMailAccount(
    val email: String,
    val providerKey: String,
    val isActive: Boolean,
    val credentialAvailable: Boolean,
    val authExpired: Boolean = false,
)
