/*
 * Recomputes the span count from the measured width just before each measure pass, so the number
 * of columns tracks the RecyclerView's width.
 */
package com.dalralia.ext

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 在 measure 阶段按可用宽度、item 宽度与间距 [gapPx] 计算 spanCount 的 [GridLayoutManager]。
 */
internal class AvatarGridLayoutManager(
    context: Context,
    private val itemWidthPx: Int,
    private val gapPx: Int
) : GridLayoutManager(context, 1) {

    private fun syncSpanCount(widthSpec: Int) {
        // A non-positive item width or available width keeps the previous span count, which starts
        // at 1.
        if (itemWidthPx <= 0) return
        val paddingH = paddingLeft + paddingRight
        val available = View.MeasureSpec.getSize(widthSpec) - paddingH
        if (available <= 0) return
        // Fits n items and n−1 gaps: width 330, item 80 and gap 30 give 360 / 110 = 3 columns, and
        // never fewer than 1.
        val cols = ((available + gapPx) / (itemWidthPx + gapPx)).coerceAtLeast(1)
        if (cols != spanCount) spanCount = cols
    }

    override fun onMeasure(
        recycler: RecyclerView.Recycler, state: RecyclerView.State,
        widthSpec: Int, heightSpec: Int
    ) {
        syncSpanCount(widthSpec)
        super.onMeasure(recycler, state, widthSpec, heightSpec)
    }
}
