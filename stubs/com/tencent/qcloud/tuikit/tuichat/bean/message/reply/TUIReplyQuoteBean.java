/*
 * Stand-in for TUIChat's reply quote bean, in the app's modified form: the quoted message as a
 * reply draws it, and the quote view class that draws it.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message.reply;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.reply.TUIReplyQuoteView;

import java.io.Serializable;

public abstract class TUIReplyQuoteBean implements Serializable {
    private TUIMessageBean messageBean;
    private boolean contentMsgSelf;

    public void onProcessReplyQuoteBean(TUIMessageBean messageBean) {
    }

    public abstract Class<? extends TUIReplyQuoteView> getReplyQuoteViewClass();

    public TUIMessageBean getMessageBean() {
        return messageBean;
    }

    public void setMessageBean(TUIMessageBean messageBean) {
        this.messageBean = messageBean;
    }

    public int getMessageType() {
        return messageBean == null ? 0 : messageBean.getMessageType();
    }

    /** Whether the reply holding the quote is the user's own (drawn on the coloured bubble). */
    public boolean isContentMsgSelf() {
        return contentMsgSelf;
    }

    public void setContentMsgSelf(boolean contentMsgSelf) {
        this.contentMsgSelf = contentMsgSelf;
    }
}
