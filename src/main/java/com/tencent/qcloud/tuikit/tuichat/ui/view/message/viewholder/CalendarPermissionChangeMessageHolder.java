/*
 * Renders a calendar permission-change notification as a card showing the schedule application's
 * icon and a title that ends in accent-coloured "view" text. The constructor looks up the views
 * and styles the card once; layoutViews runs the parent layout first and then fills the title, but
 * only for CalendarPermissionChangeMessageBean. When the chat has tenant id 0 and the user belongs
 * to more than one enterprise, the title also gets a small coloured tenant name taken from the
 * message receiver. Tapping the card goes to the shared item listener.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.steadywork.app.AppKt;
import com.android.steadywork.app.util.DensityUtil;
import com.android.steadywork.app.util.ShapeViewUtil;
import com.android.steadywork.app.util.TenantUtil;
import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean;
import com.android.steadywork.data.model.enums.ApplicationType;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CalendarPermissionChangeMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener;
import com.yz.fastimage.FastImageView;

import theme.ThemeColorProvider;

/**
 * 日程权限变更消息
 */
public class CalendarPermissionChangeMessageHolder extends MessageNotificationHolder {

    private final FastImageView applicationIcon;
    private final TextView tvTitle;
    private final FrameLayout shadowLayout;
    /**
     * The accent colour is read once when the holder is created, so this holder does not pick up a
     * later theme change. The same span object is reused on every bind.
     */
    private final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ThemeColorProvider.getInstance().getColors().getAccentColor());

    public CalendarPermissionChangeMessageHolder(View itemView) {
        super(itemView);
        applicationIcon = itemView.findViewById(R.id.application_icon);
        tvTitle = itemView.findViewById(com.workim.test.R.id.tv_title);
        shadowLayout = itemView.findViewById(R.id.shadowLayout);
        // Styled here rather than on each bind because it does not depend on the message.
        ShapeViewUtil.applySolid(shadowLayout, ThemeColorProvider.getInstance().getColors().getCardBackgroundColor(), 12f, ThemeColorProvider.getInstance().getColors().getBorderColor(), 1f, 0.5f);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_calendar_permission_change;
    }

    @Override
    public void layoutViews(TUIMessageBean msg, final int position) {
        super.layoutViews(msg, position);
        if(!(msg instanceof CalendarPermissionChangeMessageBean)) {
            return;
        }
        CalendarPermissionChangeMessageBean messageBean = (CalendarPermissionChangeMessageBean) msg;

        // The icon is always the Schedule application's icon, whatever the message contains.
        applicationIcon.setImageName(EnterpriseAppBean.getIcon(ApplicationType.Schedule.getType()));

        SpannableStringBuilder spannableString = new SpannableStringBuilder(messageBean.getTitle() + " " + tvTitle.getContext().getString(com.workim.test.R.string.calendar_view));
        // The span starts at the title's length, so it colours the space and the view text but not
        // the title. For a 4-character title it runs from index 4 to the end.
        spannableString.setSpan(foregroundColorSpan, messageBean.getTitle().length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 如果从个人通讯录查看聊天记录，则提示日程归属公司
        if (presenter.getChatInfo().getMyTenantId() == 0 && AppKt.getAppViewModel().getEnterpriseCount() > 1) {
            String appendString = " " + TenantUtil.INSTANCE.getTenantNameById(TenantImUserIdMapping.getTenantIdByImUserId(msg.getReceiver()), true, true);
            // The tenant's colour string must be in a form Color.parseColor accepts, such as
            // "#RRGGBB".
            int foreColor = Color.parseColor(TenantUtil.INSTANCE.getColorByTenantId(TenantImUserIdMapping.getTenantIdByImUserId(msg.getReceiver())));
            // The start is recorded before appending, so both spans cover exactly the appended
            // tenant text, including its leading space.
            int spanStart = spannableString.length();
            spannableString.append(appendString);
            ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(foreColor);
            // Converts 12sp to pixels; false means the size is given in pixels rather than dip.
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtil.INSTANCE.sp2px(mContext, 12f), false);
            int spanEnd = spannableString.length();
            spannableString.setSpan(foregroundSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(absoluteSizeSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvTitle.setText(spannableString);

        shadowLayout.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageClick(v, position, msg);
            }
        });
    }
}
