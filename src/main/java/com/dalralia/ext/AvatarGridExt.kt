/*
 * Turns a RecyclerView into an avatar grid whose column count follows the available width, with
 * one spacing decoration.
 */
package com.dalralia.ext

import androidx.recyclerview.widget.RecyclerView
import me.hgj.jetpackmvvm.ext.util.dp2px

const val DEFAULT_GAP_DP = 10
const val DEFAULT_ITEM_WIDTH_DP = 40
const val DEFAULT_ROW_SPACING_DP = 10

/** 把 RecyclerView 设置为按 item 宽度自动计算列数的头像网格。 */
fun RecyclerView.wrapAvatarGrid(
    itemWidthDp: Int = DEFAULT_ITEM_WIDTH_DP,
    gapDp: Int = DEFAULT_GAP_DP,
    rowSpacingDp: Int = DEFAULT_ROW_SPACING_DP
) {
    val itemWidthPx = context.dp2px(itemWidthDp)
    val gapPx = context.dp2px(gapDp)
    layoutManager = AvatarGridLayoutManager(context, itemWidthPx, gapPx)
    // The decoration is added only when none is present, so repeated calls don't stack offsets,
    // while the layout manager is replaced on each call.
    if (itemDecorationCount == 0) {
        addItemDecoration(
            AvatarGridDecoration(itemWidthPx, if (rowSpacingDp > 0) context.dp2px(rowSpacingDp) else 0)
        )
    }
}
