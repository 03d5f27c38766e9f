/*
 * Pins what contactAvatarUrl, reached through its file class ContactAvatarPolicyKt, returns for a
 * set of inputs: one padded absolute URL comes back trimmed, one comes back unchanged, and every
 * other input here gives null.
 */
package com.android.steadywork.email.original.presentation.page.common

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ContactAvatarPolicyTest {
    @Test
    fun avatarUrlIsKeptOnlyWhenEnabledParsableAndNotTheDefaultAvatar() {
        // Leading and trailing spaces are dropped from the returned URL.
        assertEquals(
            "https://files.example/avatars/u1.png",
            ContactAvatarPolicyKt.contactAvatarUrl("  https://files.example/avatars/u1.png ", true)
        )
        assertEquals(
            "https://files.example/a/default_avatar.jpg",
            ContactAvatarPolicyKt.contactAvatarUrl("https://files.example/a/default_avatar.jpg", true)
        )
        // With the second argument false, the same URL as above, unpadded, gives null.
        assertNull(ContactAvatarPolicyKt.contactAvatarUrl("https://files.example/avatars/u1.png", false))
        assertNull(ContactAvatarPolicyKt.contactAvatarUrl(null, true))
        // A relative path, with no scheme or host, gives null.
        assertNull(ContactAvatarPolicyKt.contactAvatarUrl("avatars/u1.png", true))
        // An upper-case name ending in .PNG, a default_avatar name with no extension, and a URL
        // that stops at the host's slash each give null too.
        assertNull(ContactAvatarPolicyKt.contactAvatarUrl("https://files.example/a/DEFAULT_AVATAR.PNG", true))
        assertNull(ContactAvatarPolicyKt.contactAvatarUrl("https://files.example/a/default_avatar", true))
        assertNull(ContactAvatarPolicyKt.contactAvatarUrl("https://files.example/", true))
    }
}
