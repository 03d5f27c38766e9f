/*
 * Draws a quoted approval share. Revoked or deleted quotes hide the root and show a status line.
 * Otherwise the content panel, approve label and title are coloured by whether the quoted content
 * is the user's own, the time line is hidden, and up to three key/value rows from the message's
 * display data are built as new TextViews and appended to llContent. The layout comes from the
 * view binding in initLayoutResource, not from a resource id. Exceptions while filling the title
 * or rows are only logged, so rows added before the failure stay.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.reply;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.steadywork.app.util.DensityUtil;
import com.android.steadywork.app.util.ShapeViewUtil;
import com.im.imsdk.bean.message.ApprovalContentBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ShareApprovalMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.ShareApprovalReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.databinding.ChatReplyQuoteShareApprovalBinding;
import com.workim.test.R;

import java.util.List;

import theme.ThemeColorProvider;

import com.android.steadywork.app.util.AppLogger;

public class ShareApprovalReplyQuoteView extends TUIReplyQuoteView {
    private final ConstraintLayout root;
    private final TextView tvTitle;
    private final TextView tv_approve;
    /**
     * This container receives the generated key/value rows.
     */
    private final LinearLayout llContent;
    private final TextView tvMsgTime;
    private final TextView messageRevokedTv;


    public ShareApprovalReplyQuoteView(Context context) {
        super(context);
        root = findViewById(R.id.cl_root);
        tvTitle = findViewById(R.id.tv_title);
        tv_approve = findViewById(R.id.tv_approve);
        llContent = findViewById(R.id.ll_content);
        tvMsgTime = findViewById(R.id.tv_msg_time);
        messageRevokedTv = findViewById(R.id.tv_message_revoked);
    }

    @Override
    public void initLayoutResource() {
        // Inflates with attachToParent set to true, so the binding's views become children of this
        // view and the findViewById calls in the constructor can reach them.
        ChatReplyQuoteShareApprovalBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    @Override
    public int getLayoutResourceId() {
        // No resource id is given because initLayoutResource supplies the layout.
        return 0;
    }

    @Override
    public void onDrawReplyQuote(TUIReplyQuoteBean data) {
        if (!(data instanceof ShareApprovalReplyQuoteBean)) return;
        if (data.getMessageBean().isRevoke()){
            root.setVisibility(GONE);
            messageRevokedTv.setVisibility(VISIBLE);
            messageRevokedTv.setText(R.string.message_revoked);
            return;
        }
        if (data.getMessageBean().isDelete()){
            root.setVisibility(GONE);
            messageRevokedTv.setVisibility(VISIBLE);
            messageRevokedTv.setText(R.string.message_delete);
            return;
        }
        // Own content gets a light panel with no border; other content gets a grey panel with a
        // one-unit border.
        if (data.isContentMsgSelf()){
            ShapeViewUtil.applySolid(llContent, Color.parseColor("#FFFFFF"), 5, (Integer) null, 0, 0.1f);
        }else {
            ShapeViewUtil.applySolid(llContent, Color.parseColor("#F3F4F6"), 5, Color.parseColor("#E2E8F0"), 1, 0.5f);
        }
        tv_approve.setText(R.string.approve);
        if (data.isContentMsgSelf()) {
            tv_approve.setTextColor(getResources().getColor(com.tencent.qcloud.tuikit.tuichat.R.color.text_color_FFFFFF));
            tvTitle.setTextColor(getResources().getColor(com.tencent.qcloud.tuikit.tuichat.R.color.text_color_FFFFFF));
        } else {
            tv_approve.setTextColor(ThemeColorProvider.getInstance().getCurrentTheme().getPrimaryTextColor());
            tvTitle.setTextColor(ThemeColorProvider.getInstance().getCurrentTheme().getPrimaryTextColor());
        }
        // Padding is removed and the time is hidden, so the quote shows only the title and the
        // fields.
        root.setPadding(0, 0, 0, 0);
        tvMsgTime.setVisibility(GONE);
        ShareApprovalMessageBean messageBean = (ShareApprovalMessageBean) data.getMessageBean();
        try {
            tvTitle.setText(messageBean.getDisplayTitle());
            List<ApprovalContentBean.ApprovalDataBean> approvalDataBeanList = messageBean.getDisplayDatas();
            if (!approvalDataBeanList.isEmpty()) {
                // i counts the rows added. The loop stops after three, so five entries give three
                // rows.
                int i = 0;
                // At most three fields are shown in the quote
                for (ApprovalContentBean.ApprovalDataBean approvalDataBean : approvalDataBeanList) {
                    if (i == 3) break;
                    TextView textView = new TextView(llContent.getContext());
                    // Each row wraps to at most two lines and ends with an ellipsis when the text
                    // is longer.
                    textView.setMaxLines(2);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    String leftStr = approvalDataBean.key + ": ";
                    SpannableString spannableString;
                    ForegroundColorSpan boldSpan;
                    ForegroundColorSpan normalSpan;
                    // For own content, the key uses the theme's tertiary colour and the value
                    // white; otherwise they use the secondary and primary theme colours.
                    if (data.isContentMsgSelf()){
                        boldSpan = new ForegroundColorSpan(ThemeColorProvider.getInstance().getCurrentTheme().getTertiaryTextColor());
                        normalSpan = new ForegroundColorSpan(llContent.getContext().getColor(com.tencent.qcloud.tuikit.tuichat.R.color.text_color_FFFFFF));
                    }else {
                        boldSpan = new ForegroundColorSpan(ThemeColorProvider.getInstance().getCurrentTheme().getSecondaryTextColor());
                        normalSpan = new ForegroundColorSpan(ThemeColorProvider.getInstance().getCurrentTheme().getPrimaryTextColor());
                    }

                    spannableString = new SpannableString(leftStr + approvalDataBean.value);
                    // The key span ends at length minus one, so it covers the key and colon but
                    // not the space. For example, key "Type" gives the prefix "Type: " (6 chars):
                    // the key colour covers 0–5, and the value colour runs from 6 to the end.
                    spannableString.setSpan(boldSpan, 0, leftStr.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(normalSpan, leftStr.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    textView.setText(spannableString);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The 8 dp top margin is converted to pixels for the current screen density.
                    params.topMargin = DensityUtil.INSTANCE.dp2px(llContent.getContext(), 8);
                    textView.setLayoutParams(params);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    llContent.addView(textView);
                    i++;
                }
            }
        } catch (Exception e) {
            // The error is logged under the class name, and the rows built so far stay in place.
            AppLogger.error("ShareApprovalReplyQuoteView", e.getMessage());
        }
    }
}
