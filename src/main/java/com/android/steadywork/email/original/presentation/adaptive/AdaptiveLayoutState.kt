/*
 * Holds one snapshot of window size, posture and hinge, with the navigation and pane layouts
 * chosen from them.
 */
package com.android.steadywork.email.original.presentation.adaptive

import androidx.compose.material3.adaptive.HingeInfo
import androidx.compose.material3.adaptive.WindowAdaptiveInfo
import androidx.compose.runtime.Immutable
import androidx.window.core.layout.WindowSizeClass

/**
 * Promises Compose that an instance never changes after creation.
 */
@Immutable
data class AdaptiveLayoutState(
    val windowSizeClass: WindowSizeClass,
    val adaptiveInfo: WindowAdaptiveInfo,
    val separatingHinge: HingeInfo?,
    val navigationType: AdaptiveNavigationType,
    val contentLayout: AdaptiveContentLayout
)
