package com.dalralia.adapter

import com.android.steadywork.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalralia.data.model.MeetingUser
import com.yz.fastimage.FastImageView

/** A meeting member in an avatar grid: the round avatar over the name. */
class MeetingMemberAvatarAdapter : BaseQuickAdapter<MeetingUser, BaseViewHolder>(R.layout.item_meeting_member_avatar) {
    override fun convert(holder: BaseViewHolder, item: MeetingUser) {
        holder.getView<FastImageView>(R.id.ivAvatar).setImageCircleAvatarUrl(item.avatar.orEmpty())
        holder.setText(R.id.tvName, item.name.orEmpty())
    }
}
