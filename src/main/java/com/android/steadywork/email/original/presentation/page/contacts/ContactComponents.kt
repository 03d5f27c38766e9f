/*
 * Holds the building blocks of the contact pages: a round avatar, a fixed company icon, a 60dp
 * title bar and a person row. The avatar loads a remote picture off the main thread and shows an
 * initial until the load succeeds or when it fails. ContactsPersonItem feeds the avatar from a
 * ContactUiModel, treating contactSource 1 as official and passing the address as the fallback for
 * the initial. Colours come from the palette functions and labels from LanguageManager, with no
 * other state shared between these composables.
 */
package com.android.steadywork.email.original.presentation.page.contacts

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.presentation.page.common.AssetImage
import com.android.steadywork.email.original.presentation.page.common.ContactAvatarPolicyKt
import com.android.steadywork.email.original.presentation.page.common.paletteAccentColor
import com.android.steadywork.email.original.presentation.page.common.paletteSeparatorColor
import com.android.steadywork.email.original.presentation.page.common.paletteTextPrimaryColor
import com.android.steadywork.email.original.presentation.page.common.paletteTextSecondaryPlusColor
import com.android.steadywork.email.original.presentation.page.common.paletteTitleBarColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

/**
 * A round avatar: the contact's picture (official contacts only, and no default avatar), else the
 * first letter of the name (or of fallbackKey) on the background colour.
 */
@Composable
fun ContactAvatar(
    name: String,
    modifier: Modifier = Modifier,
    photoUrl: String? = null,
    isOfficial: Boolean = false,
    fallbackKey: String? = null,
    backgroundColor: Color = paletteAccentColor().copy(alpha = 0.1f),
) {
    // Whether a picture may be used is decided here from the URL and the official flag. A null
    // result means nothing is downloaded and the initial is shown.
    val url = ContactAvatarPolicyKt.contactAvatarUrl(photoUrl, isOfficial)
    // Keyed on url, so a changed URL restarts the load and cancels the previous one. The value
    // starts null, which shows the initial first and keeps it there until a bitmap arrives.
    val photo by produceState<ImageBitmap?>(null, url) {
        value = url?.let {
            // The network read and the decoding run on the IO dispatcher so composition and the
            // main thread never wait for the download.
            withContext(Dispatchers.IO) {
                // A malformed URL, a network error or a decoding error all become null, so the
                // avatar falls back to the initial instead of throwing. An undecodable response
                // also yields null, because decodeStream returns null for it.
                runCatching {
                    // use closes the stream whether decoding succeeds or throws.
                    URL(it).openStream().use { stream -> BitmapFactory.decodeStream(stream)?.asImageBitmap() }
                }.getOrNull()
            }
        }
    }
    // Clipping comes before the background, so the colour fills only the circle and the cropped
    // photo is round too.
    Box(
        modifier = modifier.clip(CircleShape).background(backgroundColor),
        contentAlignment = Alignment.Center,
    ) {
        // The delegated property is copied to a local so the null check can smart-cast it.
        val image = photo
        if (image != null) {
            Image(image, contentDescription = name, contentScale = ContentScale.Crop)
        } else {
            val initial = name.trim().ifBlank { fallbackKey?.trim().orEmpty() }.firstOrNull()?.uppercaseChar()
            Text(
                text = initial?.toString().orEmpty(),
                color = paletteAccentColor(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}

/** A company's logo; companies show the company icon. */
@Composable
fun ContactCompanyLogo(domain: String?, modifier: Modifier = Modifier) {
    // Every company gets the same bundled icon. The domain is used only as the content
    // description.
    AssetImage(
        assetPath = "new/wmail_contact_company.png",
        contentDescription = domain,
        modifier = modifier,
    )
}

/** The contact pages' title bar: back on the left, the title in the middle. */
@Composable
fun ContactPageTopBar(title: String, onBack: () -> Unit) {
    // Uses the PageTitleBar layout with fixed sizes. The 64dp title padding is the 60dp button
    // width plus 4dp, applied on both sides to keep the title centred.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .background(paletteTitleBarColor()),
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .size(60.dp)
                .clickable(onClick = onBack),
            contentAlignment = Alignment.Center,
        ) {
            // The back icon is drawn untinted at 28dp. Its description comes from the
            // "common.back" text key.
            AssetImage(
                assetPath = "new/wmail_contact_back.png",
                contentDescription = LanguageManager.text("common.back"),
                modifier = Modifier.size(28.dp),
            )
        }
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center).padding(horizontal = 64.dp),
            color = paletteTextPrimaryColor(),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/** One person row: the hover content (a checkbox) first, avatar, name and address; a tap acts. */
@Composable
fun ContactsPersonItem(
    model: ContactUiModel,
    showDivider: Boolean,
    hoverContent: @Composable () -> Unit,
    hoverColor: Color,
    onClickAction: () -> Unit,
) {
    // hoverColor paints the whole item, including the divider strip below the row.
    Column(modifier = Modifier.fillMaxWidth().background(hoverColor)) {
        // clickable comes before padding, so the padded area is part of the tap target.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClickAction)
                .padding(horizontal = 8.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Whatever the caller passes is drawn ahead of the avatar. An empty lambda leaves the
            // avatar at the row start.
            hoverContent()
            ContactAvatar(
                name = model.displayName(),
                modifier = Modifier.size(40.dp),
                photoUrl = model.picture,
                isOfficial = model.contactSource == 1,
                fallbackKey = model.emailKey,
            )
            // The weight gives the text column the remaining width, so long names and addresses
            // are ellipsized instead of pushing the row wider.
            Column(modifier = Modifier.weight(1f).padding(start = 12.dp)) {
                Text(model.displayName(), color = paletteTextPrimaryColor(), maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(model.emailKey, color = paletteTextSecondaryPlusColor(), maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
        if (showDivider) {
            // The divider starts 68dp in, leaving the avatar side of the row without a line.
            HorizontalDivider(modifier = Modifier.padding(start = 68.dp), color = paletteSeparatorColor())
        }
    }
}
