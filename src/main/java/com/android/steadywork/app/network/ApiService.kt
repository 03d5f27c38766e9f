package com.android.steadywork.app.network

import com.android.steadywork.data.model.bean.AuthorizeLoginReq
import com.android.steadywork.data.model.bean.ConfigResponse
import com.android.steadywork.data.model.bean.calendar.BusyListBean
import com.android.steadywork.data.model.bean.calendar.CalendarBean
import com.android.steadywork.data.model.bean.calendar.MeetingRoomBean
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailReq
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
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

    companion object {
        const val CONFIG_PATH = "api/app/config"
    }
}

/** The user's answer to a schedule (see ApiService.replySchedule). */
data class ScheduleReplyReq(val scheduleId: String, val startTime: String, val type: String, val status: Int)
