/*
 * Renders ContactPickerPage on its own with a given directory of personal contacts. One test
 * covers search and selection through to onConfirm; the other covers how the letter index scrolls
 * the list. Content is set through the rule from EmailPageRule.create, and the chain built by
 * around is what JUnit runs.
 */
package com.android.steadywork.email.original.presentation.page.mailsend

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.isToggleable
import com.android.steadywork.email.original.presentation.page.EmailPageRule
import com.android.steadywork.email.original.presentation.page.contacts.ContactDirectoryUiState
import com.android.steadywork.email.original.presentation.page.contacts.ContactUiModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The picker's personal contacts. The app loads no personal contacts into the directory (its directory load gives the
 * organization trees and mail groups only), so no tap from the Mail tab reaches them: the page is given them here. The
 * company, its departments, mail groups and search are picked from the Mail tab in MailSinglePanePageTest.
 */
@RunWith(RobolectricTestRunner::class)
class ContactPickerPageTest {
    private val compose = EmailPageRule.create()

    @get:Rule
    val rules: TestRule = EmailPageRule.around(compose)

    @Test
    fun personalContactsAreListedAndFoundBySearch() {
        // A single personal contact, Zed, whose other arguments are given as they stand.
        val directory = ContactDirectoryUiState(
            personalContacts = listOf(ContactUiModel("p-1", "Zed", "zed@home.test", 0, contactSource = 2)),
        )
        // Set by onConfirm; it stays null if OK is never tapped.
        var confirmed: List<String>? = null
        compose.setContent {
            ContactPickerPage(
                directory = directory,
                loading = false,
                showRetry = false,
                onRetry = {},
                initialSelectedEmails = emptyList(),
                excludedEmails = emptyList(),
                requiredEmails = emptyList(),
                onBack = {},
                onConfirm = { confirmed = it },
            )
        }
        compose.onNodeWithText("Zed").assertIsDisplayed()
        // The search box is found by its placeholder text.
        compose.onNodeWithText("Search name or e-mail").performTextInput("zed")
        // The match shows its address.
        compose.onNodeWithText("zed@home.test").assertIsDisplayed()
        // Zed's row is the only toggleable node; onNode fails if none or more than one match.
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("OK (1)").performClick()
        // Confirming hands over the chosen addresses.
        assertEquals(listOf("zed@home.test"), confirmed)
    }

    @Test
    fun aTapOnTheIndexScrollsToTheLettersContacts() {
        // Seven names, six of them under A and B, so Zed is not on the first screen.
        val names = listOf("Aara", "Aino", "Aola", "Bara", "Bino", "Bola", "Zed")
        val directory = ContactDirectoryUiState(
            personalContacts = names.mapIndexed { i, name -> ContactUiModel("p-$i", name, "${name.lowercase()}@home.test", 0, contactSource = 2) },
        )
        compose.setContent {
            ContactPickerPage(
                directory = directory, loading = false, showRetry = false, onRetry = {},
                initialSelectedEmails = emptyList(), excludedEmails = emptyList(), requiredEmails = emptyList(),
                onBack = {}, onConfirm = {},
            )
        }
        // The list composes only what is on screen, so Zed doesn't exist before scrolling.
        compose.onNodeWithText("Zed").assertDoesNotExist()
        // Tapping Z in the index scrolls the list until Zed is composed and shown.
        compose.onNodeWithText("Z").performClick()
        compose.onNodeWithText("Zed").assertIsDisplayed()
    }
}
