/*
 * Stand-in for the app's notice row holder (TUIChat, modified): a full-width card for a notice
 * from an enterprise application. Subclasses draw their own card; this class itself draws the
 * notices that have no card of their own (BaseNotificationMessageBean: the display text as the
 * title, getContent() below it).
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.android.steadywork.app.AppKt;
import com.android.steadywork.app.util.DensityUtil;
import com.android.steadywork.app.util.TenantUtil;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.BaseNotificationMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;

public class MessageNotificationHolder extends MessageBaseHolder {
    public ChatPresenter presenter;
    private final View notificationCard;
    private final TextView notificationTitle;
    private final TextView notificationContent;

    public MessageNotificationHolder(View itemView) {
        super(itemView);
        notificationCard = itemView.findViewById(R.id.notification_card);
        notificationTitle = itemView.findViewById(R.id.notification_title);
        notificationContent = itemView.findViewById(R.id.notification_content);
    }

    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_notification;
    }

    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        super.layoutViews(msg, position);
        if (notificationCard == null || !(msg instanceof BaseNotificationMessageBean)) {
            return;
        }
        notificationTitle.setText(msg.onGetDisplayString());
        String content = msg.getContent();
        notificationContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        notificationContent.setText(content);
        notificationCard.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageClick(v, position, msg);
            }
        });
    }

    /**
     * The card's title; in the personal space (tenant 0) of a user in several enterprises it is
     * tagged with the enterprise the notice came to, in that enterprise's colour at 12sp.
     */
    public void setTitleWithTag(TextView textView, String title, TUIMessageBean msg) {
        SpannableStringBuilder text = new SpannableStringBuilder(title == null ? "" : title);
        if (presenter != null && presenter.getChatInfo().getMyTenantId() == 0 && AppKt.getAppViewModel().getEnterpriseCount() > 1) {
            int tenantId = TenantImUserIdMapping.getTenantIdByImUserId(msg.getReceiver());
            int start = text.length();
            text.append(" ").append(TenantUtil.getTenantNameById(tenantId, true, true));
            text.setSpan(new ForegroundColorSpan(Color.parseColor(TenantUtil.getColorByTenantId(tenantId))), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(mContext, 12f), false), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
    }
}
