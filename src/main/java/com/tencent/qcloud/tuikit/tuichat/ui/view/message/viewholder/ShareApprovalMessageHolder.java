/*
 * Renders a shared approval message inside the chat bubble. The constructor looks up the title,
 * tag, time and row container once, and initVariableLayout inflates the content binding into
 * msgContentFrame. layoutVariableViews fills those views on every bind: the bubble background, the
 * time text and its colour, the title, up to five coloured key/value rows, and then the click and
 * long-click handlers. The rows are cleared and rebuilt on each bind, so a holder can be rebound
 * to another message without leftovers.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.steadywork.app.App;
import com.android.steadywork.app.util.DatetimeUtil;
import com.android.steadywork.app.util.DensityUtil;
import com.android.steadywork.app.util.ShapeViewUtil;
import com.im.imsdk.bean.message.ApprovalContentBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ShareApprovalMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.databinding.MessageAdapterContentShareApprovalBinding;
import com.workim.test.R;

import java.util.List;

import com.android.steadywork.app.util.AppLogger;
import com.android.steadywork.app.util.UiModeUtil;

/**
 * 分享审批消息处理类
 */
public class ShareApprovalMessageHolder extends MessageContentHolder {
    /**
     * Views found once in the constructor and reused on every bind; llContent receives the
     * key/value rows built in code.
     */
    private final TextView tvTitle;
    private final TextView tv_approve;
    private final TextView tvMsgTime;
    private final LinearLayout llContent;

    public ShareApprovalMessageHolder(View itemView) {
        super(itemView);
        //标题
        tvTitle = itemView.findViewById(R.id.tv_title);
        //审批标签
        tv_approve = itemView.findViewById(R.id.tv_approve);
        //审批内容数据源展示容器
        llContent = itemView.findViewById(R.id.ll_content);
        //消息时间
        tvMsgTime = itemView.findViewById(R.id.tv_msg_time);
    }

    /**
     * Returns 0 instead of a layout id because the content is added through the view binding in
     * initVariableLayout.
     */
    @Override
    public int getVariableLayout() {
        return 0;
    }

    @Override
    public void initVariableLayout() {
        // Passing true as attachToParent adds the inflated content to msgContentFrame directly, so
        // the binding object is not kept.
        MessageAdapterContentShareApprovalBinding.inflate(LayoutInflater.from(msgContentFrame.getContext()), msgContentFrame, true);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void layoutVariableViews(final TUIMessageBean msg, final int position) {
        // Any other bean type returns before touching the views, leaving them as the previous bind
        // left them.
        if (!(msg instanceof ShareApprovalMessageBean bean)) {
            return;
        }

        setFileBg(msg, msg_content_container, false);

        //气泡背景色
        ShapeViewUtil.applySolid(llContent, Color.parseColor("#F3F4F6"), 5f, Color.parseColor("#E2E8F0"), 1f, 0.5f);

        tv_approve.setText(R.string.approve);
        // Rows are added on every bind, so clearing first stops rows of an earlier message from
        // stacking up in a reused holder.
        llContent.removeAllViews();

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
        //时间
        tvMsgTime.setText(DatetimeUtil.INSTANCE.formatDate(msg.getMessageTime(), "HH:mm"));
        //数据赋值
        try {
            //标题赋值(审批视为标题)
            tvTitle.setText(bean.getDisplayTitle());

            // A null list would throw on isEmpty; the catch below logs it, and the title set just
            // above stays shown.
            List<ApprovalContentBean.ApprovalDataBean> datas = bean.getDisplayDatas();
            if (!datas.isEmpty()) {
                int count = 0;
                for (ApprovalContentBean.ApprovalDataBean dataBean : datas) {
                    // Pre-increment caps the rows at five: items one to five give count 1 to 5,
                    // and the sixth makes count 6 and ends the loop.
                    if (++count > 5) {
                        break;
                    }
                    TextView textView = new TextView(llContent.getContext());
                    textView.setMaxLines(2);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    // For key "Type" this is "Type: " with length 6, and the value follows it in
                    // the same string.
                    String keyPart = dataBean.key + ": ";
                    ForegroundColorSpan keyColorSpan1 = new ForegroundColorSpan(llContent.getContext().getColor(com.tencent.qcloud.tuikit.tuichat.R.color.color_747683));
                    ForegroundColorSpan valueColorSpan2 = new ForegroundColorSpan(llContent.getContext().getColor(com.tencent.qcloud.tuikit.tuichat.R.color.color_2d2d2d));
                    SpannableString spannableString = new SpannableString(keyPart + dataBean.value);
                    // For that example the key colour covers indexes 0 to 4, which is "Type:", and
                    // leaves the space at index 5 uncoloured; the value colour runs from index 6
                    // to the end.
                    spannableString.setSpan(keyColorSpan1, 0, keyPart.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(valueColorSpan2, keyPart.length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    textView.setText(spannableString);
                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // An 8dp top margin separates each row from the one above it.
                    linearParams.setMargins(0, DensityUtil.INSTANCE.dp2px(llContent.getContext(), 8), 0, 0);
                    textView.setLayoutParams(linearParams);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    llContent.addView(textView);
                }
            }
        } catch (Exception e) {
            // Only the exception message is logged, and rows built before the failure stay in
            // llContent.
            AppLogger.error(TAG, e.getMessage());
        }
        //单击事件监听
        msgContentFrame.setOnClickListener(v -> {
            // Clicks are forwarded only while a listener is set, with the position and message
            // captured at bind time.
            if (onItemClickListener != null) {
                onItemClickListener.onMessageClick(v, position, msg);
            }
        });
        //长按监听
        msgContentFrame.setOnLongClickListener(v -> {
            // The long press is relayed to msg_content_container so that its own long-click
            // handling runs; true is returned in every case, so the press is consumed even with no
            // listener.
            if (onItemClickListener != null) {
                //这样可以直接回调回来
                msg_content_container.performLongClick();
            }
            return true;
        });
    }

}
