/*
 * Shows each colour int as a round swatch and marks the chosen index with a white ring and a
 * visible tick. The chosen index starts at 0. setSelectedIndex swaps it and redraws only the old
 * and new rows, and convert compares each row's data position with it.
 */
package com.android.steadywork.ui.adapter.me

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.android.steadywork.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The primary-colour swatches; the selected one wears a ring and a tick. */
class PrimaryColorAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_primary_color) {

    private var selected = 0

    val selectedIndex: Int get() = selected

    fun setSelectedIndex(index: Int) {
        val previous = selected
        selected = index
        // Both rows are redrawn so the old one loses its ring and the new one gains it: moving
        // from 2 to 5 rebinds rows 2 and 5.
        notifyItemChanged(previous)
        notifyItemChanged(index)
    }

    override fun convert(holder: BaseViewHolder, item: Int) {
        val isSelected = holder.layoutPosition - headerLayoutCount == selected
        val density = context.resources.displayMetrics.density
        holder.getView<View>(R.id.vColor).background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(item)
            // The ring is 3 dp wide, which is 9 px at density 3.
            if (isSelected) setStroke((3 * density).toInt(), Color.WHITE)
        }
        holder.getView<View>(R.id.ivSelected).visibility = if (isSelected) View.VISIBLE else View.GONE
    }
}
