// Part of the stand-in for the app's backend (see BackendServer): the user's contacts and chat groups in each
// enterprise (as the user sees them), the search over them, one-to-one chat groups (made on the IM server, as the
// real backend asks the IM) and the file transfer assistant of each enterprise, kept in memory.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.im.imsdk.server.ImServer

class ChatBackend {

    /** The user's contacts: ContactUserBean's fields (userId, imUserId, myIMUserId, myTenantId, tenantId, nickName, ...). */
    val contacts: MutableList<JsonObject> = java.util.concurrent.CopyOnWriteArrayList()

    /** The user's chat groups: SGroupInfoBean's fields (groupId, tenantId, groupType, groupName, ...). */
    val groups: MutableList<JsonObject> = java.util.concurrent.CopyOnWriteArrayList()

    fun addContact(userId: Long, imUserId: String, tenantId: Int, myImUserId: String, nickName: String) = JsonObject().apply {
        addProperty("userId", userId)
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
            else -> null
        }

    private fun JsonObject.text(name: String): String = get(name)?.takeIf { !it.isJsonNull }?.asString.orEmpty()
}
