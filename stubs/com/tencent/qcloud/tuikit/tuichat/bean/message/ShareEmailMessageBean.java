/* Stand-in for the app's ShareEmail chat message (TUIChat, modified): read from its IM element. */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.im.imsdk.message.ShareEmailElement;
import com.im.imsdk.v1.V2TIMMessage;

public class ShareEmailMessageBean extends TUIMessageBean {
    private ShareEmailElement e = new ShareEmailElement();

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        e = element(v2TIMMessage, ShareEmailElement.class);
        setExtra(e.title);
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    public String getTitle() {
        return e.title;
    }

    public String getSenderName() {
        return e.senderName;
    }

    public String getTenantName() {
        return e.tenantName;
    }

    public java.util.List<String> getEmailReceiverAddress() {
        return e.emailReceiverAddress == null ? new java.util.ArrayList<>() : e.emailReceiverAddress;
    }

    public java.util.List<String> getEmailCCAddress() {
        return e.emailCCAddress == null ? new java.util.ArrayList<>() : e.emailCCAddress;
    }

    public String getEmailSender() {
        return e.emailSender;
    }

    public int getTenantId() {
        return e.tenantId;
    }

    public String showContent() {
        return e.content;
    }

    public long getEmailId() {
        return e.emailId;
    }

    public String getAppRoute() {
        return e.appRoute;
    }
}
