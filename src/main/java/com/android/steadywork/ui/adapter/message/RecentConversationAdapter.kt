/*
 * Binds each conversation to a circular avatar, loaded from its icon path, and to its title in the
 * theme's text colour. The theme colour is read on every bind, so a theme change shows on each row
 * as it is rebound.
 */
package com.android.steadywork.ui.adapter.message

import com.android.steadywork.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo
import com.yz.fastimage.FastImageView
import theme.ThemeColorProvider

/** The search home's recent chats (or groups): each conversation's avatar and name, side by side. */
class RecentConversationAdapter : BaseQuickAdapter<ConversationInfo, BaseViewHolder>(R.layout.item_recent_conversation) {

    override fun convert(holder: BaseViewHolder, item: ConversationInfo) {
        // The icon path goes to the circular-avatar loader, so every row's picture is drawn round.
        holder.getView<FastImageView>(R.id.ivAvatar).setImageCircleAvatarUrl(item.iconPath)
        holder.setText(R.id.tvName, item.title)
        holder.setTextColor(R.id.tvName, ThemeColorProvider.getInstance().getThemeColor().textColor)
    }
}
