// Part of the stand-in for the app's backend (see BackendServer): the user's ("me") contacts as each tenant sees
// them (work status, phone, post, whether they deleted me), friend requests both ways, deletions, reports, and groups made with contacts on
// the IM server (com.im.imsdk.server.ImServer), kept in memory.
package backend

import com.google.gson.JsonObject
import com.im.imsdk.server.ImServer
import java.util.UUID

/**
 * Keeps my friends, friend requests and reports in memory, keyed "imUserId_tenantId", and serves
 * the contact endpoints through answer(), which takes imUserId and tenantId from the query on GET
 * and from the JSON body otherwise, and gives null for any other method and path. Accepting moves
 * a request addressed to me into friends through add; group creation lists my IM user id first,
 * drops duplicate members and makes that first id the owner.
 */
class ContactBackend {

    class Friend(val imUserId: String, val tenantId: Int, var nickName: String) {
        var workStatus = 1
        var phone: String? = null
        var post: String? = null
        var deletedMe = false
    }

    class Report(val targetId: String, val tenantId: Int, val type: Int)

    /** A friend request to me from [imUserId] ([nickName]), or one I sent ([toMe] false). */
    class Application(val imUserId: String, val tenantId: Int, val nickName: String, val message: String, val toMe: Boolean)

    /** My friends by "imUserId_tenantId". */
    val friends: MutableMap<String, Friend> = java.util.concurrent.ConcurrentHashMap()
    val reports: MutableList<Report> = java.util.concurrent.CopyOnWriteArrayList()
    /** Friend requests by "imUserId_tenantId". */
    val applications: MutableMap<String, Application> = java.util.concurrent.ConcurrentHashMap()

    fun add(imUserId: String, tenantId: Int, nickName: String) = Friend(imUserId, tenantId, nickName).also { friends["${imUserId}_$tenantId"] = it }

    @Synchronized
    fun answer(method: String, path: String, query: Map<String, String>, body: JsonObject?): EnterpriseBackend.Answer? {
        val imUserId = (if (method == "GET") query["imUserId"] else body?.get("imUserId")?.asString).orEmpty()
        val tenantId = (if (method == "GET") query["tenantId"]?.toIntOrNull() else body?.get("tenantId")?.asInt) ?: 0
        return when ("$method $path") {
            "GET api/contact/friend/info" -> friends["${imUserId}_$tenantId"]?.let { EnterpriseBackend.Answer(200, "", info(it)) }
                ?: EnterpriseBackend.Answer(404, "Not a friend", null)
            "POST api/contact/friend/delete" -> friends.remove("${imUserId}_$tenantId")?.let { EnterpriseBackend.Answer(200, "", null) }
                ?: EnterpriseBackend.Answer(404, "Not a friend", null)
            "GET api/contact/user/relation" -> {
                val friend = friends["${imUserId}_$tenantId"]
                val application = applications["${imUserId}_$tenantId"]
                EnterpriseBackend.Answer(200, "", JsonObject().apply {
                    addProperty("imUserId", imUserId)
                    addProperty("nickName", friend?.nickName ?: application?.nickName ?: ImServer.getInstance().getUser(imUserId)?.nickName ?: imUserId)
                    addProperty("workStatus", friend?.workStatus ?: 1)
                    addProperty("friend", friend != null)
                    addProperty("applyMessage", application?.takeIf { it.toMe }?.message)
                })
            }
            "POST api/contact/friend/apply" -> {
                val name = ImServer.getInstance().getUser(imUserId)?.nickName ?: imUserId
                applications["${imUserId}_$tenantId"] = Application(imUserId, tenantId, name, body?.get("message")?.asString.orEmpty(), false)
                EnterpriseBackend.Answer(200, "", null)
            }
            "POST api/contact/friend/accept" -> applications.remove("${imUserId}_$tenantId")?.takeIf { it.toMe }
                ?.let { add(it.imUserId, it.tenantId, it.nickName); EnterpriseBackend.Answer(200, "", null) }
                ?: EnterpriseBackend.Answer(404, "No such request", null)
            "POST api/contact/friend/application/delete" -> applications.remove("${imUserId}_$tenantId")
                ?.let { EnterpriseBackend.Answer(200, "", null) } ?: EnterpriseBackend.Answer(404, "No such request", null)
            "POST api/contact/report" -> {
                reports += Report(body?.get("targetId")?.asString.orEmpty(), tenantId, body?.get("type")?.asInt ?: 0)
                EnterpriseBackend.Answer(200, "", null)
            }
            "POST api/contact/group/create" -> {
                val members = listOf(BackendServer.myImUserId(tenantId)) + body?.getAsJsonArray("members")?.map { it.asString }.orEmpty()
                val name = body?.get("name")?.asString.orEmpty()
                val group = ImServer.getInstance().createGroup("group_" + UUID.randomUUID(), tenantId, 1, name, "", *members.distinct().toTypedArray())
                group.owner = members.first()
                EnterpriseBackend.Answer(200, "", JsonObject().apply { addProperty("groupId", group.groupId); addProperty("groupName", group.name) })
            }
            else -> null
        }
    }

    private fun info(f: Friend) = JsonObject().apply {
        addProperty("imUserId", f.imUserId)
        addProperty("myTenantId", f.tenantId)
        addProperty("nickName", f.nickName)
        addProperty("workStatus", f.workStatus)
        addProperty("phone", f.phone)
        addProperty("post", f.post)
        addProperty("isDeleteByFriend", f.deletedMe)
    }
}
