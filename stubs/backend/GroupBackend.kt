// Part of the stand-in for the app's backend (see BackendServer): the settings of chat groups on the IM server
// (com.im.imsdk.server.ImServer): name, announcements, owner and admins, join confirmation, muting, leaving,
// disbanding now or at a set time. "me" is the app's user; every answer is the group as it now stands for me.
package backend

import com.google.gson.JsonObject
import com.im.imsdk.server.ImServer

class GroupBackend {

    /** Scheduled disband times by "groupId_tenantId". */
    val disbandTimes: MutableMap<String, Long> = java.util.concurrent.ConcurrentHashMap()

    /** Published announcements by "groupId_tenantId", newest first. */
    val announcements: MutableMap<String, MutableList<JsonObject>> = java.util.concurrent.ConcurrentHashMap()

    @Synchronized
    fun answer(method: String, path: String, query: Map<String, String>, body: JsonObject?): EnterpriseBackend.Answer? {
        val groupId = (if (method == "GET") query["groupId"] else body?.get("groupId")?.asString).orEmpty()
        val tenantId = (if (method == "GET") query["tenantId"]?.toIntOrNull() else body?.get("tenantId")?.asInt) ?: 0
        if ("$method $path" !in ROUTES) return null
        val group = ImServer.getInstance().getGroup(groupId, tenantId) ?: return EnterpriseBackend.Answer(404, "No such group", null)
        fun str(name: String) = body?.get(name)?.takeIf { !it.isJsonNull }?.asString
        fun bool(name: String) = body?.get(name)?.takeIf { !it.isJsonNull }?.asBoolean
        val me = BackendServer.myImUserId(tenantId)
        val manager = group.owner == me || me in group.admins
        val member = str("imUserId")
        when ("$method $path") {
            "GET api/group/setting/info" -> Unit
            "GET api/group/setting/announcement/list" -> return EnterpriseBackend.Answer(200, "", announcementsOf(group))
            "POST api/group/setting/announcement/publish" -> {
                if (!manager) return EnterpriseBackend.Answer(403, "Only the owner or an admin may", null)
                val text = str("announcement")?.trim().orEmpty()
                if (text.isEmpty()) return EnterpriseBackend.Answer(400, "The announcement is empty", null)
                announcementsOf(group).add(0, JsonObject().apply {
                    addProperty("id", java.util.UUID.randomUUID().toString())
                    addProperty("content", text)
                    addProperty("publisherId", me)
                    addProperty("publisherName", ImServer.getInstance().getUser(me)?.nickName ?: me)
                    addProperty("publishTime", System.currentTimeMillis())
                })
                group.announcement = text
                return EnterpriseBackend.Answer(200, "", announcementsOf(group))
            }
            "POST api/group/setting/update" -> {
                if (me !in group.members) return EnterpriseBackend.Answer(403, "Not a member", null)
                val rules = bool("allowAutoJoin") != null || bool("muteAll") != null
                if (rules && !manager) return EnterpriseBackend.Answer(403, "Only the owner or an admin may", null)
                str("name")?.let { group.name = it }
                str("announcement")?.let { group.announcement = it }
                bool("allowAutoJoin")?.let { group.allowAutoJoin = it }
                bool("muteAll")?.let { group.muteAll = it }
            }
            "POST api/group/setting/mute" -> {
                if (!manager) return EnterpriseBackend.Answer(403, "Only the owner or an admin may", null)
                if (member == null || member !in group.members) return EnterpriseBackend.Answer(404, "No such member", null)
                if (bool("on") == true) { if (member !in group.muted) group.muted += member } else group.muted -= member
            }
            "POST api/group/setting/admin", "POST api/group/setting/transfer", "POST api/group/setting/disband",
            "POST api/group/setting/disband/schedule" -> {
                if (group.owner != me) return EnterpriseBackend.Answer(403, "Only the owner may", null)
                when (path) {
                    "api/group/setting/admin" -> {
                        if (member == null || member !in group.members) return EnterpriseBackend.Answer(404, "No such member", null)
                        if (bool("on") == true) { if (member !in group.admins) group.admins += member } else group.admins -= member
                    }
                    "api/group/setting/transfer" -> {
                        if (member == null || member !in group.members || member == me) return EnterpriseBackend.Answer(404, "No such member", null)
                        group.owner = member
                        group.admins -= member
                    }
                    "api/group/setting/disband" -> group.status = 3
                    else -> {
                        val time = body?.get("disbandTime")?.asLong ?: 0
                        if (time > 0) disbandTimes["${groupId}_$tenantId"] = time else disbandTimes.remove("${groupId}_$tenantId")
                    }
                }
            }
            "POST api/group/setting/quit" -> {
                if (group.owner == me) return EnterpriseBackend.Answer(403, "The owner must transfer the group first", null)
                group.members -= me
                group.admins -= me
            }
        }
        return EnterpriseBackend.Answer(200, "", info(group))
    }

    private fun info(g: ImServer.Group) = JsonObject().apply {
        val me = BackendServer.myImUserId(g.tenantId)
        addProperty("groupId", g.groupId)
        addProperty("tenantId", g.tenantId)
        addProperty("groupName", g.name)
        addProperty("groupAvatar", g.avatar.orEmpty())
        addProperty("announcement", g.announcement)
        add("members", com.google.gson.JsonArray().apply {
            g.members.forEach { id ->
                val user = ImServer.getInstance().getUser(id)
                add(JsonObject().apply {
                    addProperty("groupId", g.groupId)
                    addProperty("tenantId", g.tenantId)
                    addProperty("imUserId", id)
                    addProperty("nickName", user?.nickName ?: id)
                    addProperty("avatar", user?.avatar)
                    addProperty("memberType", memberType(g, id))
                    addProperty("isMute", id in g.muted)
                })
            }
        })
        addProperty("myMemberType", memberType(g, me))
        addProperty("memberStatus", if (me in g.members) 1 else 3)
        addProperty("groupStatus", g.status)
        addProperty("allowAutoJoin", g.allowAutoJoin)
        addProperty("muteAll", g.muteAll)
        addProperty("disbandTime", disbandTimes["${g.groupId}_${g.tenantId}"] ?: 0)
    }

    private fun announcementsOf(g: ImServer.Group) = announcements.getOrPut("${g.groupId}_${g.tenantId}") { java.util.concurrent.CopyOnWriteArrayList() }

    private fun memberType(g: ImServer.Group, id: String) = when (id) {
        g.owner -> 1
        in g.admins -> 2
        else -> 0
    }

    companion object {
        private val ROUTES = setOf(
            "GET api/group/setting/info", "POST api/group/setting/update", "POST api/group/setting/mute",
            "POST api/group/setting/admin", "POST api/group/setting/transfer", "POST api/group/setting/disband",
            "POST api/group/setting/disband/schedule", "POST api/group/setting/quit",
            "GET api/group/setting/announcement/list", "POST api/group/setting/announcement/publish",
        )
    }
}
