/*
 * Renders a shared calendar message. initVariableLayout inflates the content binding into
 * msgContentFrame. layoutVariableViews then sets the bubble background and the HH:mm time,
 * coloured by sender and by night mode. It also sets a fixed subscribe label and the calendar
 * title, and finally wires the click and long-click handlers.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.steadywork.app.App;
import com.android.steadywork.app.util.DatetimeUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ShareCalendarMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.databinding.MessageAdapterContentShareCalendarBinding;
import com.workim.test.R;

import com.android.steadywork.app.util.UiModeUtil;

/**
 * 分享日历
 */
public class ShareCalendarMessageHolder extends MessageContentHolder {
    private final TextView tvInvite;
    private final TextView tvMsgTime;
    private final TextView tvSubscription;

    public ShareCalendarMessageHolder(View itemView) {
        super(itemView);
        // The field named tvInvite is bound to tv_title and receives the calendar title.
        tvInvite = itemView.findViewById(R.id.tv_title);
        tvMsgTime = itemView.findViewById(R.id.tv_msg_time);
        tvSubscription = itemView.findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.tv_subscription);
    }
    
    /**
     * Returns 0 because the content comes from the binding inflated in initVariableLayout, not
     * from a layout id.
     */
    @Override
    public int getVariableLayout() {
        return 0;
    }

    @Override
    public void initVariableLayout() {
        //填充消息布局layout代码
        MessageAdapterContentShareCalendarBinding.inflate(LayoutInflater.from(msgContentFrame.getContext()), msgContentFrame, true);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void layoutVariableViews(final TUIMessageBean msg, final int position) {
        // Returns early for any other bean type, leaving the views unchanged.
        if (!(msg instanceof ShareCalendarMessageBean bean)) {
            return;
        }

        setFileBg(msg, msg_content_container, false);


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
        //设置订阅日历
        tvSubscription.setText(com.tencent.qcloud.tuikit.tuichat.R.string.to_subscribe);
        //赋值
        tvInvite.setText(bean.getTitle());

        //单击事件监听
        msgContentFrame.setOnClickListener(v -> {
            // Forwards clicks with the position and message captured when this bind ran; nothing
            // happens while no listener is set.
            if (null != onItemClickListener) {
                onItemClickListener.onMessageClick(v, position, msg);
            }
        });

        //长按监听
        msgContentFrame.setOnLongClickListener(v -> {
            // Relays the long press to msg_content_container so its handler runs. True is returned
            // whether or not a listener exists, so the press always counts as handled.
            if (onItemClickListener != null) {
                //这样可以直接回调回来
                msg_content_container.performLongClick();
            }
            return true;
        });
    }
}
