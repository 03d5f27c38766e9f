/* Stand-in for the app's ShareNotice chat message (TUIChat, modified): read from its IM element. */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.im.imsdk.message.ShareNoticeElement;
import com.im.imsdk.v1.V2TIMMessage;

public class ShareNoticeMessageBean extends TUIMessageBean {
    private ShareNoticeElement e = new ShareNoticeElement();

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        e = element(v2TIMMessage, ShareNoticeElement.class);
        setExtra(e.title);
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    public String getTitle() {
        return e.title;
    }

    public String getNoticeId() {
        return e.noticeId;
    }

    public int getTenantId() {
        return e.tenantId;
    }

    public String getAppRoute() {
        return e.appRoute;
    }
}
