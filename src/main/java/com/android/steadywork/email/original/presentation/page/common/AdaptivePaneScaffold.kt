/*
 * Picks between one pane and two from AdaptiveLayoutState. In single-pane mode one slot fills the
 * screen. In dual-pane mode the list is sized by the hinge's left edge when a vertical hinge
 * exists, and by weight otherwise, while the detail always takes the remaining width.
 */
package com.android.steadywork.email.original.presentation.page.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import com.android.steadywork.email.original.presentation.adaptive.AdaptiveLayoutState
import com.android.steadywork.email.original.presentation.adaptive.supportsDualPane
import com.android.steadywork.email.original.presentation.adaptive.verticalHinge

/**
 * List and detail: side by side when the window allows two panes (split at a vertical hinge when
 * there is one), else one at a time, the detail while showDetail.
 */
@Composable
fun AdaptivePaneScaffold(
    adaptiveState: AdaptiveLayoutState,
    showDetail: Boolean,
    list: @Composable () -> Unit,
    detail: @Composable () -> Unit,
) {
    if (!adaptiveState.supportsDualPane) {
        Box(modifier = Modifier.fillMaxSize()) {
            if (showDetail) detail() else list()
        }
        // The dual-pane layout below never runs in single-pane mode, so only one of list or detail
        // is composed here.
        return
    }
    val hinge = adaptiveState.verticalHinge
    Row(modifier = Modifier.fillMaxSize()) {
        if (hinge != null) {
            val density = LocalDensity.current
            // The list is exactly as wide as the hinge's left offset, e.g. 840 px at density 2
            // gives 420 dp. The empty box then covers the hinge's own width so that no content
            // sits under it.
            Box(modifier = Modifier.fillMaxHeight().width(with(density) { hinge.bounds.left.toDp() })) { list() }
            Box(modifier = Modifier.fillMaxHeight().width(with(density) { hinge.bounds.width.toDp() }))
        } else {
            // Without a hinge the row splits 2 to 3 by weight, e.g. 1000 dp gives a 400 dp list
            // and a 600 dp detail.
            Box(modifier = Modifier.fillMaxHeight().weight(2f)) { list() }
        }
        // Next to fixed-width boxes, the weight makes the detail take all the width that is left.
        Box(modifier = Modifier.fillMaxHeight().weight(3f)) { detail() }
    }
}
