// Part of the stand-in for the app's backend (see BackendServer): the user's contacts and chat groups in each
// enterprise (as the user sees them), the search over them, one-to-one chat groups (made on the IM server, as the
// real backend asks the IM), the file transfer assistant of each enterprise, and the customer services the user is an
// agent of with their consult sessions and waiting customers (an accepted one gets an ongoing session and its chat group
// on the IM server), kept in memory.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.im.imsdk.server.ImServer

/**
 * answer matches on method and path together and gives null for anything it does not know.
 * Contacts and groups are JSON objects in copy-on-write lists that addContact and addGroup append
 * to. friend/create reuses a contact's imGroupId or asks ImServer for a single chat and stores its
 * id on the contact, so repeated calls give the same group. accept takes the customer off the
 * waiting list, adds them to ImServer if unknown, opens a type 6 group with the agent and records
 * an ongoing session. Paging starts at page 1, 20 per page by default; an empty search keyword
 * finds nothing.
 */
class ChatBackend {

    /** The user's contacts: ContactUserBean's fields (userId, imUserId, myIMUserId, myTenantId, tenantId, nickName, ...). */
    val contacts: MutableList<JsonObject> = java.util.concurrent.CopyOnWriteArrayList()

    /** The user's chat groups: SGroupInfoBean's fields (groupId, tenantId, groupType, groupName, ...). */
    val groups: MutableList<JsonObject> = java.util.concurrent.CopyOnWriteArrayList()

    fun addContact(userId: Long, imUserId: String, tenantId: Int, myImUserId: String, nickName: String) = JsonObject().apply {
        addProperty("userId", userId)
        addProperty("steadyWorkUserId", userId.toString())
        addProperty("imUserId", imUserId)
        addProperty("tenantId", tenantId)
        addProperty("myTenantId", tenantId)
        addProperty("myIMUserId", myImUserId)
        addProperty("nickName", nickName)
        addProperty("showName", nickName)
        addProperty("imGroupId", "")
    }.also { contacts += it }

    fun addGroup(groupId: String, tenantId: Int, groupType: Int, name: String) = JsonObject().apply {
        addProperty("groupId", groupId)
        addProperty("tenantId", tenantId)
        addProperty("groupType", groupType)
        addProperty("groupName", name)
    }.also { groups += it }

    /** The customer services I am an agent of: MyCustomerServiceBean's fields (imUserId, name, tenantId, status). */
    val customerServices: MutableList<JsonObject> = java.util.concurrent.CopyOnWriteArrayList()

    /** Consult sessions (CustomerServiceConsultUserBean's fields) and waiting customers, by their service's IM id. */
    val consultUsers: MutableMap<String, MutableList<JsonObject>> = java.util.concurrent.ConcurrentHashMap()
    val waitingUsers: MutableMap<String, MutableList<JsonObject>> = java.util.concurrent.ConcurrentHashMap()

    fun addCustomerService(imUserId: String, name: String, tenantId: Int, online: Boolean) = JsonObject().apply {
        addProperty("imUserId", imUserId)
        addProperty("name", name)
        addProperty("tenantId", tenantId)
        addProperty("status", if (online) 1 else 0)
    }.also { customerServices += it }

    /** A consult session of [service]: [status] 1 ongoing, 2 ended. */
    fun addConsultUser(service: String, uid: String, nickName: String, imGroupId: String, tenantId: Int, status: Int) = JsonObject().apply {
        addProperty("uid", uid)
        addProperty("nickName", nickName)
        addProperty("imGroupId", imGroupId)
        addProperty("tenantId", tenantId)
        addProperty("status", status)
    }.also { consultUsers.getOrPut(service) { java.util.concurrent.CopyOnWriteArrayList() } += it }

    fun addWaitingUser(service: String, uid: String, nickName: String) = JsonObject().apply {
        addProperty("uid", uid)
        addProperty("nickName", nickName)
    }.also { waitingUsers.getOrPut(service) { java.util.concurrent.CopyOnWriteArrayList() } += it }

    private fun page(list: List<JsonObject>?, query: Map<String, String>): JsonArray {
        val size = query["pageSize"]?.toIntOrNull() ?: 20
        val index = query["pageIndex"]?.toIntOrNull() ?: 1
        return JsonArray().apply { list.orEmpty().drop((index - 1) * size).take(size).forEach { add(it) } }
    }

    @Synchronized
    fun answer(method: String, path: String, query: Map<String, String>, body: JsonObject?): EnterpriseBackend.Answer? =
        when ("$method $path") {
            "GET api/search/keyword" -> {
                val keyword = query["keyword"].orEmpty()
                EnterpriseBackend.Answer(200, "", JsonObject().apply {
                    add("contacts", JsonArray().apply {
                        contacts.filter { keyword.isNotEmpty() && (it.text("nickName").contains(keyword, true) || it.text("showName").contains(keyword, true)) }.forEach { add(it) }
                    })
                    add("groups", JsonArray().apply {
                        groups.filter { keyword.isNotEmpty() && it.get("groupType").asInt != 11 && it.text("groupName").contains(keyword, true) }.forEach { add(it) }
                    })
                })
            }
            "GET api/contact/list" -> EnterpriseBackend.Answer(200, "", JsonArray().apply { contacts.forEach { add(it) } })
            "GET api/group/list" -> EnterpriseBackend.Answer(200, "", JsonArray().apply { groups.forEach { add(it) } })
            "POST api/group/friend/create" -> {
                val userId = body?.get("userId")?.asLong ?: 0L
                val tenantId = body?.get("tenantId")?.asInt ?: 0
                val contact = contacts.firstOrNull { it.get("userId").asLong == userId && it.get("tenantId").asInt == tenantId }
                if (contact == null) {
                    EnterpriseBackend.Answer(404, "No such contact", null)
                } else {
                    val groupId = contact.text("imGroupId").ifEmpty {
                        ImServer.getInstance().getOrCreateSingleChat(tenantId, contact.text("myIMUserId"), contact.text("imUserId")).groupId
                    }
                    contact.addProperty("imGroupId", groupId)
                    EnterpriseBackend.Answer(200, "", JsonObject().apply { addProperty("groupId", groupId) })
                }
            }
            "GET api/group/file/assistant" -> {
                val tenantId = query["tenantId"]?.toIntOrNull() ?: 0
                groups.firstOrNull { it.get("groupType").asInt == 11 && it.get("tenantId").asInt == tenantId }
                    ?.let { EnterpriseBackend.Answer(200, "", it) }
                    ?: EnterpriseBackend.Answer(404, "No file transfer assistant", null)
            }
            "GET api/customer/service/mine" -> EnterpriseBackend.Answer(200, "", JsonArray().apply { customerServices.forEach { add(it) } })
            "GET api/customer/service/consult" -> EnterpriseBackend.Answer(200, "", page(consultUsers[query["serviceImUserId"]], query))
            "GET api/customer/service/waiting" -> EnterpriseBackend.Answer(200, "", page(waitingUsers[query["serviceImUserId"]], query))
            "POST api/customer/service/accept" -> {
                val service = body?.text("serviceImUserId").orEmpty()
                val uid = body?.text("uid").orEmpty()
                val tenantId = body?.get("tenantId")?.asInt ?: 0
                val customer = waitingUsers[service]?.firstOrNull { it.text("uid") == uid }
                if (customer == null || waitingUsers[service]?.remove(customer) != true) {
                    EnterpriseBackend.Answer(404, "No such waiting customer", null)
                } else {
                    val name = customer.text("nickName")
                    if (ImServer.getInstance().getUser(uid) == null) ImServer.getInstance().addUser(uid, tenantId, name, "")
                    val me = BackendServer.myImUserId(tenantId)
                    val chat = ImServer.getInstance().createGroup("cs_${service}_$uid", tenantId, 6, name, "", me, uid)
                        .apply { leadId = service; agents += me }
                    EnterpriseBackend.Answer(200, "", addConsultUser(service, uid, name, chat.groupId, tenantId, 1))
                }
            }
            else -> null
        }

    private fun JsonObject.text(name: String): String = get(name)?.takeIf { !it.isJsonNull }?.asString.orEmpty()
}
