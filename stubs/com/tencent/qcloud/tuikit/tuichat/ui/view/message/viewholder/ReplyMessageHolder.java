/*
 * Stand-in for TUIChat's ReplyMessageHolder: a reply's text under the quote of the message it
 * answers, drawn by the quote view the quoted message names (built with its (Context) constructor),
 * or as the quoted text when it has none.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ReplyMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.reply.TUIReplyQuoteView;

public class ReplyMessageHolder extends MessageContentHolder {
    private final FrameLayout quoteFrame;
    private final TextView quoteAbstract;
    private final TextView replyText;

    public ReplyMessageHolder(View itemView) {
        super(itemView);
        quoteFrame = itemView.findViewById(R.id.quote_content_fl);
        quoteAbstract = itemView.findViewById(R.id.quote_abstract_tv);
        replyText = itemView.findViewById(R.id.reply_content_tv);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_reply;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        if (!(msg instanceof ReplyMessageBean)) {
            return;
        }
        ReplyMessageBean bean = (ReplyMessageBean) msg;
        setFileBg(msg, msg_content_container, false);
        replyText.setText(bean.getText());
        replyText.setTextColor(replyText.getContext().getColor(msg.isSelf() ? R.color.color_FFFFFF : R.color.text_color_2D2D2D));
        quoteFrame.removeAllViews();
        TUIReplyQuoteBean quoteBean = bean.getReplyQuoteBean();
        if (quoteBean == null) {
            quoteFrame.setVisibility(View.GONE);
            quoteAbstract.setVisibility(View.VISIBLE);
            quoteAbstract.setText(bean.getQuotedAbstract());
            return;
        }
        quoteAbstract.setVisibility(View.GONE);
        quoteFrame.setVisibility(View.VISIBLE);
        try {
            TUIReplyQuoteView quoteView = quoteBean.getReplyQuoteViewClass().getConstructor(android.content.Context.class).newInstance(quoteFrame.getContext());
            quoteView.onDrawReplyQuote(quoteBean);
            quoteFrame.addView(quoteView);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("quote view " + quoteBean.getReplyQuoteViewClass(), e);
        }
    }
}
