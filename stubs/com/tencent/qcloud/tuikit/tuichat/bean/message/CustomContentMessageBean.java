/*
 * Stand-in for the app's custom-content chat message (TUIChat, modified): a big emoji or a call
 * record, told apart by businessID. getContent() is the element's JSON, whose "customContent" holds
 * the business data as a JSON string.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.im.imsdk.message.CustomContentElement;
import com.im.imsdk.v1.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.AttachmentTextReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;
import com.workim.test.R;

public class CustomContentMessageBean extends TUIMessageBean {
    private String businessID = "";
    private String content;

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        CustomContentElement e = element(v2TIMMessage, CustomContentElement.class);
        businessID = e.businessID == null ? "" : e.businessID;
        content = v2TIMMessage.getMessage().getElemData();
        if ("steady_message_emoji".equals(businessID)) {
            setExtra(TUIChatService.getAppContext().getString(R.string.chat_message_emoji));
        } else if (businessID.contains("video")) {
            setExtra(TUIChatService.getAppContext().getString(R.string.chat_message_video_call));
        } else {
            setExtra(TUIChatService.getAppContext().getString(R.string.chat_message_voice_call));
        }
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return AttachmentTextReplyQuoteBean.class;
    }

    public String getBusinessID() {
        return businessID;
    }

    @Override
    public String getContent() {
        return content;
    }
}
