/*
 * Shows a template-change notice as a themed card with a title and a content line. The constructor
 * styles the card once from the current theme's card colors. layoutViews first lets the base
 * notification holder bind, then fills the title through setTitleWithTag and the content from a
 * TemplateChangeMessageBean, and makes the card clickable.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.steadywork.app.util.ShapeViewUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TemplateChangeMessageBean;
import com.workim.test.R;

import theme.ThemeColorProvider;

public class TemplateChangeMessageHolder extends MessageNotificationHolder {
    private final TextView tvTitle;
    private final TextView tvContent;
    private final FrameLayout shadowLayout;

    public TemplateChangeMessageHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvContent = itemView.findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.tv_content);
        shadowLayout = itemView.findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.shadowLayout);
        // Styled once here rather than on every bind, using the theme colors in effect when the
        // holder is created.
        ShapeViewUtil.applySolid(shadowLayout,
                ThemeColorProvider.getInstance().getColorScheme().getCardBackgroundColor(), 12f,
                ThemeColorProvider.getInstance().getColorScheme().getCardBorderColor(), 1f, 0.5f);
    }

    @Override
    public int getVariableLayout() {
        return com.tencent.qcloud.tuikit.tuichat.R.layout.message_adapter_content_template_change;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        // The base binding always runs, even for beans of another type; those return right after
        // it without the title or content being touched.
        super.layoutViews(msg, position);
        if (!(msg instanceof TemplateChangeMessageBean)) {
            return;
        }
        TemplateChangeMessageBean bean = (TemplateChangeMessageBean) msg;
        setTitleWithTag(tvTitle, bean.getTitle(), msg);

        tvContent.setText(bean.getContent());
        // Only the card forwards clicks, passing this bind's position and msg.
        shadowLayout.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageClick(v, position, msg);
            }
        });
    }
}
