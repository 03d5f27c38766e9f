/*
 * Renders an invitation card with an optional image, the sender's avatar and name, and the content
 * text. The name and avatar start from the bean's own values. When the sender is the current user,
 * they are replaced by that user's profile. Otherwise they come from the group member map in
 * GroupChatPresenter for group chats, and then from the app's contact cache, which wins when it
 * has an entry and prefers a non-empty alias. Click and long-click on the card go to the item
 * click listener with the position and the message.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.steadywork.app.AppKt;
import com.android.steadywork.data.model.bean.contact.ContactUserBean;
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.InvitationMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter;
import com.yz.fastimage.FastImageView;

public class InvitationMessageHolder extends MessageContentHolder {

    private final FastImageView header;
    private final TextView nickname;
    private final TextView tvContent;
    private final FastImageView image;
    private final ConstraintLayout contentView;

    public InvitationMessageHolder(View itemView) {
        super(itemView);
        header = itemView.findViewById(R.id.header);
        nickname = itemView.findViewById(R.id.nickname);
        tvContent = itemView.findViewById(R.id.tv_content);
        image = itemView.findViewById(R.id.image);
        contentView = itemView.findViewById(R.id.content_view);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_invitation;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void layoutVariableViews(final TUIMessageBean msg, final int position) {
        // Any other bean type returns without binding any view.
        if (!(msg instanceof InvitationMessageBean)) {
            return;
        }
        InvitationMessageBean messageBean = ((InvitationMessageBean) msg);
        // A null or empty image URL hides the image view.
        if (!TextUtils.isEmpty(messageBean.getImage())) {
            image.setVisibility(View.VISIBLE);
            image.setImageUrl(messageBean.getImage());
        } else {
            image.setVisibility(View.GONE);
        }
        String nickName = messageBean.getNickName();
        String headUrl = messageBean.getAvatar();
        header.setImageHeaderUrl(headUrl);
        // 取最新的消息发送者头像和名字
        ContactUserBean selfInfo = getMyUserInfo(msg.getMyTenantId());
        // The sender counts as self only when its non-null IM user id equals the current user's; a
        // null sender id falls through to the else branch, where both lookups are also skipped.
        if (selfInfo != null && messageBean.getImUserId() != null && messageBean.getImUserId().equals(selfInfo.getImUserId())) {
            nickName = selfInfo.getNickName();
            headUrl = selfInfo.getAvatar();
        } else {
            // 群聊优先取群的名字和头像
            if (msg.isGroup() && !GroupChatPresenter.sCurrentGroupMembers.isEmpty()) {
                SGroupUserInfoBean userInfoBeanOfGroup = GroupChatPresenter.sCurrentGroupMembers.get(messageBean.getImUserId());
                if (userInfoBeanOfGroup != null) {
                    nickName = userInfoBeanOfGroup.getNickName();
                    headUrl = userInfoBeanOfGroup.getAvatar();
                }
            }
            // 通过缓存取昵称和头像
            if (messageBean.getImUserId() != null) {
                // The contact-cache lookup runs after the group lookup, so a cached contact
                // overrides the group member's name and avatar; its tenant id comes from the
                // presenter's chat info.
                ContactUserBean userInfo = AppKt.getAppViewModel().getContactUserInfo(messageBean.getImUserId(), presenter.getChatInfo().getMyTenantId());
                if (userInfo != null) {
                    headUrl = userInfo.getAvatar();
                    // A non-empty alias is preferred over the contact's nickname, while the avatar
                    // always comes from the cached contact.
                    if (!TextUtils.isEmpty(userInfo.getUserAlias())) {
                        nickName = userInfo.getUserAlias();
                    } else {
                        nickName = userInfo.getNickName();
                    }
                }
            }
        }
        header.setImageHeaderUrl(headUrl);
        nickname.setText(nickName);
        tvContent.setText(messageBean.getContent());
    

        // Returning true consumes the long press, so the click listener below does not also fire
        // for it.
        contentView.setOnLongClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageLongClick(v, position, msg);
            }
            return true;
        });
        contentView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageClick(v, position, msg);
            }
        });
    }
}
