/*
 * Binds each schedule member to a circular avatar and pulls every item except the first 6dp to the
 * left, so the avatars overlap. A member with a blank picture falls back to the contact avatar
 * appViewModel has for the same tenant and user, or to an empty URL when there is none.
 */
package com.android.steadywork.ui.adapter.calendar

import android.view.ViewGroup
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView

/** A row of round member avatars, each after the first laid a little over the one before. */
class OverlappedMemberAvatarAdapter :
    BaseQuickAdapter<ScheduleEventBean.Member, BaseViewHolder>(R.layout.item_overlapped_member_avatar) {

    override fun convert(holder: BaseViewHolder, item: ScheduleEventBean.Member) {
        val avatar = holder.getView<FastImageView>(R.id.ivAvatar)
        (avatar.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // The margin is set on every bind, back to 0 for the first item as well, because a
            // recycled view may keep the other value. For example, on a screen of density 3 it is
            // -18px.
            it.marginStart = if (holder.bindingAdapterPosition > 0) (-6 * context.resources.displayMetrics.density).toInt() else 0
            // The params are assigned again so the view picks up the new margin.
            avatar.layoutParams = it
        }
        avatar.setImageCircleAvatarUrl(item.picture.ifBlank { appViewModel.getContactUserInfo(item.tenantId, item.userId)?.avatar.orEmpty() })
    }
}
