/*
 * Builds an AdaptiveLayoutState from the window's adaptive info and adds helpers that read it.
 * rememberAdaptiveLayoutState returns any state supplied through LocalEmailAdaptiveLayoutState;
 * otherwise it converts currentWindowAdaptiveInfo and recomputes only when that info changes.
 */
package com.android.steadywork.email.original.presentation.adaptive

import androidx.compose.material3.adaptive.WindowAdaptiveInfo
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Null by default, so the real window is measured; a provided value replaces that measurement
 * entirely.
 */
val LocalEmailAdaptiveLayoutState =
    staticCompositionLocalOf<AdaptiveLayoutState?> { null }

val AdaptiveLayoutState.supportsDualPane: Boolean
    get() = contentLayout != AdaptiveContentLayout.SinglePane

val AdaptiveLayoutState.verticalHinge
    get() =
        if (contentLayout == AdaptiveContentLayout.SinglePane) {
            null
        } else {
            // Prefers a vertical hinge that separates or occludes content, then any vertical
            // hinge, else null; horizontal hinges are ignored.
            adaptiveInfo.windowPosture.hingeList.firstOrNull { hinge ->
                hinge.isVertical && (hinge.isSeparating || hinge.isOccluding)
            } ?: adaptiveInfo.windowPosture.hingeList.firstOrNull { hinge ->
                hinge.isVertical
            }
        }

@Composable
fun rememberAdaptiveLayoutState(): AdaptiveLayoutState {
    LocalEmailAdaptiveLayoutState.current?.let { return it }
    val adaptiveInfo = currentWindowAdaptiveInfo()
    return remember(adaptiveInfo) {
        adaptiveInfo.toAdaptiveLayoutState()
    }
}

private fun WindowAdaptiveInfo.toAdaptiveLayoutState(): AdaptiveLayoutState {
    // 600dp: lower bound of the medium width class
    val isWideWindow = windowSizeClass.isWidthAtLeastBreakpoint(600)
    val separatingHinge = windowPosture.hingeList.firstOrNull { hinge ->
        hinge.isSeparating || hinge.isOccluding
    }
    // A hinge outranks width: a 500dp window with a separating hinge gets HingeSeparatedTwoPane
    // but still BottomBar, because navigation depends on width alone; a 700dp window with no hinge
    // gets TwoPane and NavigationRail.
    val contentLayout = when {
        separatingHinge != null -> AdaptiveContentLayout.HingeSeparatedTwoPane
        isWideWindow -> AdaptiveContentLayout.TwoPane
        else -> AdaptiveContentLayout.SinglePane
    }

    return AdaptiveLayoutState(
        windowSizeClass = windowSizeClass,
        adaptiveInfo = this,
        separatingHinge = separatingHinge,
        navigationType = if (isWideWindow) {
            AdaptiveNavigationType.NavigationRail
        } else {
            AdaptiveNavigationType.BottomBar
        },
        contentLayout = contentLayout
    )
}
