/* Stand-in for the app's quote of a BusinessCard message (TUIChat, modified). */
package com.tencent.qcloud.tuikit.tuichat.bean.message.reply;

import com.tencent.qcloud.tuikit.tuichat.ui.view.message.reply.BusinessCardReplyQuoteView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.reply.TUIReplyQuoteView;

public class BusinessCardReplyQuoteBean extends TUIReplyQuoteBean {

    @Override
    public Class<? extends TUIReplyQuoteView> getReplyQuoteViewClass() {
        return BusinessCardReplyQuoteView.class;
    }
}
