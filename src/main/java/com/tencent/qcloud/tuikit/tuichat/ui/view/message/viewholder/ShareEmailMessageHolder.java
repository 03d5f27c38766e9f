/*
 * Renders a shared email message from the layout resource returned by getVariableLayout.
 * layoutVariableViews first fills a limited view: the subject and a "from" line built from sender
 * name and tenant name, with the body hidden. It then fetches the current user's info. The body is
 * shown and the from line becomes the plain sender name only when that user is a recipient, a CC,
 * the sender, or the chat's own tenant id matches the email's. Time styling and the click handlers
 * come after the try block, so they apply even when filling the content fails.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.steadywork.app.App;
import com.android.steadywork.app.AppKt;
import com.android.steadywork.app.util.DatetimeUtil;
import com.android.steadywork.data.model.bean.contact.ContactUserBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ShareEmailMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.workim.test.R;

import com.android.steadywork.app.util.AppLogger;
import com.android.steadywork.app.util.UiModeUtil;

/**
 * 分享邮件
 */
public class ShareEmailMessageHolder extends MessageContentHolder {
    private final TextView tvTitle;
    private final TextView tvUser;
    private final TextView tvMsgTime;
    private final TextView tvContent;

    public ShareEmailMessageHolder(View itemView) {
        super(itemView);
        //消息时间
        tvMsgTime = itemView.findViewById(R.id.tv_msg_time);
        //标题内容
        tvTitle = itemView.findViewById(R.id.tv_title);

        //发件人信息
        tvUser = itemView.findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.tv_user);
        //邮箱内容
        tvContent = itemView.findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.tv_content);
    }

    @Override
    public int getVariableLayout() {
        // Unlike the other share holders here, the content comes from this layout id rather than
        // from a binding inflated in code.
        return com.tencent.qcloud.tuikit.tuichat.R.layout.message_adapter_content_share_email;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void layoutVariableViews(final TUIMessageBean msg, final int position) {
        if (!(msg instanceof ShareEmailMessageBean bean)) {
            return;
        }

        try {
            //标题内容
            tvTitle.setText(bean.getTitle());
            //发件人信息
            tvUser.setVisibility(View.VISIBLE);
            // Sets the default sender line: sender name S and tenant name T give "S@T" inside the
            // email_from string. It stays this way when the access check below does not pass.
            tvUser.setText(tvContent.getContext().getString(R.string.email_from,
                    bean.getSenderName() + "@" + bean.getTenantName()));
            //邮箱内容
            tvContent.setVisibility(View.GONE);

            //当前用户是收件人、抄送人、发件人或者属于同一租户
            ContactUserBean user = AppKt.getAppViewModel().getMyUserInfo(msg.getMyTenantId());
            if (null != user &&
                    (bean.getEmailReceiverAddress().contains(user.getEmail() + "_" + bean.getTenantId()) ||
                            bean.getEmailCCAddress().contains(user.getEmail() + "_" + bean.getTenantId()) ||
                            (bean.getEmailSender() + "_" + bean.getTenantId()).equals(user.getEmail() + "_" + bean.getTenantId()) ||
                            presenter.getChatInfo().getMyTenantId() == bean.getTenantId())) {
                //重复赋值内容
                if (TextUtils.isEmpty(bean.showContent())) {
                    //如果邮件内容为空，就隐藏
                    tvContent.setVisibility(View.GONE);
                } else {
                    //邮箱内容
                    tvContent.setVisibility(View.VISIBLE);
                    // Reached only when showContent is non-empty; an empty body keeps the view
                    // hidden.
                    tvContent.setText(bean.showContent());
                }

                // Inside the access branch the from line is replaced by the bare sender name, or
                // hidden when there is no name.
                if (TextUtils.isEmpty(bean.getSenderName())) {
                    //隐藏用户显示
                    tvUser.setVisibility(View.GONE);
                } else {
                    //显示用户信息
                    tvUser.setVisibility(View.VISIBLE);
                    tvUser.setText(bean.getSenderName());
                }
            }
        } catch (Exception e) {
            // Only the message is logged; views keep whatever was set before the failure.
            AppLogger.error(TAG, "layoutViews:" + e.getMessage());
        }

        //判断消息气泡字体颜色
        if (msg.isSelf()) {
            //自己发送的消息时间为蓝色
            tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), com.tencent.qcloud.tuikit.tuichat.R.color.text_color_8ea6b8));
        } else {
            //根据显示模式设置时间颜色
            if (UiModeUtil.isNightMode(App.instance)) {
                //白色
                tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), com.tencent.qcloud.tuikit.tuichat.R.color.color_FFFFFF));
            } else {
                //灰色
                tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), com.tencent.qcloud.tuikit.tuichat.R.color.text_color_b5b5b5));
            }
        }
        //消息时间文本
        tvMsgTime.setText(DatetimeUtil.INSTANCE.formatDate(msg.getMessageTime(), "HH:mm"));

        //单击事件监听
        msgContentFrame.setOnClickListener(v -> {
            // Forwards clicks with the position and message captured at bind time, only while a
            // listener is set.
            if (onItemClickListener != null) {
                onItemClickListener.onMessageClick(v, position, msg);
            }
        });
        //长按监听
        msgContentFrame.setOnLongClickListener(v -> {
            // Relays the long press to msg_content_container so its handler runs, and always
            // reports the press as handled.
            if (onItemClickListener != null) {
                //这样可以直接回调回来
                msg_content_container.performLongClick();
            }
            return true;
        });

    }

}
