/*
 * Renders a full-screen recipient picker where the user browses a contact directory by company and
 * department, searches it, and ticks people or whole groups before confirming. ContactPickerPage
 * keeps the query, the path of opened group keys and the selected addresses as saveable state, and
 * derives every list, the select-all target and the bottom avatar strip from them on each
 * recomposition. All address comparisons go through pickerEmailKey, and every selection change
 * goes through togglePickerEmails, which adds a group unless it is fully selected and otherwise
 * removes it while keeping required addresses. PickerCheckbox and PickerDirectoryEntry read the
 * same selected and excluded key sets to draw a tri-state box per person or group. Back presses
 * clear the query first, then step up the path, and only then call onBack.
 */
package com.android.steadywork.email.original.presentation.page.mailsend

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.presentation.page.common.AlphabetIndexOverlay
import com.android.steadywork.email.original.presentation.page.common.AssetImage
import com.android.steadywork.email.original.presentation.page.common.paletteAccentColor
import com.android.steadywork.email.original.presentation.page.common.paletteBackgroundColor
import com.android.steadywork.email.original.presentation.page.common.paletteIconColorFilter
import com.android.steadywork.email.original.presentation.page.common.paletteTextPrimaryColor
import com.android.steadywork.email.original.presentation.page.common.paletteTextSecondaryPlusColor
import com.android.steadywork.email.original.presentation.page.common.paletteTitleBarColor
import com.android.steadywork.email.original.presentation.page.contacts.ContactCompanyLogo
import com.android.steadywork.email.original.presentation.page.contacts.ContactDirectoryUiState
import com.android.steadywork.email.original.presentation.page.contacts.ContactUiModel
import com.android.steadywork.email.original.presentation.page.contacts.indexSection
import com.android.steadywork.email.original.presentation.page.contacts.sortedIndexContacts

import java.util.Locale

import kotlinx.coroutines.launch

/**
 * Shows the picker and reports the chosen addresses through onConfirm. The list shown depends on
 * three states: a non-blank query switches to flat search results, an empty path shows the home
 * level (companies plus personal contacts), and a non-empty path shows one department or its mail
 * groups entry. Addresses in excludedEmails are never listed or added; addresses in requiredEmails
 * are never removed by a toggle. initialSelectedEmails is read only when the saved state is first
 * created, so later changes to it are ignored.
 */
@Composable
fun ContactPickerPage(
    directory: ContactDirectoryUiState,
    loading: Boolean,
    showRetry: Boolean,
    onRetry: () -> Unit,
    initialSelectedEmails: List<String>,
    excludedEmails: List<String>,
    requiredEmails: List<String>,
    onBack: () -> Unit,
    onConfirm: (List<String>) -> Unit,
) {
    // Saved across configuration changes. A query of only spaces does not count as searching, but
    // back() still clears it before leaving the level.
    var query by rememberSaveable { mutableStateOf("") }
    val searching = query.isNotBlank()
    val keyboard = LocalSoftwareKeyboardController.current
    // Stack of opened group keys, deepest last. Each change assigns a new ArrayList rather than
    // mutating the old one, so the state sees a different value and recomposes.
    var path by rememberSaveable { mutableStateOf(arrayListOf<String>()) }
    var selected by rememberSaveable {
        // Duplicates that differ only in case or surrounding spaces are dropped here, keeping the
        // first spelling.
        mutableStateOf(initialSelectedEmails.distinctBy(::pickerEmailKey))
    }
    // Holds remembered state, such as the list scroll position, separately for each level so
    // returning to a level restores where it was.
    val pageStateHolder = rememberSaveableStateHolder()
    // These key sets are rebuilt on every recomposition and are the only form used for membership
    // checks.
    val excludedKeys = excludedEmails.map(::pickerEmailKey).toSet()
    val requiredKeys = requiredEmails.map(::pickerEmailKey).toSet()
    val selectedKeys = selected.map(::pickerEmailKey).toSet()
    // Recomputed only when a new directory object arrives.
    val contacts = remember(directory) { directory.pickerContacts() }
    val companies = remember(directory) { directory.pickerCompanies() }
    // Maps normalized address to contact; if two contacts share a key, associateBy keeps the last
    // one.
    val contactsByEmail = remember(contacts) { contacts.associateBy { pickerEmailKey(it.emailKey) } }
    // Selections that match a directory contact. Only these appear in the avatar strip and the
    // confirm count, while onConfirm still receives the whole selected list.
    val selectedInDirectory = selected.filter { contactsByEmail.containsKey(pickerEmailKey(it)) }
    // Every selectable directory contact; at the home level select-all works on this whole set,
    // not only on the personal contacts shown.
    val pickerContacts = contacts.filter { it.emailKey.isNotBlank() && pickerEmailKey(it.emailKey) !in excludedKeys }
    val currentGroupKey = path.lastOrNull()
    // The mail groups level is entered by pushing this fixed key on top of a department key.
    val inMailGroups = currentGroupKey == "mail-groups"
    // Inside the mail groups entry the owning department is the path element before it.
    val department = if (inMailGroups) {
        // For path [A, B, mail-groups] this yields B. If the key is the only element,
        // getOrNull(-1) gives null and no department is found.
        path.getOrNull(path.lastIndex - 1)
    } else {
        currentGroupKey
    }
    // Null at the home level, and also when the key does not match any department.
    val currentNode = department?.let(directory::findDepartment)
    val currentGroupContacts = department?.let { directory.pickerGroupContacts(it) }.orEmpty()
    // Decides whether a department level shows the extra mail groups entry; it is hidden when the
    // department has no group contacts.
    val showCurrentGroupContacts = !searching && !inMailGroups && currentGroupKey != null && currentGroupContacts.isNotEmpty()
    // Picks the people listed below the group entries. Search matches the trimmed query
    // case-insensitively against display name or address; the mail groups level lists the
    // department's group contacts; home lists personal contacts; otherwise the direct members of
    // the current node, falling back to the organization root when the key is unknown.
    val contactSolution = when {
        searching -> pickerContacts.filter { contact ->
            contact.displayName().contains(query.trim(), ignoreCase = true) ||
                contact.emailKey.contains(query.trim(), ignoreCase = true)
        }
        inMailGroups -> currentGroupContacts
        currentGroupKey == null -> directory.personalContacts
        else -> directory.directOrganizationContacts(currentNode ?: directory.organizationRoot)
    }.filter { it.emailKey.isNotBlank() && pickerEmailKey(it.emailKey) !in excludedKeys }
        .distinctBy { pickerEmailKey(it.emailKey) }
    // Sub-departments are listed only on a department level, never while searching, at home or
    // inside mail groups.
    val departments = if (!searching && !inMailGroups && currentGroupKey != null) {
        directory.directDepartments(currentNode ?: directory.organizationRoot)
    } else {
        emptyList()
    }

    // Unwinds one layer per press: a non-empty query is cleared and the keyboard hidden, else the
    // last path element is dropped, else the caller's onBack runs. The same function serves the
    // system back gesture and the title bar arrow.
    fun back() {
        if (query.isNotEmpty()) {
            query = ""
            keyboard?.hide()
            return
        }
        if (path.isNotEmpty()) {
            path = ArrayList(path.dropLast(1))
            return
        }
        onBack()
    }

    // Funnels every checkbox, row, select-all and avatar tap through the shared toggle rule with
    // the current required and excluded keys.
    fun toggle(emails: List<String>) {
        selected = togglePickerEmails(selected, emails, requiredKeys, excludedKeys)
    }

    // All addresses under a directory key, used both for a group's checkbox state and for what its
    // checkbox toggles.
    fun subtree(key: String): List<String> = directory.pickerDirectoryEmails(key)

    // Intercepts system back so it follows the same unwinding order as the on-screen arrow.
    BackHandler(onBack = ::back)

    // The address set the select-all button acts on, chosen per level: search results or mail
    // group members as listed, every directory contact at home, the whole subtree of a known
    // department, or all organization contacts when the key is not found.
    val visibleEmails = when {
        searching -> contactSolution.map { it.emailKey }
        inMailGroups -> contactSolution.map { it.emailKey }
        currentGroupKey == null -> pickerContacts.map { it.emailKey }
        currentNode != null -> subtree(currentGroupKey)
        else -> directory.organizationContacts.map { it.emailKey }
    }
    // Excluded addresses are removed again because subtree and organization lists are not filtered
    // above.
    val selectableKeys = visibleEmails.map(::pickerEmailKey).filter { it !in excludedKeys }.toSet()
    // False for an empty set, so the button label stays on select all and the button is disabled.
    val allSelected = selectableKeys.isNotEmpty() && selectableKeys.all { it in selectedKeys }

    val windowSize = currentWindowAdaptiveInfo()
    val density = LocalDensity.current
    // Inset sizes in pixels, used to paint the bars behind the system status and navigation areas.
    val topInset = WindowInsets.statusBars.getTop(density).toFloat()
    val bottomInset = WindowInsets.navigationBars.getBottom(density).toFloat()
    val titleBackground = paletteTitleBarColor()
    val contentBackground = pickerSurfaceColor()
    // Only a hinge that splits or covers the screen limits the layout; other hinges are ignored.
    val hinge = windowSize.windowPosture.hingeList.firstOrNull { it.isSeparating || it.isOccluding }
    // Window position of the padded page, needed because hinge bounds are in window coordinates.
    var pageOrigin by remember { mutableStateOf(Offset.Zero) }
    // drawBehind runs before systemBarsPadding in the chain, so it draws over the full window area
    // including the inset strips that the padding later leaves empty.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(paletteBackgroundColor())
            .drawBehind {
                // Paints the status bar strip with the title bar color so the top looks continuous
                // with the title row.
                drawRect(
                    color = titleBackground,
                    size = Size(width = size.width, height = topInset),
                )
                // Paints the navigation bar strip at the bottom with the content surface color,
                // matching the confirm bar above it.
                drawRect(
                    color = contentBackground,
                    topLeft = Offset(x = 0f, y = size.height - bottomInset),
                    size = Size(width = size.width, height = bottomInset),
                )
            }
            .systemBarsPadding()
            .imePadding()
            .onGloballyPositioned { pageOrigin = it.positionInWindow() },
    ) {
        // On foldables the page is limited to the part before the hinge.
        val hingeStart = hinge
            ?.takeIf { it.isVertical }
            ?.let { with(density) { (it.bounds.left - pageOrigin.x).toDp() } }
            ?.takeIf { it > 0.dp && it < maxWidth }
        // A horizontal hinge limits the height the same way. Both values are kept only when
        // strictly inside the page, so a hinge outside it or at an edge leaves the full size.
        val hingeTop = hinge
            ?.takeIf { !it.isVertical }
            ?.let { with(density) { (it.bounds.top - pageOrigin.y).toDp() } }
            ?.takeIf { it > 0.dp && it < maxHeight }
        // With a vertical hinge the column is pinned to the start and sized to the hinge offset;
        // without one it fills the page and is centered. coerceIn keeps the size at least 1dp and
        // no larger than the page.
        Column(
            modifier = Modifier
                .align(if (hingeStart != null) Alignment.TopStart else Alignment.TopCenter)
                .width(hingeStart?.coerceIn(1.dp, maxWidth) ?: maxWidth)
                .height(hingeTop?.coerceIn(1.dp, maxHeight) ?: maxHeight),
        ) {
            // Fixed 60dp title bar with back arrow, centered title and select-all button.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .background(paletteTitleBarColor()),
            ) {
                // 60dp square touch target for the 28dp arrow.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .size(60.dp)
                        .clickable(onClick = ::back),
                    contentAlignment = Alignment.Center,
                ) {
                    AssetImage(
                        assetPath = "new/wmail_contact_back.png",
                        contentDescription = LanguageManager.text("common.back"),
                        modifier = Modifier.size(28.dp),
                    )
                }
                // The 96dp side padding keeps the centered title clear of the back arrow and the
                // select-all button.
                Text(
                    text = LanguageManager.text("contacts.select_title"),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = 96.dp),
                    color = paletteTextPrimaryColor(),
                    fontSize = 18.sp,
                    lineHeight = 26.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // Acts as select all or clear all through togglePickerEmails: if every visible
                // address is selected it removes them except required ones, otherwise it adds the
                // missing ones.
                TextButton(
                    onClick = { toggle(visibleEmails) },
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 8.dp),
                    enabled = selectableKeys.isNotEmpty(),
                ) {
                    // Label follows allSelected, so it flips as soon as the selection covers the
                    // visible set.
                    Text(
                        text = LanguageManager.text(if (allSelected) "mail.home.cancel_select_all" else "mail.home.select_all"),
                        color = paletteAccentColor(),
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
            // Search bar row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(contentBackground)
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 40.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(paletteBackgroundColor())
                        .padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    AssetImage(
                        assetPath = "new/wmail_contact_search.png",
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        colorFilter = ColorFilter.tint(paletteTextSecondaryPlusColor()),
                    )
                    // Each keystroke updates query, which immediately switches the page into or
                    // out of search mode.
                    BasicTextField(
                        value = query,
                        onValueChange = { query = it },
                        modifier = Modifier.weight(1f),
                        textStyle = TextStyle(
                            color = paletteTextPrimaryColor(),
                            fontSize = 14.sp,
                            lineHeight = 20.sp,
                            fontWeight = FontWeight.Medium,
                        ),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                        keyboardActions = KeyboardActions(onSearch = { keyboard?.hide() }),
                        singleLine = true,
                        decorationBox = { field ->
                            Box {
                                // Placeholder drawn under the field only while the text is empty.
                                if (query.isEmpty()) {
                                    Text(
                                        text = LanguageManager.text("contacts.search_placeholder"),
                                        color = paletteTextSecondaryPlusColor(),
                                        fontSize = 14.sp,
                                        lineHeight = 20.sp,
                                        fontWeight = FontWeight.Medium,
                                    )
                                }
                                field()
                            }
                        },
                    )
                    // The clear icon empties the query but leaves the keyboard and the path as
                    // they are.
                    if (query.isNotEmpty()) {
                        AssetImage(
                            assetPath = "new/wmail_mail_clear.png",
                            contentDescription = LanguageManager.text("mail.search.clear"),
                            modifier = Modifier
                                .size(24.dp)
                                .clickable { query = "" },
                            colorFilter = ColorFilter.tint(paletteTextSecondaryPlusColor()),
                        )
                    }
                }
            }
            // Retry is shown only when the caller asks for it; the picker does not decide when
            // loading failed.
            if (showRetry) {
                TextButton(onClick = onRetry, modifier = Modifier.align(Alignment.CenterHorizontally)) {
                    Text(text = LanguageManager.text("contacts.retry"))
                }
            }
            // Takes all height left between the search bar and the confirm bar.
            Box(
                modifier = Modifier.weight(1f),
            ) {
                pageStateHolder.SaveableStateProvider(
                    key = when {
                        searching -> "search"
                        inMailGroups -> "mail-groups:$department"
                        else -> currentGroupKey ?: "home"
                    },
                ) {
                    // Remembered inside the slot, so each view restores its own scroll position.
                    val listState = rememberLazyListState()
                    // Search results form one section with a null letter, so they get no headers
                    // and no index letters. Otherwise contacts are sorted and grouped by index
                    // letter; groupBy keeps the order in which letters first appear, so sections
                    // follow the sort.
                    val sections: Map<Char?, List<ContactUiModel>> = remember(contactSolution, searching) {
                        if (searching) {
                            mapOf<Char?, List<ContactUiModel>>(null to contactSolution)
                        } else {
                            sortedIndexContacts(contactSolution).groupBy { indexSection(it) }
                        }
                    }
                    // The null section, if any, is left out of the side index.
                    val indexLetters = sections.keys.filterNotNull()
                    // The other contacts header is shown at home only when there are personal
                    // contacts to put under it.
                    val showOtherContactsTitle = !searching && currentGroupKey == null && contactSolution.isNotEmpty()
                    // List position of each letter header, counting the items placed before the sections.
                    val sectionStarts = buildMap<Char, Int> {
                        // Starts after the items the list emits before the sections: the
                        // departments, plus at home the companies and the optional other contacts
                        // header, or at a department level the title and the optional mail groups
                        // entry. Example at home with 2 companies and the header: start 3. This
                        // count must match the LazyColumn below or the index scrolls to the wrong
                        // row.
                        var index = departments.size + when {
                            searching -> 0
                            currentGroupKey == null -> companies.size + if (showOtherContactsTitle) 1 else 0
                            else -> (if (showCurrentGroupContacts) 1 else 0) + 1
                        }
                        // Each letter section adds its contacts plus one header item. With section
                        // A of 4 contacts starting at 3, A maps to 3 and the next letter to 8.
                        sections.forEach { (letter, sectionContacts) ->
                            if (letter != null) {
                                put(letter, index)
                            }
                            index += sectionContacts.size + if (letter != null) 1 else 0
                        }
                    }
                    val coroutineScope = rememberCoroutineScope()
                    // bubbleLetter is the letter shown in the drag bubble, activeLetter the
                    // highlighted one in the index, dragging whether the user is dragging on the
                    // index.
                    var bubbleLetter by remember { mutableStateOf<Char?>(null) }
                    var dragging by remember { mutableStateOf(false) }
                    var activeLetter by remember { mutableStateOf<Char?>(null) }
                    // Restarted when the list state or the section positions change.
                    LaunchedEffect(listState, sectionStarts) {
                        snapshotFlow { listState.firstVisibleItemIndex }.collect { firstVisible ->
                            if (!dragging) {
                                // Highlights the last letter whose header is at or above the first
                                // visible row. Skipped while dragging so the letter under the
                                // finger stays highlighted.
                                activeLetter = indexLetters.lastOrNull { letter ->
                                    sectionStarts[letter]?.let { it <= firstVisible } == true
                                }
                            }
                        }
                    }
                    // Removes the bubble once dragging stops; keyed on both values so a bubble set
                    // by a tap without dragging is also cleared.
                    LaunchedEffect(dragging, bubbleLetter) {
                        if (!dragging) {
                            bubbleLetter = null
                        }
                    }
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                        contentPadding = PaddingValues(bottom = 12.dp),
                    ) {
                        // Title item for a department or mail groups level, using the node name
                        // or, if the key is unknown, the organization name or a default when that
                        // is blank.
                        if (!searching && currentGroupKey != null) {
                            item(key = "organization_title") {
                                PickerSectionHeader(
                                    if (inMailGroups) {
                                        LanguageManager.text("contacts.section.mail_groups")
                                    } else {
                                        currentNode?.name
                                            ?: directory.organizationName.ifBlank { LanguageManager.text("contacts.shared_book") }
                                    },
                                )
                            }
                        }
                        // Companies and the other contacts header appear only at the home level.
                        if (!searching && currentGroupKey == null) {
                            // A company checkbox selects or clears its whole subtree; tapping the
                            // rest of the row opens it by pushing its id on the path.
                            items(companies, key = { "company:${it.id}" }) { company ->
                                val emails = subtree(company.id)
                                PickerDirectoryEntry(
                                    title = company.name,
                                    iconPath = "new/wmail_contact_department.png",
                                    emails = emails,
                                    selectedKeys = selectedKeys,
                                    excludedKeys = excludedKeys,
                                    onToggle = { toggle(emails) },
                                    onOpen = { path = ArrayList(path + company.id) },
                                    showCompanyLogo = true,
                                    domain = company.id,
                                )
                            }
                            // Placed after companies, before the personal contacts sections.
                            if (showOtherContactsTitle) {
                                item(key = "other_contacts_title") {
                                    PickerSectionHeader(LanguageManager.text("contacts.section.other_contacts"))
                                }
                            }
                        }
                        // Empty except on a department level, so this adds nothing elsewhere.
                        items(departments, key = { "department:${it.id}" }) { entry ->
                            val emails = subtree(entry.id)
                            PickerDirectoryEntry(
                                title = entry.name,
                                iconPath = "new/wmail_contact_department.png",
                                emails = emails,
                                selectedKeys = selectedKeys,
                                excludedKeys = excludedKeys,
                                onToggle = { toggle(emails) },
                                onOpen = { path = ArrayList(path + entry.id) },
                            )
                        }
                        // One entry for the department's mail groups; opening it pushes the mail
                        // groups key, and its checkbox toggles all group contacts at once.
                        if (showCurrentGroupContacts) {
                            item(key = "mail_groups") {
                                val emails = currentGroupContacts.map { it.emailKey }
                                PickerDirectoryEntry(
                                    title = LanguageManager.text("contacts.section.mail_groups"),
                                    iconPath = "new/wmail_contact_department.png",
                                    emails = emails,
                                    selectedKeys = selectedKeys,
                                    excludedKeys = excludedKeys,
                                    onToggle = { toggle(emails) },
                                    onOpen = { path = ArrayList(path + "mail-groups") },
                                )
                            }
                        }
                        // Emits a header only for sections with a letter, which is what the
                        // position count above assumes.
                        sections.forEach { (letter, sectionContacts) ->
                            if (letter != null) {
                                item(key = "section:$letter") {
                                    PickerSectionHeader(letter.toString())
                                }
                            }
                            // Keys use the normalized address; contactSolution is deduped by that
                            // key, so keys do not repeat.
                            items(sectionContacts, key = { "person:${pickerEmailKey(it.emailKey)}" }) { contact ->
                                val emails = listOf(contact.emailKey)
                                // The whole row toggles the person, as its checkbox does.
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(contentBackground)
                                        .clickable { toggle(emails) },
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // A one-address list lets the shared checkbox show only on or
                                    // off for a person.
                                    PickerCheckbox(emails, selectedKeys, excludedKeys) { toggle(emails) }
                                    Column(modifier = Modifier.weight(1f)) {
                                        Text(
                                            text = contact.displayName(),
                                            color = paletteTextPrimaryColor(),
                                            maxLines = 1,
                                            overflow = TextOverflow.Ellipsis,
                                        )
                                        Text(
                                            text = contact.emailKey,
                                            color = paletteTextSecondaryPlusColor(),
                                            maxLines = 1,
                                            overflow = TextOverflow.Ellipsis,
                                        )
                                    }
                                }
                            }
                        }
                        // The empty message appears only while searching or inside a group, and
                        // not while loading or when retry is shown; the home level never shows it.
                        if (contactSolution.isEmpty() && departments.isEmpty() && !showCurrentGroupContacts &&
                            (searching || currentGroupKey != null) && !loading && !showRetry
                        ) {
                            item(key = "empty") {
                                Text(
                                    text = LanguageManager.text("contacts.empty"),
                                    color = paletteTextSecondaryPlusColor(),
                                )
                            }
                        }
                    }
                    // Side letter index drawn over the list. Each callback sets the highlight and
                    // bubble to the touched letter and records whether a drag is in progress.
                    AlphabetIndexOverlay(
                        indexLetters,
                        activeLetter,
                        bubbleLetter,
                        { letter: Char, isDragging: Boolean ->
                            activeLetter = letter
                            bubbleLetter = letter
                            dragging = isDragging
                            // A tap or a drag scrolls the list to the letter's section.
                            sectionStarts[letter]?.let { index ->
                                coroutineScope.launch { listState.scrollToItem(index) }
                            }
                        },
                        Modifier.fillMaxSize(),
                    )
                }
            }
            // Bottom bar: strip of selected avatars and the confirm button.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(contentBackground)
                    .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Measures the space left beside the confirm button so the avatar count can fit
                // it.
                BoxWithConstraints(
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(20.dp)),
                ) {
                    // A faint accent tint pre-mixed over the surface, shared by avatars and the
                    // overflow chip.
                    val avatarBackground = paletteAccentColor().copy(alpha = 0.1f).compositeOver(contentBackground)
                    // Avatars overlap, so each one takes about 30dp of width.
                    val fittingCount = ((maxWidth.value - 40f) / 30f).toInt().coerceIn(0, 6)
                    // All avatars are shown when they fit without a chip. At 200dp, 6 selected
                    // need 190dp and all show; 7 need 220dp, so 5 show plus a +2 chip.
                    val shownCount = if (selectedInDirectory.size * 30 + 10 <= maxWidth.value) {
                        selectedInDirectory.size
                    } else {
                        fittingCount
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy((-10).dp)) {
                        // Tapping an avatar toggles that one address; a required address stays
                        // selected because togglePickerEmails never removes required keys.
                        selectedInDirectory.take(shownCount).forEach { email ->
                            val contact = contactsByEmail[pickerEmailKey(email)]
                            Box(
                                modifier = Modifier
                                    .size(40.dp)
                                    .border(1.dp, contentBackground, CircleShape)
                                    .padding(1.dp)
                                    .clickable { toggle(listOf(email)) },
                            ) {
                                // Without a matching contact the avatar falls back to the raw
                                // address as its name.
                                com.android.steadywork.email.original.presentation.page.contacts.ContactAvatar(
                                    contact?.displayName() ?: email,
                                    Modifier.fillMaxSize(),
                                    contact?.picture,
                                    contact?.contactSource == 1,
                                    email,
                                    avatarBackground,
                                )
                            }
                        }
                        // Chip counting the selected directory contacts that did not fit.
                        if (selectedInDirectory.size > shownCount) {
                            Box(
                                modifier = Modifier
                                    .size(40.dp)
                                    .clip(CircleShape)
                                    .background(avatarBackground)
                                    .border(1.dp, contentBackground, CircleShape),
                                contentAlignment = Alignment.Center,
                            ) {
                                Text(
                                    text = "+${selectedInDirectory.size - shownCount}",
                                    color = paletteAccentColor(),
                                    fontSize = 14.sp,
                                    lineHeight = 20.sp,
                                    fontWeight = FontWeight.Medium,
                                )
                            }
                        }
                    }
                }
                // Confirm passes the whole selected list, including addresses not found in the
                // directory.
                Box(
                    modifier = Modifier
                        .widthIn(min = 120.dp)
                        .heightIn(min = 40.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(paletteAccentColor())
                        .clickable { onConfirm(selected) }
                        .padding(horizontal = 24.dp, vertical = 8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = LanguageManager.text("contacts.ok_count").replace("{count}", selectedInDirectory.size.toString()),
                        color = Color.White,
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }
    }
}

fun pickerEmailKey(email: String): String = email.trim().lowercase(Locale.ROOT)

/**
 * Returns the new selection after toggling a group of addresses. Blank and excluded addresses are
 * dropped and duplicates merged first. If at least one candidate is left and all are already
 * selected, those candidates are removed except required ones; otherwise missing candidates are
 * appended after the existing selection. Example: selected [a], emails [a, b] gives [a, b];
 * toggling again gives [] unless a or b is required. With no candidates the selection comes back
 * unchanged apart from deduplication.
 */
fun togglePickerEmails(
    selected: List<String>,
    emails: List<String>,
    required: Set<String>,
    excluded: Set<String>,
): List<String> {
    val candidates = emails
        .filter { it.isNotBlank() && pickerEmailKey(it) !in excluded }
        .distinctBy(::pickerEmailKey)
    val candidateKeys = candidates.map(::pickerEmailKey).toSet()
    val selectedKeys = selected.map(::pickerEmailKey).toSet()
    // When every candidate is already selected, deselect them all except the required ones.
    return if (candidateKeys.isNotEmpty() && candidateKeys.all { it in selectedKeys }) {
        selected.filterNot { pickerEmailKey(it) in candidateKeys && pickerEmailKey(it) !in required }
    } else {
        (selected + candidates).distinctBy(::pickerEmailKey)
    }
}

/** Toggles [emails] in this selection as one group (see togglePickerEmails). */
internal fun MutableState<List<String>>.toggle(required: Set<String>, excluded: Set<String>, emails: List<String>) {
    // Same rule as togglePickerEmails applied in place on a state holder, with the arguments in a
    // different order.
    value = togglePickerEmails(value, emails, required, excluded)
}

/**
 * Title bar color over the page background, so a translucent title color gives an opaque surface
 * used by the content areas and directory rows.
 */
@Composable
private fun pickerSurfaceColor(): Color = paletteTitleBarColor().compositeOver(paletteBackgroundColor())

/**
 * Tri-state checkbox for a set of addresses: on when every enabled address is selected, partial
 * when some are, off otherwise. Blank and excluded addresses do not count. Example: three enabled
 * addresses with one selected gives the partial state.
 */
@Composable
internal fun PickerCheckbox(
    emails: List<String>,
    selectedKeys: Set<String>,
    excludedKeys: Set<String>,
    onClick: () -> Unit,
) {
    val enabledKeys = emails.filter { it.isNotBlank() }.map(::pickerEmailKey).filter { it !in excludedKeys }.toSet()
    val state = when {
        enabledKeys.isNotEmpty() && enabledKeys.all { it in selectedKeys } -> ToggleableState.On
        enabledKeys.any { it in selectedKeys } -> ToggleableState.Indeterminate
        else -> ToggleableState.Off
    }
    Box(
        modifier = Modifier
            .size(40.dp)
            .triStateToggleable(
                state = state,
                enabled = enabledKeys.isNotEmpty(),
                role = Role.Checkbox,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        AssetImage(
            assetPath = when (state) {
                // Image chosen per state; the tint is applied the same way for every state.
                ToggleableState.On -> "wmail_checkbox_boder_sel.png"
                ToggleableState.Indeterminate -> "wmail_checkbox_boder_part_sel.png"
                ToggleableState.Off -> "wmail_checkbox_boder_nor.png"
            },
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = paletteIconColorFilter(Color(0xFF5665BB)),
        )
    }
}

/**
 * Row for a company or department. The checkbox selects or clears all of emails through onToggle,
 * and the rest of the row, arrow included, opens the group through onOpen.
 */
@Composable
internal fun PickerDirectoryEntry(
    title: String,
    iconPath: String,
    emails: List<String>,
    selectedKeys: Set<String>,
    excludedKeys: Set<String>,
    onToggle: () -> Unit,
    onOpen: () -> Unit,
    showCompanyLogo: Boolean = false,
    domain: String? = null,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(pickerSurfaceColor())
            .heightIn(min = 72.dp)
            .padding(start = 8.dp, end = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PickerCheckbox(emails, selectedKeys, excludedKeys, onToggle)
        Row(
            modifier = Modifier
                .weight(1f)
                .clickable(onClick = onOpen)
                .padding(start = 8.dp, top = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Companies show a logo looked up from domain; other rows show iconPath.
            if (showCompanyLogo) {
                ContactCompanyLogo(domain, Modifier.size(40.dp))
            } else {
                AssetImage(
                    assetPath = iconPath,
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                    colorFilter = if (iconPath == "new/wmail_contact_department.png") {
                        paletteIconColorFilter(Color(0xFF5665BB))
                    } else {
                        null
                    },
                )
            }
            Text(
                text = title,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp, end = 16.dp),
                color = paletteTextPrimaryColor(),
                fontSize = 16.sp,
                lineHeight = 24.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            AssetImage(
                assetPath = "new/wmail_contact_arrow.png",
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )
        }
    }
}

/**
 * Full-width header used for letters, the other contacts title and the level title, drawn on the
 * page background so it stands apart from the rows.
 */
@Composable
private fun PickerSectionHeader(title: String) {
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .background(paletteBackgroundColor())
            .padding(horizontal = 16.dp, vertical = 4.dp),
        color = paletteTextPrimaryColor(),
        fontSize = 16.sp,
        lineHeight = 24.sp,
        fontWeight = FontWeight.SemiBold,
    )
}
