// Part of the stand-in for the app's backend (see BackendServer): enterprises (mine are those of my cards), my
// applications to join them and their invitations to me, kept in memory.
package backend

import com.google.gson.JsonObject

/**
 * init makes an enterprise for each card under the card's tenant id, marks it mine, then adds one
 * outside enterprise with an invitation from it. A single nextId counter supplies new tenant ids
 * and application and invitation ids alike. answer gives null for unknown method and path pairs;
 * search pages start at 0. Handling an invitation always removes it, but only accept true adds
 * membership. register needs four fields and an unused UEN, then makes the user a member.
 */
class EnterpriseBackend(
    /** The user's cards (BackendServer.cards): the enterprises they are in. */
    cards: List<JsonObject>,
) {

    /** An answer: the envelope's code and msg, and its data. */
    data class Answer(val code: Int, val msg: String, val data: Any?)

    val enterprises: MutableList<JsonObject> = java.util.Collections.synchronizedList(mutableListOf())
    /** Tenant ids of the enterprises I belong to. */
    val mine: MutableSet<Int> = java.util.Collections.synchronizedSet(linkedSetOf())
    val applications: MutableList<JsonObject> = java.util.Collections.synchronizedList(mutableListOf())
    val invitations: MutableList<JsonObject> = java.util.Collections.synchronizedList(mutableListOf())
    private var nextId = 1000

    init {
        cards.forEach { card ->
            val tenantId = card["tenantId"].asInt
            add(card["tenantName"].asString, "20190000${tenantId}A", tenantId = tenantId)
            mine += tenantId
        }
        invite(add("Marina Foods Pte. Ltd.", "201900003C"), "Alice Tan")
    }

    /** Adds an enterprise to the server (a new tenant id unless [tenantId] is given); returns it. */
    @Synchronized
    fun add(name: String, uen: String, countryCode: String = "SG", countryName: String = "Singapore", contactName: String = "", tenantId: Int? = null): JsonObject =
        JsonObject().apply {
            addProperty("tenantId", tenantId ?: ++nextId)
            addProperty("name", name)
            addProperty("uen", uen)
            addProperty("countryCode", countryCode)
            addProperty("countryName", countryName)
            addProperty("contactName", contactName)
            addProperty("memberCount", 1)
        }.also { enterprises += it }

    /** An invitation from [enterprise] to me. */
    @Synchronized
    fun invite(enterprise: JsonObject, inviter: String): JsonObject = JsonObject().apply {
        addProperty("id", ++nextId)
        add("enterprise", enterprise)
        addProperty("inviter", inviter)
        addProperty("time", System.currentTimeMillis())
    }.also { invitations += it }

    @Synchronized
    fun answer(method: String, path: String, query: Map<String, String>, body: JsonObject?): Answer? {
        return when ("$method $path") {
            "GET api/enterprise/my" -> ok(enterprises.filter { it["tenantId"].asInt in mine })
            "POST api/enterprise/register" -> register(body ?: JsonObject())
            "GET api/enterprise/search" -> {
                val keyword = query["keyword"].orEmpty().trim()
                val index = query["pageIndex"]?.toIntOrNull() ?: 0
                val size = (query["pageSize"]?.toIntOrNull() ?: 20).coerceAtLeast(1)
                val found = if (keyword.isEmpty()) emptyList() else enterprises.filter {
                    it["name"].asString.contains(keyword, ignoreCase = true) || it["uen"].asString.equals(keyword, ignoreCase = true)
                }
                ok(mapOf("total" to found.size, "list" to found.drop(index * size).take(size)))
            }
            "GET api/enterprise/apply/list" -> ok(applications.toList())
            "POST api/enterprise/apply" -> {
                val tenantId = body?.get("tenantId")?.asInt ?: 0
                val enterprise = enterprises.firstOrNull { it["tenantId"].asInt == tenantId }
                when {
                    enterprise == null -> Answer(404, "No such enterprise", null)
                    tenantId in mine -> Answer(409, "Already a member", null)
                    applications.any { it["enterprise"].asJsonObject["tenantId"].asInt == tenantId && it["status"].asInt == 0 } ->
                        Answer(409, "Already applied", null)
                    else -> ok(JsonObject().apply {
                        addProperty("id", ++nextId)
                        add("enterprise", enterprise)
                        addProperty("status", 0)
                        addProperty("time", System.currentTimeMillis())
                    }.also { applications.add(0, it) })
                }
            }
            "GET api/enterprise/invitation/list" -> ok(invitations.toList())
            "POST api/enterprise/invitation/handle" -> {
                val id = body?.get("id")?.asInt ?: 0
                val invitation = invitations.firstOrNull { it["id"].asInt == id } ?: return Answer(404, "No such invitation", null)
                invitations.remove(invitation)
                if (body?.get("accept")?.asBoolean == true) mine += invitation["enterprise"].asJsonObject["tenantId"].asInt
                ok(null)
            }
            else -> null
        }
    }

    private fun register(body: JsonObject): Answer {
        fun field(name: String) = body[name]?.takeIf { !it.isJsonNull }?.asString?.trim().orEmpty()
        val missing = listOf("countryCode", "enterpriseName", "uen", "contactName").firstOrNull { field(it).isEmpty() }
        if (missing != null) return Answer(400, "$missing is required", null)
        if (enterprises.any { it["uen"].asString.equals(field("uen"), ignoreCase = true) }) return Answer(409, "This UEN is already registered", null)
        val created = add(field("enterpriseName"), field("uen"), field("countryCode"), field("countryName"), field("contactName"))
        mine += created["tenantId"].asInt
        return ok(created)
    }

    private fun ok(data: Any?) = Answer(200, "", data)
}
