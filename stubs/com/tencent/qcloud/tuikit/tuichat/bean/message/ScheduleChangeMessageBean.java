/*
 * Stand-in for the app's schedule-change notice message (TUIChat, modified): what changed in a
 * schedule (updateType 5: its meeting room, named in titleNew by the operator's tenant), read from
 * its IM element's JSON.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.v1.V2TIMMessage;

import java.io.Serializable;
import java.util.List;

public class ScheduleChangeMessageBean extends TUIMessageBean {
    private Data d = new Data();

    public static class Data implements Serializable {
        public long scheduleId;
        public long calendarId;
        public int repeat;
        public int tenantId;
        public int updateType;
        public int operatorTenantId;
        public String operatorTenantName;
        public String titleNew;
        public String avatar;
        public String title;
        public String scheduleName;
        public List<ScheduleMessageBean.MeetingRoomBean> meetingRoomBeanList;
        public String meetingRoom;
        public List<String> receiverList;
        public List<ScheduleMessageBean.MemberBean> participantsList;
        public String createUserId;
        public boolean joinCreate;
        public String remark;
        public String startDate;
        public String endDate;
        public List<ScheduleMessageBean.MemberBean> notifierMemberList;
        public boolean allowAddMeetingRoom;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        Data data = GsonUtil.jsonToBean(v2TIMMessage.getMessage().getElemData(), Data.class);
        d = data == null ? new Data() : data;
        setExtra(d.title);
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    public long getScheduleId() {
        return d.scheduleId;
    }

    public long getCalendarId() {
        return d.calendarId;
    }

    public int getRepeat() {
        return d.repeat;
    }

    public int getTenantId() {
        return d.tenantId;
    }

    public int getUpdateType() {
        return d.updateType;
    }

    public int getOperatorTenantId() {
        return d.operatorTenantId;
    }

    public String getOperatorTenantName() {
        return d.operatorTenantName;
    }

    public String getTitleNew() {
        return d.titleNew;
    }

    public String getAvatar() {
        return d.avatar;
    }

    public String getTitle() {
        return d.title;
    }

    public String getScheduleName() {
        return d.scheduleName;
    }

    public List<ScheduleMessageBean.MeetingRoomBean> getMeetingRoomBeanList() {
        return d.meetingRoomBeanList;
    }

    public String getMeetingRoom() {
        return d.meetingRoom;
    }

    public List<String> getReceiverList() {
        return d.receiverList;
    }

    public List<ScheduleMessageBean.MemberBean> getParticipantsList() {
        return d.participantsList;
    }

    public String getCreateUserId() {
        return d.createUserId;
    }

    public boolean isJoinCreate() {
        return d.joinCreate;
    }

    public String getRemark() {
        return d.remark;
    }

    public String getStartDate() {
        return d.startDate;
    }

    public String getEndDate() {
        return d.endDate;
    }

    public List<ScheduleMessageBean.MemberBean> getNotifierMemberList() {
        return d.notifierMemberList;
    }

    public boolean isAllowAddMeetingRoom() {
        return d.allowAddMeetingRoom;
    }
}
