package com.android.steadywork.ui.adapter.me

import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import com.android.steadywork.R
import com.android.steadywork.ui.activity.MainActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import theme.ThemeColorProvider

/** The main screen's tabs (by key) of one list of the tab editor; [shown] marks the bar's list ("−" moves a tab off it). */
class MainTabEditAdapter(private val shown: Boolean) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_main_tab_edit) {

    override fun convert(holder: BaseViewHolder, item: String) {
        val colors = ThemeColorProvider.getInstance().getThemeColor()
        holder.setText(R.id.tvTabName, MainActivity.EDITABLE_TABS.getValue(item))
        holder.setTextColor(R.id.tvTabName, colors.textColor)
        holder.getView<TextView>(R.id.tvTabAction).apply {
            text = if (shown) "−" else "+"
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (shown) colors.warningColor else colors.primaryColor)
            }
        }
    }
}
