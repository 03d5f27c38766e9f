package com.dalralia.ext

import android.view.View
import android.widget.TextView

/** item 中状态卡片依赖到的所有 View 引用聚合。 */
class MeetingMinutesCardViews(
    val statusTag: TextView,
    val emptyBlock: View,
    val infoBlock: View,
    val actionsBlock: View,
    val actionButton: TextView
)
