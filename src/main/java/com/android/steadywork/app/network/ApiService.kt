package com.android.steadywork.app.network

import com.android.steadywork.data.model.bean.AuthorizeLoginReq
import com.android.steadywork.data.model.bean.ConfigResponse
import com.android.steadywork.data.model.bean.calendar.BusyListBean
import com.android.steadywork.data.model.bean.calendar.CalendarBean
import com.android.steadywork.data.model.bean.calendar.MeetingRoomBean
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailReq
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.android.steadywork.data.model.bean.contact.ContactRelation
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.FriendApplyReq
import com.android.steadywork.data.model.bean.contact.FriendReq
import com.android.steadywork.data.model.bean.contact.GroupCreateReq
import com.android.steadywork.data.model.bean.contact.GroupCreateResp
import com.android.steadywork.data.model.bean.contact.ReportReq
import com.android.steadywork.data.model.bean.group.GroupSettingInfo
import com.android.steadywork.data.model.bean.group.GroupSettingReq
import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean
import com.android.steadywork.data.model.bean.workspace.ClockInDetailsBean
import com.android.steadywork.data.model.bean.workspace.ClockInRuleBean
import com.android.steadywork.data.model.bean.workspace.MineDayStatisticsBean
import com.android.steadywork.data.model.bean.workspace.MineRangeStatisticsBean
import com.android.steadywork.data.model.bean.workspace.PunchApplyBean
import com.android.steadywork.data.model.bean.workspace.PunchStatusBean
import com.android.steadywork.data.model.bean.workspace.SortAppsReq
import com.android.steadywork.data.model.bean.workspace.TeamLeaveBean
import com.android.steadywork.data.model.bean.workspace.TeamSummaryBean
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.SubscriptionInfo
import com.android.steadywork.data.model.bean.SubscriptionReq
import com.android.steadywork.data.model.bean.enterprise.EnterpriseApply
import com.android.steadywork.data.model.bean.enterprise.EnterpriseApplyReq
import com.android.steadywork.data.model.bean.enterprise.EnterpriseInvitation
import com.android.steadywork.data.model.bean.enterprise.EnterpriseRegisterReq
import com.android.steadywork.data.model.bean.enterprise.EnterpriseSearchPage
import com.android.steadywork.data.model.bean.enterprise.InvitationHandleReq
import com.vote.bean.VoteBean
import com.vote.bean.VoteSubmitReq
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import com.android.steadywork.data.model.bean.UserCardBean
import retrofit2.http.Url

/** The app server's endpoints. */
interface ApiService {

    /** The app's config, from the server at [url] (its base URL followed by [CONFIG_PATH]). */
    @GET
    suspend fun getConfig(@Url url: String): ApiResponse<ConfigResponse>

    /** The schedules of the days [startDate]..[endDate] ("yyyy-MM-dd"), repeating ones once per occurrence. */
    @GET("api/calendar/schedule/list")
    suspend fun getScheduleList(@Query("startDate") startDate: String, @Query("endDate") endDate: String): ApiResponse<ScheduleEventBean>

    @POST("api/calendar/schedule/detail")
    suspend fun getScheduleDetail(@Body req: ScheduleDetailReq): ApiResponse<ScheduleEventBean.Schedule>

    @POST("api/calendar/schedule/create")
    suspend fun createSchedule(@Body schedule: ScheduleEventBean.Schedule): ApiResponse<ScheduleEventBean.Schedule>

    @POST("api/calendar/schedule/update")
    suspend fun updateSchedule(@Body schedule: ScheduleEventBean.Schedule): ApiResponse<ScheduleEventBean.Schedule>

    @POST("api/calendar/schedule/delete")
    suspend fun deleteSchedule(@Body req: ScheduleDetailReq): ApiResponse<Any?>

    /** Accepts (1) or refuses (2) an invitation, or marks a to-do done (1) or not (0), for the user. */
    @POST("api/calendar/schedule/reply")
    suspend fun replySchedule(@Body req: ScheduleReplyReq): ApiResponse<ScheduleEventBean.Schedule>

    @GET("api/calendar/list")
    suspend fun getCalendarList(): ApiResponse<MutableList<CalendarBean>>

    @POST("api/calendar/save")
    suspend fun saveCalendar(@Body calendar: CalendarBean): ApiResponse<CalendarBean>

    @POST("api/calendar/delete")
    suspend fun deleteCalendar(@Query("calendarId") calendarId: Long): ApiResponse<Any?>

    /** The busy times of [userIds] on [date] ("yyyy-MM-dd"). */
    @GET("api/calendar/busy/list")
    suspend fun getBusyList(@Query("userIds") userIds: String, @Query("date") date: String): ApiResponse<BusyListBean>

    /** The tenant's meeting rooms with their bookings on [date] ("yyyy-MM-dd"). */
    @GET("api/meeting/room/list")
    suspend fun getMeetingRoomList(@Query("tenantId") tenantId: Int, @Query("date") date: String): ApiResponse<MutableList<MeetingRoomBean>>

    /** A meeting's minutes as its card shows them; null data when there are none yet. */
    @GET("api/meeting/minutes/card")
    suspend fun getMeetingMinutesCard(@Query("scheduleId") scheduleId: String): ApiResponse<com.dalralia.data.model.MeetingMinutesCardModel?>
    /** The votes still open, newest first. */
    @GET("api/vote/list")
    suspend fun getVoteList(): ApiResponse<MutableList<VoteBean>>

    /** The votes the user took part in, and those ended. */
    @GET("api/vote/history")
    suspend fun getVoteHistory(): ApiResponse<MutableList<VoteBean>>

    @GET("api/vote/detail")
    suspend fun getVoteDetail(@Query("voteId") voteId: Long): ApiResponse<VoteBean>

    @POST("api/vote/create")
    suspend fun createVote(@Body vote: VoteBean): ApiResponse<VoteBean>

    /** Sends the user's answers; the vote comes back with its counts. */
    @POST("api/vote/submit")
    suspend fun submitVote(@Body req: VoteSubmitReq): ApiResponse<VoteBean>

    /** The user's card in each enterprise they are in. */
    @GET("api/user/cards")
    suspend fun getMyCards(): ApiResponse<List<UserCardBean>>

    /** Grants or denies another app's request to log in with the user's account. */
    @POST("api/auth/authorize")
    suspend fun authorizeLogin(@Body body: AuthorizeLoginReq): ApiResponse<Any?>
    /** The enterprise's applications, in the user's order, with their unread counts. */
    @GET("api/workspace/apps")
    suspend fun getEnterpriseApps(@Query("tenantId") tenantId: Int?): ApiResponse<ArrayList<EnterpriseAppBean>>

    /** Keeps the order of the workspace's applications. */
    @POST("api/workspace/apps/sort")
    suspend fun sortEnterpriseApps(@Body req: SortAppsReq): ApiResponse<ArrayList<EnterpriseAppBean>>

    @GET("api/attendance/status")
    suspend fun getPunchStatus(): ApiResponse<PunchStatusBean>

    /** Turns the attendance application on for the user. */
    @POST("api/attendance/enable")
    suspend fun enablePunch(): ApiResponse<PunchStatusBean>

    @GET("api/attendance/rules")
    suspend fun getClockInRules(): ApiResponse<ArrayList<ClockInRuleBean>>

    /** The user's attendance applications, newest first. */
    @GET("api/attendance/applications")
    suspend fun getPunchApplies(): ApiResponse<ArrayList<PunchApplyBean>>

    /** The user's day ([date] as yyyy-MM-dd). */
    @GET("api/attendance/mine/day")
    suspend fun getMineDayStatistics(@Query("date") date: String): ApiResponse<MineDayStatisticsBean>

    @GET("api/attendance/mine/range")
    suspend fun getMineRangeStatistics(@Query("start") start: String, @Query("end") end: String): ApiResponse<MineRangeStatisticsBean>

    /** A member's day rows over a period, those under [option] (0 all, 1 normal, 2 late, 3 early, 4 missing, 5 absent). */
    @GET("api/attendance/person/records")
    suspend fun getPersonClockInRecords(
        @Query("userId") userId: Int,
        @Query("start") start: String,
        @Query("end") end: String,
        @Query("option") option: Int,
    ): ApiResponse<ArrayList<ClockInDetailsBean>>

    @GET("api/attendance/team/summary")
    suspend fun getTeamSummary(@Query("start") start: String, @Query("end") end: String, @Query("ruleId") ruleId: Int): ApiResponse<TeamSummaryBean>

    /** The members' rows over a period under [option] and rule [ruleId] (0 every rule), names matching [keyword]. */
    @GET("api/attendance/team/punch")
    suspend fun getTeamClockInDetails(
        @Query("start") start: String,
        @Query("end") end: String,
        @Query("option") option: Int,
        @Query("ruleId") ruleId: Int,
        @Query("keyword") keyword: String,
    ): ApiResponse<ArrayList<ClockInDetailsBean>>

    /** The members' leave in a period of [leaveType] (0 every type). */
    @GET("api/attendance/team/leave")
    suspend fun getTeamLeave(
        @Query("start") start: String,
        @Query("end") end: String,
        @Query("leaveType") leaveType: Int,
        @Query("ruleId") ruleId: Int,
        @Query("keyword") keyword: String,
    ): ApiResponse<ArrayList<TeamLeaveBean>>
    /** The enterprises I belong to. */
    @GET("api/enterprise/my")
    suspend fun getMyEnterprises(): ApiResponse<List<EnterpriseInfo>>

    /** Registers a new enterprise, of which I become a member. */
    @POST("api/enterprise/register")
    suspend fun registerEnterprise(@Body req: EnterpriseRegisterReq): ApiResponse<EnterpriseInfo>

    /** One page (from 0) of the enterprises whose name or UEN holds [keyword]. */
    @GET("api/enterprise/search")
    suspend fun searchEnterprise(
        @Query("keyword") keyword: String,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
    ): ApiResponse<EnterpriseSearchPage>

    /** My applications to join enterprises. */
    @GET("api/enterprise/apply/list")
    suspend fun getMyApplications(): ApiResponse<List<EnterpriseApply>>

    @POST("api/enterprise/apply")
    suspend fun applyEnterprise(@Body req: EnterpriseApplyReq): ApiResponse<EnterpriseApply>

    /** The enterprises' invitations to me that wait for an answer. */
    @GET("api/enterprise/invitation/list")
    suspend fun getInvitations(): ApiResponse<List<EnterpriseInvitation>>

    @POST("api/enterprise/invitation/handle")
    suspend fun handleInvitation(@Body req: InvitationHandleReq): ApiResponse<Any?>

    /** The subscription [id] (as its QR code names it), with my relation to it. */
    @GET("api/subscription/info")
    suspend fun getSubscription(@Query("id") id: String): ApiResponse<SubscriptionInfo>

    @POST("api/subscription/subscribe")
    suspend fun subscribe(@Body req: SubscriptionReq): ApiResponse<SubscriptionInfo>

    @POST("api/subscription/unsubscribe")
    suspend fun unsubscribe(@Body req: SubscriptionReq): ApiResponse<SubscriptionInfo>

    /** Sets my star / do-not-disturb settings for a subscription I follow. */
    @POST("api/subscription/setting")
    suspend fun setSubscription(@Body req: SubscriptionReq): ApiResponse<SubscriptionInfo>

    /** The owner makes a follower an admin of the subscription, or no longer one. */
    @POST("api/subscription/admin")
    suspend fun setSubscriptionAdmin(@Body req: SubscriptionReq): ApiResponse<SubscriptionInfo>

    /** The owner hands the subscription to a follower. */
    @POST("api/subscription/transfer")
    suspend fun transferSubscription(@Body req: SubscriptionReq): ApiResponse<SubscriptionInfo>

    /** The owner disbands the subscription. */
    @POST("api/subscription/disband")
    suspend fun disbandSubscription(@Body req: SubscriptionReq): ApiResponse<SubscriptionInfo>

    /** The contact [imUserId] as the user's tenant [tenantId] sees them: work status, phone, post, deleted me. */
    @GET("api/contact/friend/info")
    suspend fun getFriendInfo(@Query("imUserId") imUserId: String, @Query("tenantId") tenantId: Int): ApiResponse<ContactUserBean>

    /** Whether the user and [imUserId] are friends, or [imUserId]'s friend request waits. */
    @GET("api/contact/user/relation")
    suspend fun getContactRelation(@Query("imUserId") imUserId: String, @Query("tenantId") tenantId: Int): ApiResponse<ContactRelation>

    @POST("api/contact/friend/apply")
    suspend fun applyFriend(@Body req: FriendApplyReq): ApiResponse<Any?>

    @POST("api/contact/friend/accept")
    suspend fun acceptFriend(@Body req: FriendReq): ApiResponse<Any?>

    @POST("api/contact/friend/application/delete")
    suspend fun deleteFriendApplication(@Body req: FriendReq): ApiResponse<Any?>

    @POST("api/contact/friend/delete")
    suspend fun deleteFriend(@Body req: FriendReq): ApiResponse<Any?>

    @POST("api/contact/report")
    suspend fun report(@Body req: ReportReq): ApiResponse<Any?>

    @POST("api/contact/group/create")
    suspend fun createGroup(@Body req: GroupCreateReq): ApiResponse<GroupCreateResp>

    /** The group's settings as they stand for me. */
    @GET("api/group/setting/info")
    suspend fun getGroupSetting(@Query("groupId") groupId: String, @Query("tenantId") tenantId: Int): ApiResponse<GroupSettingInfo>

    /** Name, announcement, join confirmation, mute all: what the request gives. */
    @POST("api/group/setting/update")
    suspend fun updateGroupSetting(@Body req: GroupSettingReq): ApiResponse<GroupSettingInfo>

    /** Mutes the member req.imUserId (req.on) or lets them speak. */
    @POST("api/group/setting/mute")
    suspend fun muteGroupMember(@Body req: GroupSettingReq): ApiResponse<GroupSettingInfo>

    /** Makes the member req.imUserId an admin (req.on) or a plain member. */
    @POST("api/group/setting/admin")
    suspend fun setGroupAdmin(@Body req: GroupSettingReq): ApiResponse<GroupSettingInfo>

    @POST("api/group/setting/transfer")
    suspend fun transferGroupOwner(@Body req: GroupSettingReq): ApiResponse<GroupSettingInfo>

    @POST("api/group/setting/disband")
    suspend fun disbandGroup(@Body req: GroupSettingReq): ApiResponse<GroupSettingInfo>

    /** Disbands the group at req.disbandTime (ms; 0 cancels). */
    @POST("api/group/setting/disband/schedule")
    suspend fun scheduleDisbandGroup(@Body req: GroupSettingReq): ApiResponse<GroupSettingInfo>

    @POST("api/group/setting/quit")
    suspend fun quitGroup(@Body req: GroupSettingReq): ApiResponse<GroupSettingInfo>

    /** The group's announcements, newest first. */
    @GET("api/group/setting/announcement/list")
    suspend fun getGroupAnnouncements(@Query("groupId") groupId: String, @Query("tenantId") tenantId: Int): ApiResponse<List<com.android.steadywork.data.model.bean.group.GroupAnnouncementBean>>

    /** Publishes req.announcement in the group (its owner or an admin); the answer is the group's announcements. */
    @POST("api/group/setting/announcement/publish")
    suspend fun publishGroupAnnouncement(@Body req: GroupSettingReq): ApiResponse<List<com.android.steadywork.data.model.bean.group.GroupAnnouncementBean>>
    /** Contacts and groups of all my enterprises whose names hold [keyword]. */
    @GET("api/search/keyword")
    suspend fun searchByKeyword(@Query("keyword") keyword: String): ApiResponse<com.android.steadywork.data.model.bean.group.KeywordSearchResp>

    /** The one-to-one chat group with a contact (made when there is none). */
    @POST("api/group/friend/create")
    suspend fun createFriendGroup(@Body req: com.android.steadywork.data.model.bean.group.CreateFriendGroupReq): ApiResponse<com.android.steadywork.data.model.bean.group.CreateGroupResp>

    /** My contacts in all my enterprises. */
    @GET("api/contact/list")
    suspend fun getContactList(): ApiResponse<List<ContactUserBean>>

    /** My chat groups in all my enterprises, with each one's file transfer assistant. */
    @GET("api/group/list")
    suspend fun getGroupList(): ApiResponse<List<com.android.steadywork.data.model.bean.group.SGroupInfoBean>>

    /** My file transfer assistant in [tenantId]. */
    @GET("api/group/file/assistant")
    suspend fun getFileAssistant(@Query("tenantId") tenantId: Int): ApiResponse<com.android.steadywork.data.model.bean.group.SGroupInfoBean>

    /** The customer services I am an agent of. */
    @GET("api/customer/service/mine")
    suspend fun getMyCustomerServices(): ApiResponse<List<com.android.steadywork.data.model.bean.customerservice.MyCustomerServiceBean>>

    /** A page of a customer service's consult sessions. */
    @GET("api/customer/service/consult")
    suspend fun getConsultUsers(
        @Query("serviceImUserId") serviceImUserId: String, @Query("tenantId") tenantId: Int,
        @Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int,
    ): ApiResponse<List<com.android.steadywork.data.model.bean.customerservice.CustomerServiceConsultUserBean>>

    /** A page of the customers waiting for an agent of a customer service (run by CustomerServiceRepository). */
    @GET("api/customer/service/waiting")
    fun getWaitAssignUsers(
        @Query("serviceImUserId") serviceImUserId: String, @Query("tenantId") tenantId: Int,
        @Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int,
    ): retrofit2.Call<ApiResponse<List<com.android.steadywork.data.model.bean.customerservice.CustomerServiceWaitAssignUserBean>>>

    /** Accepts a waiting customer: her consult session with the service starts, ongoing, with its IM chat. */
    @POST("api/customer/service/accept")
    suspend fun acceptCustomer(
        @Body req: com.android.steadywork.data.model.bean.customerservice.CustomerServiceAcceptReq,
    ): ApiResponse<com.android.steadywork.data.model.bean.customerservice.CustomerServiceConsultUserBean>

    companion object {
        const val CONFIG_PATH = "api/app/config"
    }
}

/** The user's answer to a schedule (see ApiService.replySchedule). */
data class ScheduleReplyReq(val scheduleId: String, val startTime: String, val type: String, val status: Int)
