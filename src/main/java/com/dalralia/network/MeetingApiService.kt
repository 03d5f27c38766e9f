package com.dalralia.network

import com.android.steadywork.app.network.NetworkApi
import com.android.steadywork.app.util.CacheUtil
import com.dalralia.data.model.MeetingMinutesDraft
import com.dalralia.data.model.MeetingMinutesPermissionReq
import com.dalralia.data.model.MeetingMinutesSaveReq
import com.dalralia.data.model.MeetingRoomInfo
import com.dalralia.data.model.MeetingSettingReq
import com.dalralia.data.model.MeetingTranscriptRecord
import com.dalralia.data.model.MeetingUser
import com.dalralia.data.model.ShareScreenReq
import com.dalralia.data.model.WaitingRoomState
import com.dalralia.data.model.WaitingTargetsReq
import com.dalralia.data.model.WhiteboardCredentialsBean
import com.google.gson.annotations.SerializedName
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The meeting server's API, at the app server's base URL. */
val meetingApiService: MeetingApiService
    get() = synchronized(MeetingApiService::class.java) {
        val url = CacheUtil.getBaseUrl()
        cached?.takeIf { it.first == url }?.second ?: Retrofit.Builder()
            .baseUrl(url)
            .client(NetworkApi.client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(MeetingApiService::class.java)
            .also { cached = url to it }
    }

private var cached: Pair<String, MeetingApiService>? = null

/** The meeting server's envelope: code 200 is success. */
data class MeetingResponse<T>(val code: Int, @SerializedName("msg") val message: String?, val data: T?) {
    val isSuccess: Boolean get() = code == 200
}

interface MeetingApiService {
    /** Enters a meeting's room; code 345 when the user must wait in its waiting room. */
    @POST("api/meeting/join")
    suspend fun joinMeeting(@Query("meetingId") meetingId: String): MeetingResponse<MeetingRoomInfo>

    @POST("api/meeting/leave")
    suspend fun leaveMeeting(@Query("meetingId") meetingId: String): MeetingResponse<Any>

    /** Everyone the meeting has, each marked in or out of the room. */
    @GET("api/meeting/members")
    suspend fun getMeetingMembers(@Query("meetingId") meetingId: String): MeetingResponse<List<MeetingUser>>

    /** Takes (or gives back) the meeting's share; code 120 when another member holds it. */
    @POST("api/meeting/share/screen")
    suspend fun getMeetingShareScreen(@Query("meetingId") meetingId: String, @Body req: ShareScreenReq): MeetingResponse<MeetingRoomInfo>

    /** Shows the whiteboard taken with getMeetingShareScreen to the room; 121 when that placeholder expired, 120 when taken. */
    @POST("api/meeting/whiteboard/publish")
    suspend fun publishWhiteboardShare(@Query("meetingId") meetingId: String): MeetingResponse<Any>

    /** The meeting's settings the host sets (MeetingSettingReq names, each on or off). */
    @GET("api/meeting/setting")
    suspend fun getMeetingSetting(@Query("meetingId") meetingId: String): MeetingResponse<Map<String, Boolean>>

    /** The host turns one of the meeting's settings on or off (403 for the others). */
    @POST("api/meeting/setting/save")
    suspend fun saveMeetingSetting(@Query("meetingId") meetingId: String, @Body req: MeetingSettingReq): MeetingResponse<Any>
    /** The room of the meeting's whiteboard share: writable for the member sharing it. */
    @GET("api/meeting/whiteboard/credentials")
    suspend fun getWhiteboardCredentials(@Query("meetingId") meetingId: String): MeetingResponse<WhiteboardCredentialsBean>

    @GET("api/meeting/waiting/state")
    suspend fun getWaitingRoomState(@Query("meetingId") meetingId: String, @Query("version") version: String): MeetingResponse<WaitingRoomState>

    @POST("api/meeting/waiting/handle")
    suspend fun handleWaitingTargets(@Query("meetingId") meetingId: String, @Body req: WaitingTargetsReq): MeetingResponse<Any>

    /** What was said in the meeting, line by line, as it was transcribed. */
    @GET("api/meeting/transcript")
    suspend fun getTranscriptRecords(@Query("meetingId") meetingId: String): MeetingResponse<List<MeetingTranscriptRecord>>

    /** A meeting's minutes (null when none were written). */
    @GET("api/meeting/minutes/detail")
    suspend fun getMeetingMinutes(@Query("scheduleId") scheduleId: String): MeetingResponse<MeetingMinutesDraft>

    @POST("api/meeting/minutes/save")
    suspend fun saveMeetingMinutes(@Body req: MeetingMinutesSaveReq): MeetingResponse<Any>

    /** Who may read a meeting's minutes: a MeetingMinutesViewPermission name. */
    @GET("api/meeting/minutes/permission")
    suspend fun getMinutesViewPermission(@Query("scheduleId") scheduleId: String): MeetingResponse<String>

    @POST("api/meeting/minutes/permission/save")
    suspend fun setMinutesViewPermission(@Body req: MeetingMinutesPermissionReq): MeetingResponse<Any>
}
