/*
 * Stand-in for TUIChat's GroupChatPresenter, with the app's member table: a group chat's presenter,
 * which keeps the open group's members (by IM user id) for the rows to name senders.
 */
package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.android.steadywork.app.manger.GroupMemberManager;
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GroupChatPresenter extends ChatPresenter {
    public static final Map<String, SGroupUserInfoBean> sCurrentGroupMembers = new ConcurrentHashMap<>();

    @Override
    public void start() {
        sCurrentGroupMembers.clear();
        for (SGroupUserInfoBean member : GroupMemberManager.getGroupMembers(chatInfo.getGroupId(), chatInfo.getMyTenantId())) {
            sCurrentGroupMembers.put(member.getImUserId(), member);
        }
        super.start();
    }

    @Override
    public void destroy() {
        super.destroy();
        sCurrentGroupMembers.clear();
    }
}
