/* Stand-in for the app's ShareCloud chat message (TUIChat, modified): read from its IM element. */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.im.imsdk.message.ShareCloudElement;
import com.im.imsdk.v1.V2TIMMessage;

public class ShareCloudMessageBean extends TUIMessageBean {
    private ShareCloudElement e = new ShareCloudElement();

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        e = element(v2TIMMessage, ShareCloudElement.class);
        setExtra(shareDisplay());
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    public java.util.List<com.im.imsdk.message.ShareCloudElement.ShareCloudBean> getShareList() {
        return e.shareList == null ? new java.util.ArrayList<>() : e.shareList;
    }

    public int getTenantId() {
        return e.tenantId;
    }

    public String getAppRoute() {
        return e.appRoute;
    }

    private String shareDisplay() {
        return e.shareList == null || e.shareList.isEmpty() ? "" : e.shareList.get(0).name;
    }
}
