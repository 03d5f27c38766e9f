/* Stand-in for the app's ShareCalendar chat message (TUIChat, modified): read from its IM element. */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.im.imsdk.message.ShareCalendarElement;
import com.im.imsdk.v1.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.ShareCalendarReplyQuoteBean;

public class ShareCalendarMessageBean extends TUIMessageBean {
    private ShareCalendarElement e = new ShareCalendarElement();

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        e = element(v2TIMMessage, ShareCalendarElement.class);
        setExtra(e.title);
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return ShareCalendarReplyQuoteBean.class;
    }

    public String getTitle() {
        return e.title;
    }

    public long getCalendarId() {
        return e.calendarId;
    }

    public int getTenantId() {
        return e.tenantId;
    }

    public String getAppRoute() {
        return e.appRoute;
    }
}
