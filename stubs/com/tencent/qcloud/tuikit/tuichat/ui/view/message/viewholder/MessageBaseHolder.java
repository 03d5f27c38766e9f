/*
 * Stand-in for TUIChat's MessageBaseHolder, in the app's modified form: one chat row. The row
 * layout (MessageViewHolderFactory) holds the time line and msgContentFrame; the holder's own
 * content goes into msgContentFrame, from getVariableLayout() or from initVariableLayout(), which
 * the constructor calls.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener;

public abstract class MessageBaseHolder extends RecyclerView.ViewHolder {
    /** A time line is shown above a message sent this long (seconds) after the one before it. */
    private static final long TIME_LINE_GAP = 5 * 60;

    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    public FrameLayout msgContentFrame;
    public OnItemClickListener onItemClickListener;
    public boolean isForwardMode;
    /** Time of the message above this one (seconds), 0 for the first; set by the adapter. */
    public long previousMessageTime;
    protected TextView chatTimeText;

    public MessageBaseHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        chatTimeText = itemView.findViewById(R.id.message_top_time_tv);
        msgContentFrame = itemView.findViewById(R.id.msg_content_fl);
        initVariableLayout();
    }

    public abstract int getVariableLayout();

    public void initVariableLayout() {
        if (msgContentFrame != null && getVariableLayout() != 0) {
            LayoutInflater.from(msgContentFrame.getContext()).inflate(getVariableLayout(), msgContentFrame, true);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void layoutViews(TUIMessageBean msg, int position) {
        if (chatTimeText != null) {
            if (msg.getMessageTime() - previousMessageTime >= TIME_LINE_GAP) {
                chatTimeText.setVisibility(View.VISIBLE);
                chatTimeText.setText(DateFormat.format("yyyy-MM-dd HH:mm", msg.getMessageTime() * 1000));
            } else {
                chatTimeText.setVisibility(View.GONE);
            }
        }
    }

    public void setHighLightBackground(int color) {
        itemView.setBackgroundColor(color);
    }

    public void clearHighLightBackground() {
        itemView.setBackground(null);
    }

    /** The row left the list; forget what belongs to its last message. */
    public void onRecycled() {
    }

    /** A self-destructing message was opened. */
    public void onSelfDestructRead(TUIMessageBean msg) {
    }
}
