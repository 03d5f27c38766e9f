/*
 * Shows a welcome notice as a themed card with an optional application icon and a title built from
 * the bean's content. When the current user's tenant id in the chat info is 0 and the app view
 * model reports more than one enterprise, the receiver's tenant name is appended to the title in
 * that tenant's color at 12sp. The card is styled once in the constructor, and layoutViews runs
 * the base binding before its own.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.annotation.SuppressLint;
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
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.WelcomeMessageBean;
import com.yz.fastimage.FastImageView;

import theme.ThemeColorProvider;

public class WelcomeMessageHolder extends MessageNotificationHolder {
    private final FastImageView applicationIcon;
    private final TextView tvTitle;
    private final TextView tvCompany;
    private final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
            ThemeColorProvider.getInstance().getColorScheme().getAccentColor());
    private final FrameLayout shadowLayout;

    public WelcomeMessageHolder(View itemView) {
        super(itemView);
        applicationIcon = itemView.findViewById(R.id.application_icon);
        tvTitle = itemView.findViewById(com.workim.test.R.id.tv_title);
        shadowLayout = itemView.findViewById(R.id.shadowLayout);
        tvCompany = itemView.findViewById(R.id.tv_company);
        ShapeViewUtil.applySolid(shadowLayout,
                ThemeColorProvider.getInstance().getColorScheme().getCardBackgroundColor(), 12f,
                ThemeColorProvider.getInstance().getColorScheme().getCardBorderColor(), 1f, 0.5f);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_welcome;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        super.layoutViews(msg, position);
        if (!(msg instanceof WelcomeMessageBean)) {
            return;
        }
        // The separate company view is always hidden; when the company name is shown, it goes into
        // the title instead.
        tvCompany.setVisibility(View.GONE);

        WelcomeMessageBean bean = (WelcomeMessageBean) msg;
        int applicationType = presenter.getChatInfo().getApplicationType();
        // An application type of 0 or below leaves the icon as it was.
        if (applicationType > 0) {
            applicationIcon.setImageName(EnterpriseAppBean.getIcon(applicationType));
        }

        SpannableStringBuilder content = new SpannableStringBuilder(bean.getContent());
        // 自己的租户为0且有多个企业时才显示企业名称
        if (presenter.getChatInfo().getMyTenantId() == 0) {
            if (AppKt.getAppViewModel().getEnterpriseCount() > 1) {
                // 接收方所在企业名称用专属色显示
                String companyName = " " + TenantUtil.INSTANCE.getTenantNameById(TenantImUserIdMapping.getTenantIdByImUserId(msg.getReceiver()), true, true);
                int color = Color.parseColor(TenantUtil.INSTANCE.getColorByTenantId(TenantImUserIdMapping.getTenantIdByImUserId(msg.getReceiver())));

                // The span range covers exactly the appended text: content "Welcome" (7 chars)
                // plus " Name" gives start 7 and end 12, with the space included.
                int start = content.length();
                content.append(companyName);

                ForegroundColorSpan foreground = new ForegroundColorSpan(color);
                // dip is false, so the size is in pixels, and sp2px converts 12sp to pixels first.
                AbsoluteSizeSpan sps12 = new AbsoluteSizeSpan(DensityUtil.INSTANCE.sp2px(mContext, 12f), false);
                int end = content.length();

                // EXCLUSIVE_EXCLUSIVE keeps any text inserted later at either edge outside the
                // span.
                content.setSpan(foreground, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                content.setSpan(sps12, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tvTitle.setText(content);
    }
}
