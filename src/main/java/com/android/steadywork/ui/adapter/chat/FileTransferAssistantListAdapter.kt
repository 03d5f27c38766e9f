/*
 * Binds each group of the file transfer assistant list to its circular avatar and its name. The
 * name's colour comes from the current theme on every bind. An empty groupName shows the
 * assistant's label string instead.
 */
package com.android.steadywork.ui.adapter.chat

import com.android.steadywork.R
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView
import theme.ThemeColorProvider

/** The file transfer assistant rows: avatar and name (the assistant's label when the group has none). */
class FileTransferAssistantListAdapter : BaseQuickAdapter<SGroupInfoBean, BaseViewHolder>(R.layout.item_file_transfer_assistant) {

    override fun convert(holder: BaseViewHolder, item: SGroupInfoBean) {
        holder.getView<FastImageView>(R.id.ivAvatar).setImageCircleAvatarUrl(item.groupAvatar)
        holder.setText(R.id.tvName, item.groupName.ifEmpty { context.getString(R.string.file_transfer_assistant) })
        // The colour is read on each bind, so rows follow the theme in use when they are bound.
        holder.setTextColor(R.id.tvName, ThemeColorProvider.getInstance().getThemeColor().textColor)
    }
}
