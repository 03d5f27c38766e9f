package com.android.steadywork.email.original.presentation.page.mailsend

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.isToggleable
import com.android.steadywork.email.original.data.business.directory.WMailMailGroup
import com.android.steadywork.email.original.data.business.directory.WMailOrgUserTreeData
import com.android.steadywork.email.original.data.business.directory.WMailOrgUserTreeNode
import com.android.steadywork.email.original.presentation.page.EmailPageRule
import com.android.steadywork.email.original.presentation.page.contacts.ContactUiModel
import com.android.steadywork.email.original.presentation.page.contacts.toContactDirectoryUiState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContactPickerPageTest {
    private val compose = EmailPageRule.create()

    @get:Rule
    val rules: TestRule = EmailPageRule.around(compose)

    private fun person(id: Long, name: String, email: String) =
        WMailOrgUserTreeNode(id = id, nodeType = 2, name = name, email = email, tenantId = 7)

    @Test
    fun companyDepartmentAndSearchSelectionsAreConfirmed() {
        val directory = WMailOrgUserTreeData(
            treeNodes = listOf(
                WMailOrgUserTreeNode(
                    id = 1, nodeType = 0, name = "Acme", tenantId = 7,
                    children = listOf(
                        WMailOrgUserTreeNode(
                            id = 2, nodeType = 1, name = "Sales", tenantId = 7,
                            children = listOf(person(3, "Alice", "alice@acme.test"), person(4, "Bob", "bob@acme.test")),
                        ),
                        person(5, "Carol", "carol@acme.test"),
                    ),
                ),
            ),
            mailGroups = listOf(WMailMailGroup(id = 9, tenantId = 7, groupAddress = "all@acme.test", groupName = "Everyone")),
        ).toContactDirectoryUiState().copy(
            personalContacts = listOf(ContactUiModel("p-1", "Zed", "zed@home.test", 0, contactSource = 2)),
        )
        var confirmed: List<String>? = null
        compose.setContent {
            ContactPickerPage(
                directory = directory,
                loading = false,
                showRetry = false,
                onRetry = {},
                initialSelectedEmails = emptyList(),
                excludedEmails = emptyList(),
                requiredEmails = listOf("carol@acme.test"),
                onBack = {},
                onConfirm = { confirmed = it },
            )
        }
        // Home: the company and the personal contacts.
        compose.onNodeWithText("Zed").assertIsDisplayed()
        compose.onNodeWithText("Acme").performClick()
        // In the company: its department, its mail groups entry and the person directly in it.
        compose.onNodeWithText("Sales").assertIsDisplayed()
        compose.onNodeWithText("Mail groups").assertIsDisplayed()
        compose.onNodeWithText("Carol").assertIsDisplayed()
        compose.onNodeWithText("Sales").performClick()
        compose.onNodeWithText("Bob").assertIsDisplayed()
        compose.onNodeWithText("Select all").performClick()
        compose.onNodeWithText("OK (2)").assertIsDisplayed()
        compose.onNodeWithContentDescription("Back").performClick()
        compose.onNodeWithContentDescription("Back").performClick()
        compose.onNodeWithText("Search name or e-mail").performTextInput("zed")
        compose.onNodeWithText("zed@home.test").assertIsDisplayed()
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("OK (3)").performClick()
        assertEquals(listOf("alice@acme.test", "bob@acme.test", "zed@home.test"), confirmed)
    }
}
