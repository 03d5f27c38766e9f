/* Stand-in for the app's Invitation chat message (TUIChat, modified): read from its IM element. */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.im.imsdk.message.InvitationElement;
import com.im.imsdk.v1.V2TIMMessage;

public class InvitationMessageBean extends TUIMessageBean {
    private InvitationElement e = new InvitationElement();

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        e = element(v2TIMMessage, InvitationElement.class);
        setExtra(e.content);
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    public String getImage() {
        return e.image;
    }

    @Override
    public String getNickName() {
        return e.nickName;
    }

    public String getAvatar() {
        return e.avatar;
    }

    public String getImUserId() {
        return e.imUserId;
    }

    @Override
    public String getContent() {
        return e.content;
    }

    public int getTenantId() {
        return e.tenantId;
    }

    public String getInviteCode() {
        return e.inviteCode;
    }

    public String getAppRoute() {
        return e.appRoute;
    }
}
