// Stand-in for the meeting part of the app's backend (the maker's servers, which can't be had here): the rooms of
// the meetings the calendar holds, who is in each, its waiting room (who waits, who was let in or turned away) and
// its share (screen or whiteboard, one member at a time, a whiteboard placeholder to publish, the whiteboard room's
// credentials), the settings its host sets (what the members may do, the waiting room) and each meeting's transcript,
// all kept in memory.
// BackendServer hands it the api/meeting/ paths that CalendarBackend does not take.
package backend

import com.dalralia.data.model.MeetingRoomInfo
import com.dalralia.data.model.MeetingSettingReq
import com.dalralia.data.model.MeetingShareType
import com.dalralia.data.model.MeetingTranscriptRecord
import com.dalralia.data.model.MeetingUser
import com.dalralia.data.model.ShareScreenReq
import com.dalralia.data.model.WaitingRoomState
import com.dalralia.data.model.WaitingTargetsReq
import com.dalralia.data.model.WhiteboardCredentialsBean
import com.google.gson.Gson
import java.time.Instant
import java.util.Base64
import java.util.UUID

class MeetingBackend(private val calendar: CalendarBackend) {
    private val gson = Gson()

    /** One meeting's room. */
    class Room(val id: String, val title: String, val host: Long, var waitingRoom: Boolean) {
        /** Who the meeting's schedule invites (the organizer first), by user id, with their names. */
        var invited: Map<Long, String?> = emptyMap()
        val inRoom = linkedSetOf<Long>()
        val waiting = linkedSetOf<Long>()
        val admitted = mutableSetOf<Long>()
        val rejected = mutableSetOf<Long>()
        var waitingVersion = 0L
        var shareType = MeetingShareType.None.value
        var sharer: Long? = null
        var shareSession = 0L
        var whiteboardPublished = false
        var placeholderAt = 0L
        /** What the members may do, as the host set it. */
        val settings = linkedMapOf(
            MeetingSettingReq.SHARE to true, MeetingSettingReq.VIDEO to true, MeetingSettingReq.RENAME to true,
            MeetingSettingReq.UNMUTE to true, MeetingSettingReq.TRANSCRIPTION to false, MeetingSettingReq.CHAT to true,
        )
        var whiteboardUuid = ""
    }

    val rooms: MutableMap<String, Room> = mutableMapOf()

    /** What was said in each meeting, line by line, by the meeting's id: a few lines for the calendar's seeded meetings. */
    val transcripts: MutableMap<String, List<MeetingTranscriptRecord>> = mutableMapOf(
        "m1" to listOf(
            MeetingTranscriptRecord("Alex Tan", "Thanks for joining. First item is the budget for next quarter."),
            MeetingTranscriptRecord("Bob Lim", "Sales grew eight percent, so the budget can grow a little."),
            MeetingTranscriptRecord("Cara Ng", "Support needs two more people before the launch."),
            MeetingTranscriptRecord("Alex Tan", "Then we keep the budget flat and hire for support."),
            MeetingTranscriptRecord("Bob Lim", "Agreed. I will send the numbers by Friday."),
        ),
        "m2" to listOf(
            MeetingTranscriptRecord("Cara Ng", "The launch went out on time."),
            MeetingTranscriptRecord("Alex Tan", "Two customers asked for an export to spreadsheets."),
            MeetingTranscriptRecord("Bob Lim", "Let's put the export on the next plan."),
        ),
    )

    /** How long a whiteboard placeholder taken with share/screen waits to be published. */
    var whiteboardPlaceholderMillis = 30_000L

    fun handles(path: String): Boolean = path.startsWith("api/meeting/")

    /** The room of the meeting with that id (the meeting's schedule id), made when first asked for; its invitees as the schedule has them now. */
    @Synchronized
    fun room(meetingId: String): Room? {
        val s = calendar.schedules.find { it.scheduleId == meetingId } ?: return rooms[meetingId]
        val invited = linkedMapOf<Long, String?>(s.organizer to null)
        s.members.orEmpty().forEach { invited[it.userId] = it.nickName }
        return rooms.getOrPut(meetingId) { Room(meetingId, s.name.orEmpty(), if (s.isOrganizer) calendar.myUserId else s.organizer, s.meetingWaitingRoom) }
            .also { it.invited = invited }
    }

    /** Another member enters the room (as their own app would). */
    @Synchronized
    fun enter(meetingId: String, userId: Long) {
        room(meetingId)?.inRoom?.add(userId)
    }

    @Synchronized
    fun answer(method: String, path: String, query: Map<String, String>, body: String): Triple<Int, String, Any?> {
        val room = room(query["meetingId"].orEmpty()) ?: return Triple(404, "No such meeting", null)
        val me = calendar.myUserId
        return when (path) {
            "api/meeting/join" -> when {
                room.waitingRoom && me != room.host && me !in room.admitted -> {
                    if (room.waiting.add(me)) room.waitingVersion++
                    room.rejected.remove(me)
                    Triple(345, "Please wait, the host will let you in", null)
                }
                else -> {
                    room.inRoom += me
                    ok(info(room))
                }
            }
            "api/meeting/leave" -> {
                room.inRoom -= me
                if (room.sharer == me) stopShare(room)
                ok(null)
            }
            "api/meeting/members" -> ok(members(room))
            "api/meeting/share/screen" -> {
                val req = gson.fromJson(body, ShareScreenReq::class.java)
                when {
                    req.operation == ShareScreenReq.ShareScreenOperation.Stop.value -> {
                        if (room.sharer == me) stopShare(room)
                        ok(info(room))
                    }
                    room.shareType != MeetingShareType.None.value && room.sharer != me ->
                        Triple(120, "Another member is sharing", null)
                    else -> {
                        room.shareType = req.shareType
                        room.sharer = me
                        room.shareSession++
                        room.whiteboardPublished = false
                        room.placeholderAt = System.currentTimeMillis()
                        room.whiteboardUuid = UUID.randomUUID().toString()
                        ok(info(room))
                    }
                }
            }
            "api/meeting/whiteboard/publish" -> when {
                room.shareType != MeetingShareType.None.value && room.sharer != me -> Triple(120, "Another member is sharing", null)
                room.shareType != MeetingShareType.Whiteboard.value -> Triple(121, "The whiteboard placeholder has expired", null)
                !room.whiteboardPublished && System.currentTimeMillis() - room.placeholderAt > whiteboardPlaceholderMillis -> {
                    stopShare(room)
                    Triple(121, "The whiteboard placeholder has expired", null)
                }
                else -> {
                    room.whiteboardPublished = true
                    ok(null)
                }
            }
            "api/meeting/transcript" -> ok(transcripts[room.id].orEmpty())
            "api/meeting/setting" -> ok(room.settings + (MeetingSettingReq.WAITING_ROOM to room.waitingRoom))
            "api/meeting/setting/save" -> {
                if (me != room.host) return Triple(403, "Only the host changes the meeting's settings", null)
                val req = gson.fromJson(body, MeetingSettingReq::class.java)
                when (req.name) {
                    MeetingSettingReq.WAITING_ROOM -> room.waitingRoom = req.on
                    in room.settings -> room.settings[req.name] = req.on
                    else -> return Triple(400, "No such setting: ${req.name}", null)
                }
                ok(null)
            }
            "api/meeting/whiteboard/credentials" ->
                if (room.shareType == MeetingShareType.Whiteboard.value) ok(whiteboardCredentials(room, me))
                else Triple(404, "No whiteboard is shared", null)
            "api/meeting/waiting/state" -> ok(WaitingRoomState(
                version = room.waitingVersion.toString(),
                stateVersion = room.waitingVersion,
                admitted = me in room.admitted,
                rejected = me in room.rejected,
                waiting = if (me == room.host) room.waiting.map { user(room, it) } else emptyList(),
            ))
            "api/meeting/waiting/handle" -> {
                if (me != room.host) return Triple(403, "Only the host lets people in", null)
                val req = gson.fromJson(body, WaitingTargetsReq::class.java)
                req.targets.forEach { t ->
                    val id = t.userId.toLongOrNull() ?: return@forEach
                    if (room.waiting.remove(id)) {
                        if (t.admit) room.admitted += id else room.rejected += id
                        room.waitingVersion++
                    }
                }
                ok(null)
            }
            else -> Triple(404, "No such endpoint: $path", null)
        }
    }

    /** The host lets a waiting member in (as the host's app would). */
    @Synchronized
    fun admit(meetingId: String, userId: Long) {
        val room = room(meetingId) ?: return
        if (room.waiting.remove(userId)) {
            room.admitted += userId
            room.waitingVersion++
        }
    }

    private fun stopShare(room: Room) {
        room.shareType = MeetingShareType.None.value
        room.sharer = null
        room.whiteboardPublished = false
    }

    /** The share's whiteboard room, one per share session; a writer's token for its sharer, a reader's for others. */
    private fun whiteboardCredentials(room: Room, me: Long): WhiteboardCredentialsBean {
        val uuid = room.whiteboardUuid
        val writer = room.sharer == me
        val expireAt = System.currentTimeMillis() + 3_600_000
        val fields = "role=${if (writer) 1 else 2}&expireAt=$expireAt&uuid=$uuid"
        val token = "NETLESSROOM_" + Base64.getUrlEncoder().withoutPadding().encodeToString(fields.toByteArray())
        return WhiteboardCredentialsBean(uuid, "wb_$me", token, if (writer) "writer" else "reader", writer, "cn", "steadywork",
            Instant.ofEpochMilli(expireAt).toString())
    }

    private fun user(room: Room, id: Long) = MeetingUser(
        userId = id.toString(),
        sub = "wb_$id",
        name = room.invited[id] ?: "User $id",
        isHost = id == room.host,
        inMeeting = id in room.inRoom,
    )

    private fun members(room: Room): List<MeetingUser> = (room.invited.keys + room.inRoom).distinct().map { user(room, it) }

    private fun info(room: Room) = MeetingRoomInfo(
        meetingId = room.id,
        title = room.title,
        hostUserId = room.host.toString(),
        myUserId = calendar.myUserId.toString(),
        shareType = room.shareType,
        screenShareId = room.sharer?.toString(),
        shareSessionId = room.shareSession,
    )

    private fun ok(data: Any?) = Triple(200, "", data)
}
