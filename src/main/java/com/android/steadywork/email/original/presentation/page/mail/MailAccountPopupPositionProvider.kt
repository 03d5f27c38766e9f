/*
 * Places the popup's top-left corner at the anchor's bottom-left corner.
 */
package com.android.steadywork.email.original.presentation.page.mail

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

internal class MailAccountPopupPositionProvider : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        // Example: an anchor with left 40 and bottom 148 gives offset (40, 148). Window size,
        // layout direction and popup size are ignored, so the popup is never clamped to the
        // window.
        return IntOffset(anchorBounds.left, anchorBounds.bottom)
    }
}
