/* Stand-in for the app's BusinessCard chat message (TUIChat, modified): read from its IM element. */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.im.imsdk.message.BusinessCardElement;
import com.im.imsdk.v1.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.BusinessCardReplyQuoteBean;

public class BusinessCardMessageBean extends TUIMessageBean {
    private BusinessCardElement e = new BusinessCardElement();

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        e = element(v2TIMMessage, BusinessCardElement.class);
        setExtra(cardName());
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return BusinessCardReplyQuoteBean.class;
    }

    public String getCardContent() {
        return e.cardContent;
    }

    private String cardName() {
        try {
            return new org.json.JSONObject(e.cardContent).optString("name");
        } catch (org.json.JSONException | NullPointerException ex) {
            return "";
        }
    }
}
