/*
 * Lists conversations with their avatar, name and formatted chat-data size, each with a round
 * marker that shows whether it is picked for clearing. The selection is kept here as a set of data
 * positions, apart from the items. setClickPosition, selectAll and unselectAll change that set and
 * ask for a rebind, and convert reads it back by taking the header count off the holder's layout
 * position.
 */
package com.android.steadywork.ui.adapter.me

import android.graphics.drawable.GradientDrawable
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.util.DataCleanManager
import com.android.steadywork.data.model.ChatHistoryBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView
import theme.ThemeColorProvider

/** The conversations of the clear-chat-history page with their sizes; rows are selected by tapping. */
class ManageChatHistoryAdapter : BaseQuickAdapter<ChatHistoryBean, BaseViewHolder>(R.layout.item_manage_chat_history) {

    /** The selected rows, by position in the data. */
    private val selected = linkedSetOf<Int>()

    /**
     * Returns the live set, not a copy, so a caller that changes it changes what convert draws on
     * the next rebind.
     */
    fun getSelectSetList(): MutableSet<Int> = selected

    /** Selects the row at [position], or unselects it when it was selected. */
    fun setClickPosition(position: Int) {
        // remove returns false when the position was absent, so one call toggles it: tapping
        // position 3 twice adds it, then removes it.
        if (!selected.remove(position)) selected.add(position)
        // Adapter positions count header views but data positions do not, so with one header, data
        // position 3 is redrawn at adapter position 4.
        notifyItemChanged(position + headerLayoutCount)
    }

    fun selectAll() {
        selected.clear()
        // data.indices runs from 0 until size, so five rows give {0, 1, 2, 3, 4}, and an empty
        // list leaves the set empty.
        selected.addAll(data.indices)
        notifyDataSetChanged()
    }

    fun unselectAll() {
        selected.clear()
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: ChatHistoryBean) {
        val colors = ThemeColorProvider.getInstance().getThemeColor()
        val density = context.resources.displayMetrics.density
        val isSelected = (holder.layoutPosition - headerLayoutCount) in selected
        holder.getView<View>(R.id.vSelect).background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            // A selected row gets a filled disc in the primary colour; any other row gets a hollow
            // ring 1.5 dp wide in the hint colour, turned into pixels by the density (3 px at
            // density 2).
            if (isSelected) setColor(colors.primaryColor) else setStroke((1.5f * density).toInt(), colors.hintColor)
        }
        holder.getView<View>(R.id.vSelect).isSelected = isSelected
        holder.getView<FastImageView>(R.id.ivChatAvatar).setImageName(item.avatarUrl)
        holder.setText(R.id.tvChatName, item.nickName)
        holder.setTextColor(R.id.tvChatName, colors.textColor)
        holder.setText(R.id.tvChatSize, DataCleanManager.getUnit(item.chatDataSize))
        holder.setTextColor(R.id.tvChatSize, colors.secondaryTextColor)
    }
}
