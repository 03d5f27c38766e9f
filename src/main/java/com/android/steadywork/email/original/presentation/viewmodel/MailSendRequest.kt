/*
 * Bundles a provider, a sender, the recipients and the prepared message bytes for one send.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.domain.model.EmailProvider
import com.libmailcore.Address

/**
 * The generated equals and hashCode compare data by array identity, not by content.
 */
data class MailSendRequest(
    val provider: EmailProvider,
    val from: Address,
    val recipients: List<Address>,
    val data: ByteArray,
    val saveToSent: Boolean = true
)
