/*
 * Renders a shared-calendar notification with the sharer's avatar, a tagged title, the calendar
 * name, a line describing the granted permission and a "view" button. The constructor looks up the
 * views once. layoutViews runs the parent layout and then fills these views, but only for
 * CalendarShareMessageBean. Tapping the button goes to the shared item listener with this position
 * and message.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.steadywork.app.util.ShapeViewUtil;
import com.android.steadywork.data.model.enums.CalendarPermissionType;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CalendarShareMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener;
import com.workim.test.R;
import com.yz.fastimage.FastImageView;

import theme.ThemeColorProvider;

/**
 * 日程分享消息
 */
public class CalendarShareMessageHolder extends MessageNotificationHolder {

    private final FastImageView ivAvatar;
    private final TextView tvTitle;
    private final TextView tv_calendar_title;
    private final TextView tvContent;
    private final TextView btnDetail;

    public CalendarShareMessageHolder(View itemView) {
        super(itemView);
        ivAvatar = itemView.findViewById(R.id.iv_avatar);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tv_calendar_title = itemView.findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.tv_calendar_title);
        tvContent = itemView.findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.tv_content);
        btnDetail = itemView.findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.btn_detail);
    }

    @Override
    public int getVariableLayout() {
        return com.tencent.qcloud.tuikit.tuichat.R.layout.message_adapter_content_calendar_share;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void layoutViews(TUIMessageBean msg, final int position) {
        super.layoutViews(msg, position);
        if(!(msg instanceof CalendarShareMessageBean)) {
            return;
        }
        CalendarShareMessageBean messageBean = (CalendarShareMessageBean) msg;
        ivAvatar.setImageHeaderUrl(messageBean.getAvatar());
        setTitleWithTag(tvTitle, messageBean.getTitle(), msg);
        // When the tenant id is 0 and a new title exists, the name is that title followed by the
        // name_calendar string. Otherwise the calendar's own name is used.
        if(messageBean.getCalendarTenantId() == 0 && !TextUtils.isEmpty(messageBean.getTitleNew())) {
            tv_calendar_title.setText(messageBean.getTitleNew() + tv_calendar_title.getResources().getString(R.string.name_calendar));
        } else {
            tv_calendar_title.setText(messageBean.getCalendarName());
        }
        // Each of the four permission types maps to its own string. Any other value sets nothing,
        // so a recycled holder keeps the previous message's text.
        if(messageBean.getPermissionType() == CalendarPermissionType.ViewBasic.getType()) {
            tvContent.setText(R.string.my_permission1);
        }
        else if(messageBean.getPermissionType() == CalendarPermissionType.ViewDetails.getType()) {
            tvContent.setText(R.string.my_permission2);
        }
        else if(messageBean.getPermissionType() == CalendarPermissionType.Edit.getType()) {
            tvContent.setText(R.string.my_permission3);
        }
        else if(messageBean.getPermissionType() == CalendarPermissionType.Admin.getType()) {
            tvContent.setText(R.string.my_permission4);
        }

        // The button is restyled on every bind from the current theme colours, so a theme change
        // appears at the next bind.
        ShapeViewUtil.INSTANCE.applySolid(btnDetail, ThemeColorProvider.getInstance().getColors().getAccentColor(), 4f, null, 0f, 0.1f);
        btnDetail.setTextColor(ThemeColorProvider.getInstance().getColors().getButtonColor());
        btnDetail.setText(btnDetail.getContext().getString(R.string.calendar_view));
        btnDetail.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageClick(v, position, msg);
            }
        });
    }
}
