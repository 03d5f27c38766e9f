/*
 * Stand-in for the app's schedule notice message (TUIChat, modified): an invitation to a schedule
 * or meeting, read from its IM element's JSON. Participants come as IM user ids (receiverList,
 * participantsList) or as member entries with a name or e-mail (participantsMemberList).
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.v1.V2TIMMessage;

import java.io.Serializable;
import java.util.List;

public class ScheduleMessageBean extends TUIMessageBean {
    private Data d = new Data();

    public static class Data implements Serializable {
        public long scheduleId;
        public long calendarId;
        public int repeat;
        public int tenantId;
        public String avatar;
        public String title;
        public String scheduleName;
        public List<MeetingRoomBean> meetingRoomBeanList;
        public String meetingRoom;
        public List<String> receiverList;
        public List<String> participantsList;
        public List<MemberBean> participantsMemberList;
        public String createUserId;
        public boolean joinCreate;
        public String remark;
        public String startDate;
        public String endDate;
        public List<MemberBean> notifierMemberList;
        public boolean allowAddMeetingRoom;
    }

    public static class MeetingRoomBean implements Serializable {
        public int meetingRoomTenantId;
        public String meetingRoomTenantName;
        public String meetingRoomName;

        public int getMeetingRoomTenantId() {
            return meetingRoomTenantId;
        }

        public String getMeetingRoomTenantName() {
            return meetingRoomTenantName;
        }

        public String getMeetingRoomName() {
            return meetingRoomName;
        }
    }

    public static class MemberBean implements Serializable {
        public String email;
        public String userName;

        public String getEmail() {
            return email;
        }

        public String getUserName() {
            return userName;
        }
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

    public String getAvatar() {
        return d.avatar;
    }

    public String getTitle() {
        return d.title;
    }

    public String getScheduleName() {
        return d.scheduleName;
    }

    public List<MeetingRoomBean> getMeetingRoomBeanList() {
        return d.meetingRoomBeanList;
    }

    public String getMeetingRoom() {
        return d.meetingRoom;
    }

    public List<String> getReceiverList() {
        return d.receiverList;
    }

    public List<String> getParticipantsList() {
        return d.participantsList;
    }

    public List<MemberBean> getParticipantsMemberList() {
        return d.participantsMemberList;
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

    public List<MemberBean> getNotifierMemberList() {
        return d.notifierMemberList;
    }

    public boolean isAllowAddMeetingRoom() {
        return d.allowAddMeetingRoom;
    }
}
