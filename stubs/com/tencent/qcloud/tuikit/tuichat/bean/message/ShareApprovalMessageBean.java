/* Stand-in for the app's ShareApproval chat message (TUIChat, modified): read from its IM element. */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.im.imsdk.message.ShareApprovalElement;
import com.im.imsdk.v1.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.ShareApprovalReplyQuoteBean;

public class ShareApprovalMessageBean extends TUIMessageBean {
    private ShareApprovalElement e = new ShareApprovalElement();

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        e = element(v2TIMMessage, ShareApprovalElement.class);
        setExtra(e.title);
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return ShareApprovalReplyQuoteBean.class;
    }

    public String getDisplayTitle() {
        return e.title;
    }

    public java.util.List<com.im.imsdk.bean.message.ApprovalContentBean.ApprovalDataBean> getDisplayDatas() {
        return e.datas == null ? new java.util.ArrayList<>() : e.datas;
    }

    public String getApprovalId() {
        return e.approvalId;
    }

    public int getTenantId() {
        return e.tenantId;
    }

    public String getAppRoute() {
        return e.appRoute;
    }
}
