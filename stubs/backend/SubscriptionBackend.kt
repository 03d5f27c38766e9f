// Part of the stand-in for the app's backend (see BackendServer): subscriptions (official accounts), who follows
// them and each follower's settings, kept in memory. "me" is the app's user.
package backend

import com.google.gson.JsonObject

class SubscriptionBackend {

    class Subscription(val id: String, val name: String, val owner: String) {
        val followers: MutableSet<String> = linkedSetOf()
        val starred: MutableSet<String> = linkedSetOf()
        val noDisturb: MutableSet<String> = linkedSetOf()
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
        when ("$method $path") {
            "POST api/subscription/subscribe" -> subscription.followers += ME
            "POST api/subscription/unsubscribe" -> {
                if (subscription.owner == ME) return EnterpriseBackend.Answer(403, "The owner can't unsubscribe", null)
                subscription.followers -= ME
                subscription.starred -= ME
                subscription.noDisturb -= ME
            }
            "POST api/subscription/setting" -> {
                if (ME !in subscription.followers) return EnterpriseBackend.Answer(403, "Not subscribed", null)
                body?.get("star")?.takeIf { !it.isJsonNull }?.asBoolean?.let { if (it) subscription.starred += ME else subscription.starred -= ME }
                body?.get("noDisturb")?.takeIf { !it.isJsonNull }?.asBoolean?.let { if (it) subscription.noDisturb += ME else subscription.noDisturb -= ME }
            }
        }
        return EnterpriseBackend.Answer(200, "", info(subscription))
    }

    private fun info(s: Subscription) = JsonObject().apply {
        addProperty("id", s.id)
        addProperty("name", s.name)
        addProperty("memberCount", s.followers.size)
        addProperty("subscribed", ME in s.followers)
        addProperty("star", ME in s.starred)
        addProperty("noDisturb", ME in s.noDisturb)
        addProperty("memberType", if (s.owner == ME) 1 else 0)
    }

    companion object {
        const val ME = "me"
        private val ROUTES = setOf(
            "GET api/subscription/info", "POST api/subscription/subscribe",
            "POST api/subscription/unsubscribe", "POST api/subscription/setting",
        )
    }
}
