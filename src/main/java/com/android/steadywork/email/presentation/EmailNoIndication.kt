/*
 * Provides an indication whose nodes draw nothing, so any clickable that reads it shows no press
 * or focus feedback.
 */
package com.android.steadywork.email.presentation

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DelegatableNode

// Indication that draws no press or focus feedback.
object EmailNoIndication : IndicationNodeFactory {
    /**
     * Returns a new empty node on each call and ignores the interaction source.
     */
    override fun create(interactionSource: InteractionSource): DelegatableNode {
        return object : Modifier.Node() {}
    }

    override fun equals(other: Any?): Boolean = other === this

    override fun hashCode(): Int = 0
}
