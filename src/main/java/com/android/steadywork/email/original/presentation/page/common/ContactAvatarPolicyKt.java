/*
 * Decides whether a contact avatar value can be shown as a network image by parsing it with
 * OkHttp's HttpUrl and rejecting default avatar file names.
 */
package com.android.steadywork.email.original.presentation.page.common;

import org.jetbrains.annotations.Nullable;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import okhttp3.HttpUrl;

public final class ContactAvatarPolicyKt {
    /** Returns the contact avatar URL, or null when disabled, unparsable or a default avatar. / 返回联系人头像 URL；未启用、无法解析或为默认头像时返回 null。 */
    @Nullable
    public static final String contactAvatarUrl(@Nullable String value, boolean isEnabled) {
        if (!isEnabled || value == null) {
            return null;
        }
        // Whitespace is trimmed before parsing, and the string returned later is HttpUrl's
        // normalized form of the address, not the raw input.
        HttpUrl normalizedUrl = HttpUrl.parse(StringsKt.trim(value).toString());
        if (normalizedUrl == null) {
            return null;
        }
        // A path ending in a slash has an empty last segment, which the blank check rejects; a
        // path ending in Default_Avatar.PNG also returns null because the comparison ignores case.
        String fileName = CollectionsKt.lastOrNull(normalizedUrl.pathSegments());
        if (fileName == null) {
            fileName = "";
        }
        if (StringsKt.isBlank(fileName)
                || StringsKt.equals(fileName, "default_avatar.png", true)
                || StringsKt.equals(fileName, "default_avatar", true)) {
            return null;
        }
        return normalizedUrl.toString();
    }
}
