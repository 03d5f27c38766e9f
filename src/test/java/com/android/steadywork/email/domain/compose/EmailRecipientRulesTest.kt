package com.android.steadywork.email.domain.compose

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class EmailRecipientRulesTest {
    private fun valid(address: String) = EmailRecipientRules.isValid(EmailAddress(null, address))

    @Test
    fun recipientsNeedOneAddressWithADottedDomain() {
        assertTrue(valid(" first.last+tag@mail.example.com "))
        assertFalse(valid("Alice <alice@example.com>"))
        assertFalse(valid("alice@localhost"))
        assertFalse(valid("alice..b@example.com"))
        assertFalse(valid("alice@-example.com"))
        assertFalse(valid("a@b@example.com"))
        assertFalse(valid("x".repeat(65) + "@example.com"))
        assertEquals("alice@example.com", EmailRecipientRules.normalize("  Alice@Example.COM "))
    }
}
