/*
 * Binds enterprise app entries to workspace cells with an icon, a localised name, an unread badge
 * and a themed card background, and supports drag reordering through DragSupport. Toggling
 * sortModeEnabled rebinds every row so the sort handle shows or hides. While sort mode is on, a
 * touch down on the handle passes the row's holder to onRequestDragFromSortHandle.
 */
package com.android.steadywork.ui.adapter.workspace

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.android.steadywork.R
import com.android.steadywork.app.util.ShapeViewUtil
import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean
import com.android.steadywork.databinding.AdapterWorkspaceBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

import theme.ThemeColorProvider

import drag.DragSupport

class WorkSpaceAdapter : BaseQuickAdapter<EnterpriseAppBean, BaseDataBindingHolder<AdapterWorkspaceBinding>>(R.layout.adapter_workspace), DragSupport {

    // 排序模式下按下排序图标时回调，传入当前 ViewHolder
    var onRequestDragFromSortHandle: ((RecyclerView.ViewHolder) -> Unit)? = null

    /**
     * The setter rebinds all rows only when the value actually changes, so assigning the same
     * value again does not redraw the list.
     */
    var sortModeEnabled: Boolean = false
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(holder: BaseDataBindingHolder<AdapterWorkspaceBinding>, item: EnterpriseAppBean) {
        holder.dataBinding?.apply {
            image.setImageName(item.workIcon)
            name.setTextColor(ThemeColorProvider.getInstance().themeColors.textColor)
            name.setText(EnterpriseAppBean.getName(holder.itemView.context, item.applicationType))
            // The badge is hidden for counts of zero or below, and counts above 99 are capped, so
            // 150 shows "99+" and 42 shows "42".
            if (item.unReadCount > 0) {
                tvCount.visibility = View.VISIBLE
                if (item.unReadCount > 99) {
                    tvCount.setText("99+")
                } else {
                    tvCount.setText("${item.unReadCount}")
                }
            } else {
                tvCount.visibility = View.GONE
            }
            itemSortIcon.visibility = if (sortModeEnabled) View.VISIBLE else View.GONE
            // The listener is set again on every bind and checks sortModeEnabled at touch time. It
            // returns false so the touch is not consumed and other handlers still receive the
            // event.
            itemSortIcon.setOnTouchListener { _, event ->
                if (!sortModeEnabled) return@setOnTouchListener false
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    onRequestDragFromSortHandle?.invoke(holder)
                }
                false
            }
            // The card fill uses the theme's card colour with a 16 radius and a half-transparent
            // white stroke, and is reapplied on every bind so a theme change is picked up when the
            // row is rebound.
            ShapeViewUtil.applySolid(
                itemLayout,
                ThemeColorProvider.getInstance().themeColors.cardColor,
                16f,
                Color.parseColor("#80ffffff"),
                1f,
                0.5f,
            )
        }
    }

}
