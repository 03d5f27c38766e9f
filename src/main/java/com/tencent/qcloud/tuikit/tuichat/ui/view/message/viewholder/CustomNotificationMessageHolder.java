/*
 * Shows a notification card whose title is the message's extra text and whose body comes from a
 * localized template chosen by message type. The enterprise name read from the JSON content is
 * coloured with the theme colour. The divider and card colours come from the current theme and are
 * applied once in the constructor, not on each bind.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.steadywork.app.util.ShapeViewUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomNotificationMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import org.json.JSONException;
import org.json.JSONObject;

import theme.ThemeColorProvider;

public class CustomNotificationMessageHolder extends MessageNotificationHolder {
    private View view_line_1;
    private TextView tvTitle;
    private TextView tvContent;
    private FrameLayout shadowLayout;

    public CustomNotificationMessageHolder(View itemView) {
        super(itemView);
        shadowLayout = itemView.findViewById(R.id.shadowLayout);
        tvTitle = itemView.findViewById(com.workim.test.R.id.tv_title);
        tvContent = itemView.findViewById(R.id.tv_content);
        view_line_1 = itemView.findViewById(com.workim.test.R.id.view_line_1);
        // Theme colours are applied only at construction, so a holder created before a theme
        // change keeps the older colours.
        view_line_1.setBackgroundColor(ThemeColorProvider.getInstance().getTheme().getThemeLineColor());
        ShapeViewUtil.applySolid(shadowLayout, ThemeColorProvider.getInstance().getTheme().getThemeFillColor(), 12f, ThemeColorProvider.getInstance().getTheme().getThemeStrokeColor(), 1f, 0.5f);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_custom_notification;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        if(msg instanceof CustomNotificationMessageBean){
            CustomNotificationMessageBean messageBean = (CustomNotificationMessageBean) msg;
            tvTitle.setText(messageBean.getExtra());
            // Stays empty if the content is not valid JSON; optString also returns an empty string
            // when the key is missing.
            String enterpriseName = "";
            try {
                JSONObject jsonObject = new JSONObject(messageBean.getContent());
                enterpriseName = jsonObject.optString("enterpriseName");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only type 1 produces text; every other type clears the body so no text from a reused
            // holder is left behind.
            switch (messageBean.getType()) {
                case 1:
                    tvContent.setText(buildEnterpriseNameHighlightText(mContext, mContext.getString(com.workim.test.R.string.message_custom_notification_type_1_content, enterpriseName), enterpriseName));
                    break;
                default:
                    tvContent.setText("");
                    break;
            }
        }
    }

    /**
     * Returns the plain content when either string is empty or the name does not occur. Otherwise
     * it colours the first occurrence only. If that occurrence is wrapped in a matching quote pair
     * the span grows to cover the quotes. For example, name "Team" at index 8 with “ at 7 and ” at
     * 12 gives the span 7 to 13.
     */
    private CharSequence buildEnterpriseNameHighlightText(Context context, String content, String enterpriseName) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(enterpriseName)) {
            return content;
        }
        int start = content.indexOf(enterpriseName);
        if (start < 0) {
            return content;
        }
        int end = start + enterpriseName.length();
        if (start > 0 && end < content.length() && isEnterpriseNameQuotePair(content.charAt(start - 1), content.charAt(end))) {
            start--;
            end++;
        }
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(context.getColor(R.color.theme_color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Only matching pairs count: curly double quotes, corner brackets, straight single quotes or
     * straight double quotes. A mixed pair such as “ with " leaves the span unchanged.
     */
    private boolean isEnterpriseNameQuotePair(char leftQuote, char rightQuote) {
        return (leftQuote == '“' && rightQuote == '”')
                || (leftQuote == '「' && rightQuote == '」')
                || (leftQuote == '\'' && rightQuote == '\'')
                || (leftQuote == '"' && rightQuote == '"');
    }
}
