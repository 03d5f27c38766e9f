/*
 * Adds spacing above every row but the first, and shifts non-first columns so fixed-width avatars
 * spread evenly across the parent's width.
 */
package com.dalralia.ext

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * ItemDecoration 负责行间距 [rowSpacingPx]（首行除外）以及非首列的左偏移补偿。
 */
internal class AvatarGridDecoration(
    private val itemWidthPx: Int,
    private val rowSpacingPx: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val lm = parent.layoutManager as? GridLayoutManager ?: return
        val spanCount = lm.spanCount.coerceAtLeast(1)
        val pos = parent.getChildAdapterPosition(view)
        // Views with no adapter position get no offsets.
        if (pos == RecyclerView.NO_POSITION) return

        // 除第一行外给 top 间距
        if (pos / spanCount > 0) outRect.top = rowSpacingPx

        // 非首列按等分间距补偿左偏移（首列/单列无需）
        val col = pos % spanCount
        if (spanCount > 1 && col > 0 && itemWidthPx > 0) {
            // Example: width 400, 4 columns, items 80 give a gap of 80 / 3 ≈ 26.67. Column 1
            // shifts by 106.67 − 100 ≈ 7 and column 3 by 20, so the last item ends at the right
            // edge.
            val gapPx = (parent.width - spanCount * itemWidthPx).toFloat() / (spanCount - 1)
            val shift = ((itemWidthPx + gapPx) * col - col * (parent.width.toFloat() / spanCount)).roundToInt()
            outRect.left = shift.coerceAtLeast(0)
        }
    }
}
