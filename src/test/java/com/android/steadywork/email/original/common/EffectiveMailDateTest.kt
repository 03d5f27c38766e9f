/*
 * effectiveMailDate uses the header date unless it is missing or later than the receipt date, then
 * uses the receipt date; it returns null only when both are null.
 */
package com.android.steadywork.email.original.common

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Date

class EffectiveMailDateTest {
    @Test
    fun headerDateUnlessMissingOrAfterReceipt() {
        val sent = Date(1_000_000L)
        val received = Date(2_000_000L)
        assertEquals(sent, effectiveMailDate(sent, received))
        assertEquals(received, effectiveMailDate(null, received))
        assertEquals(received, effectiveMailDate(Date(3_000_000L), received))
        assertEquals(sent, effectiveMailDate(sent, null))
        assertNull(effectiveMailDate(null, null))
    }
}
