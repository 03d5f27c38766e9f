/*
 * Stand-in for TUIChat's reply message bean: a text reply and the quote of the message it answers,
 * drawn by the quote view the quoted message's bean names.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.im.imsdk.message.Message;
import com.im.imsdk.message.MessageCenter;
import com.im.imsdk.message.ReplyElement;
import com.im.imsdk.v1.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;

public class ReplyMessageBean extends TUIMessageBean {
    private ReplyElement e = new ReplyElement();
    private TUIReplyQuoteBean replyQuoteBean;

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        e = element(v2TIMMessage, ReplyElement.class);
        setExtra(e.text);
        Message quoted = MessageCenter.getInstance().findMessage(v2TIMMessage.getGroupID(), v2TIMMessage.getTenantId(), e.quotedMsgId);
        TUIMessageBean quotedBean = quoted == null ? null : ChatMessageParser.parseMessage(new V2TIMMessage(quoted));
        if (quotedBean != null && quotedBean.getReplyQuoteBeanClass() != null) {
            try {
                replyQuoteBean = quotedBean.getReplyQuoteBeanClass().getConstructor().newInstance();
                replyQuoteBean.setMessageBean(quotedBean);
                replyQuoteBean.setContentMsgSelf(isSelf());
                replyQuoteBean.onProcessReplyQuoteBean(quotedBean);
            } catch (ReflectiveOperationException ex) {
                replyQuoteBean = null;
            }
        }
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    public String getText() {
        return e.text;
    }

    /** Null when the quoted message is not here or has no quote view. */
    public TUIReplyQuoteBean getReplyQuoteBean() {
        return replyQuoteBean;
    }

    /** The quoted message's text as sent, for when it has no quote view. */
    public String getQuotedAbstract() {
        return e.quotedAbstract;
    }
}
