// Part of the stand-in for the app's backend (see BackendServer): subscriptions (official accounts), who follows
// them and each follower's settings, their admins, the owner's transfer and disbanding, and each one's chat on the
// IM server (com.im.imsdk.server.ImServer: its owner and followers, where its posts go), kept in memory. The app's user is
// BackendServer's.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.im.imsdk.server.ImServer

class SubscriptionBackend {

    class Subscription(val id: String, val name: String, var owner: String, val tenantId: Int = 1) {
        val followers: MutableSet<String> = linkedSetOf()
        val starred: MutableSet<String> = linkedSetOf()
        val noDisturb: MutableSet<String> = linkedSetOf()
        val admins: MutableSet<String> = linkedSetOf()

        /** Its chat on the IM server. */
        val groupId get() = "sub_$id"
    }

    val subscriptions: MutableMap<String, Subscription> = java.util.concurrent.ConcurrentHashMap()

    init {
        add("sw-news", "SteadyWork News", "steadywork").followers += listOf("alice", "ben")
    }

    fun add(id: String, name: String, owner: String) = Subscription(id, name, owner).also { subscriptions[id] = it }

    @Synchronized
    fun answer(method: String, path: String, query: Map<String, String>, body: JsonObject?): EnterpriseBackend.Answer? {
        val id = (if (method == "GET") query["id"] else body?.get("id")?.asString).orEmpty()
        val subscription = subscriptions[id]
        if ("$method $path" !in ROUTES) return null
        if (subscription == null) return EnterpriseBackend.Answer(404, "No such subscription", null)
        val me = BackendServer.myImUserId(subscription.tenantId)
        val member = body?.get("imUserId")?.takeIf { !it.isJsonNull }?.asString
        when ("$method $path") {
            "GET api/subscription/info" -> Unit
            "POST api/subscription/subscribe" -> subscription.followers += me
            "POST api/subscription/unsubscribe" -> {
                if (subscription.owner == me) return EnterpriseBackend.Answer(403, "The owner can't unsubscribe", null)
                subscription.followers -= me
                subscription.starred -= me
                subscription.noDisturb -= me
                subscription.admins -= me
            }
            "POST api/subscription/setting" -> {
                if (me !in subscription.followers) return EnterpriseBackend.Answer(403, "Not subscribed", null)
                body?.get("star")?.takeIf { !it.isJsonNull }?.asBoolean?.let { if (it) subscription.starred += me else subscription.starred -= me }
                body?.get("noDisturb")?.takeIf { !it.isJsonNull }?.asBoolean?.let { if (it) subscription.noDisturb += me else subscription.noDisturb -= me }
            }
            else -> {
                if (subscription.owner != me) return EnterpriseBackend.Answer(403, "Only the owner may", null)
                when (path) {
                    "api/subscription/admin" -> {
                        if (member == null || member !in subscription.followers) return EnterpriseBackend.Answer(404, "No such follower", null)
                        if (body?.get("on")?.asBoolean == true) subscription.admins += member else subscription.admins -= member
                    }
                    "api/subscription/transfer" -> {
                        if (member == null || member !in subscription.followers || member == me) return EnterpriseBackend.Answer(404, "No such follower", null)
                        subscription.owner = member
                        subscription.admins -= member
                    }
                    else -> {
                        chat(subscription).status = 3
                        subscriptions.remove(id)
                    }
                }
            }
        }
        return EnterpriseBackend.Answer(200, "", info(subscription))
    }

    /** The subscription's chat, made on first use; its members are the owner and the followers. */
    private fun chat(s: Subscription): ImServer.Group {
        val group = ImServer.getInstance().getGroup(s.groupId, s.tenantId) ?: ImServer.getInstance().createGroup(s.groupId, s.tenantId, 1, s.name, "")
        val members = (listOf(s.owner) + s.followers).distinct()
        group.members.retainAll(members)
        group.members += members.filter { it !in group.members }
        group.owner = s.owner
        return group
    }

    private fun info(s: Subscription) = JsonObject().apply {
        val me = BackendServer.myImUserId(s.tenantId)
        addProperty("id", s.id)
        addProperty("name", s.name)
        addProperty("memberCount", s.followers.size)
        addProperty("subscribed", me in s.followers)
        addProperty("star", me in s.starred)
        addProperty("noDisturb", me in s.noDisturb)
        addProperty("memberType", memberType(s, me))
        addProperty("groupId", chat(s).groupId)
        addProperty("tenantId", s.tenantId)
        addProperty("qrCode", "steadywork://subscription?id=${s.id}")
        add("members", JsonArray().apply {
            s.followers.forEach { follower ->
                add(JsonObject().apply {
                    addProperty("imUserId", follower)
                    addProperty("nickName", ImServer.getInstance().getUser(follower)?.nickName ?: follower)
                    addProperty("memberType", memberType(s, follower))
                })
            }
        })
    }

    private fun memberType(s: Subscription, id: String) = when (id) {
        s.owner -> 1
        in s.admins -> 2
        else -> 0
    }

    companion object {
        private val ROUTES = setOf(
            "GET api/subscription/info", "POST api/subscription/subscribe",
            "POST api/subscription/unsubscribe", "POST api/subscription/setting",
            "POST api/subscription/admin", "POST api/subscription/transfer", "POST api/subscription/disband",
        )
    }
}
