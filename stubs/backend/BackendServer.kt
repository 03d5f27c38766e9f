// Stand-in for the app's backend server (the maker's own servers, which can't be had here): a small
// HTTP server on 127.0.0.1 that keeps its state in memory and serves the endpoints the app calls.
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.im.imsdk.server.ImServer
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors

class BackendServer(port: Int = 0) {

    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val gson = Gson()

    val port: Int get() = server.address.port

    /** The address to give the app as its base-URL setting. */
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    /** The config that GET api/app/config answers with; its addresses point back at this server. */
    val config: JsonObject = JsonObject().apply {
        addProperty("h5Url", "${baseUrl}h5/#/")
        addProperty("avatarUrl", "${baseUrl}avatar/")
        addProperty("supportEmail", "support@steadywork.test")
        addProperty("countryCode", "SG")
        addProperty("reviewVersion", "")
        add("email", JsonObject().apply { addProperty("apiUrl", "${baseUrl}email/") })
        addProperty("emailUploadUrl", "${baseUrl}email/upload/")
        addProperty("emailDownloadUrl", "${baseUrl}email/download/")
    }

    /** The logged-in user's card in each enterprise they are in (GET api/user/cards). */
    val cards: MutableList<JsonObject> = java.util.concurrent.CopyOnWriteArrayList(
        listOf(
            card(1, "Steady Tech", "Alex Tan", "Product Manager", "Product", "+65 8123 4567", "+65 6123 4567", "1 Harbourfront Ave, Singapore"),
            card(2, "Harbour Logistics", "Alex Tan", "Advisor", "Board", "+65 8123 4567", "+65 6222 1000", "8 Marina View, Singapore"),
        )
    )

    /** The calendars, schedules and meeting rooms (CalendarBackend). */
    val calendar = CalendarBackend(myName = cards.first()["nickName"].asString)

    /** The meetings' rooms, members, waiting rooms and shares (MeetingBackend). */
    val meeting = MeetingBackend(calendar)

    /** The votes (VoteBackend). */
    val vote = VoteBackend()

    /** Other apps' requests to log in with the user's account: request id to app name, while they wait. */
    val loginRequests: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

    /** The user's answers to those requests: request id to granted or not. */
    val loginDecisions: MutableMap<String, Boolean> = java.util.concurrent.ConcurrentHashMap()

    /** Another app asks to log in with the user's account; the id it gets is what it hands to the app. */
    fun requestLogin(appName: String): String =
        java.util.UUID.randomUUID().toString().also { loginRequests[it] = appName }

    private fun card(
        tenantId: Int, tenantName: String, name: String, position: String, department: String,
        mobile: String, office: String, address: String,
    ) = JsonObject().apply {
        addProperty("tenantId", tenantId)
        addProperty("tenantName", tenantName)
        addProperty("userId", MY_USER_ID)
        addProperty("imUserId", myImUserId(tenantId))
        addProperty("nickName", name)
        addProperty("position", position)
        addProperty("department", department)
        addProperty("mobile", mobile)
        addProperty("officePhone", office)
        addProperty("address", address)
        addProperty("email", "alex.tan@t$tenantId.steadywork.test")
        addProperty("qrCode", "steadywork://user/card?tenantId=$tenantId&userId=$MY_USER_ID")
    }.also { ImServer.getInstance().addUser(myImUserId(tenantId), tenantId, name, "") }

    /** The e-mail service's part of the backend, under "email/". */
    val email = EmailBackend(this)

    /** Names the mail server the e-mail service's IMAP and SMTP addresses point at (the config's email.targetServer). */
    fun useMailServer(host: String, imapPort: Int, smtpPort: Int, useSsl: Boolean) {
        config.getAsJsonObject("email").add("targetServer", JsonObject().apply {
            add("imap", JsonObject().apply { addProperty("host", host); addProperty("port", imapPort); addProperty("useSsl", useSsl) })
            add("smtp", JsonObject().apply { addProperty("host", host); addProperty("port", smtpPort); addProperty("useSsl", useSsl) })
        })
    }

    /** The workspace's applications and the attendance service's rules, punches, applications and leave. */
    val attendance = AttendanceStore()

    /** Enterprises, applications and invitations. */
    val enterprise = EnterpriseBackend(cards)

    /** Subscriptions (official accounts). */
    val subscription = SubscriptionBackend()

    /** The user's contacts, reports, and groups made with them. */
    val contact = ContactBackend()

    /** The settings of the IM server's chat groups. */
    val group = GroupBackend()
    /** Contacts, chat groups, the search over them and the file transfer assistants. */
    val chat = ChatBackend()

    /** How many times each path was asked for. */
    val requestCounts: MutableMap<String, Int> = java.util.concurrent.ConcurrentHashMap()

    init {
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend-server").apply { isDaemon = true } }
        server.createContext("/") { exchange ->
            exchange.use { handle(it) }
        }
    }

    fun start(): BackendServer = apply { server.start() }

    fun stop() {
        server.stop(0)
        (server.executor as? java.util.concurrent.ExecutorService)?.shutdownNow()
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        requestCounts.merge(path, 1, Int::plus)
        when {
            exchange.requestMethod == "GET" && path == "api/app/config" -> reply(exchange, 200, envelope(200, "", config))
            calendar.handles(path) -> {
                val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }
                    .associate { java.net.URLDecoder.decode(it.substringBefore('='), "UTF-8") to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }
                val (code, msg, data) = calendar.answer(exchange.requestMethod, path, query, exchange.requestBody.readBytes().decodeToString())
                reply(exchange, 200, envelope(code, msg, data))
            }
            meeting.handles(path) -> answer(exchange, meeting.answer(exchange.requestMethod, path, query(exchange), exchange.requestBody.readBytes().decodeToString()).let { (code, msg, data) -> EnterpriseBackend.Answer(code, msg, data) })
            vote.handles(path) -> {
                val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }
                    .associate { java.net.URLDecoder.decode(it.substringBefore('='), "UTF-8") to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }
                val (code, msg, data) = vote.answer(path, query, exchange.requestBody.readBytes().decodeToString())
                reply(exchange, 200, envelope(code, msg, data))
            }
            exchange.requestMethod == "GET" && path == "api/user/cards" -> reply(exchange, 200, envelope(200, "", cards))
            exchange.requestMethod == "POST" && path == "api/auth/authorize" -> {
                val body = gson.fromJson(exchange.requestBody.reader().readText(), JsonObject::class.java)
                val id = body.get("requestId")?.asString
                if (id == null || loginRequests.remove(id) == null) {
                    reply(exchange, 200, envelope(404, "No such login request", null))
                } else {
                    loginDecisions[id] = body.get("agree")?.asBoolean == true
                    reply(exchange, 200, envelope(200, "", null))
                }
            }
            path.startsWith("email/") -> email.handle(exchange, path.removePrefix("email/"))
            path.startsWith("api/workspace/") || path.startsWith("api/attendance/") -> answerAttendance(exchange, path)
            path.startsWith("api/enterprise/") -> answer(exchange, enterprise.answer(exchange.requestMethod, path, query(exchange), body(exchange)))
            path.startsWith("api/group/setting/") -> answer(exchange, group.answer(exchange.requestMethod, path, query(exchange), body(exchange)))
            path == "api/contact/list" -> answer(exchange, chat.answer(exchange.requestMethod, path, query(exchange), body(exchange)))
            path.startsWith("api/contact/") -> answer(exchange, contact.answer(exchange.requestMethod, path, query(exchange), body(exchange)))
            path.startsWith("api/subscription/") -> answer(exchange, subscription.answer(exchange.requestMethod, path, query(exchange), body(exchange)))
            path.startsWith("api/search/") || path.startsWith("api/group/") || path.startsWith("api/customer/") -> answer(exchange, chat.answer(exchange.requestMethod, path, query(exchange), body(exchange)))
            // the H5 web app's pages (their routes follow "#/" in the browser): a page's title and body by its folder
            path.startsWith("h5/") -> path.removePrefix("h5/").trim('/').let { page ->
                val title = if (page == "WorkIMHelpCenter") "Help Center" else page.ifEmpty { "SteadyWork" }
                replyText(exchange, 200, "text/html", "<html><head><title>$title</title></head><body><h1>$title</h1><p>$title of SteadyWork.</p></body></html>")
            }
            else -> reply(exchange, 404, envelope(404, "No such endpoint: $path", null))
        }
    }

    private fun answerAttendance(exchange: HttpExchange, path: String) {
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
            java.net.URLDecoder.decode(it.substringBefore('='), "UTF-8") to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val body = if (text.isBlank()) null else gson.fromJson(text, JsonObject::class.java)
        val data = attendance.answer(exchange.requestMethod, path, query, body)
        if (data == null) reply(exchange, 404, envelope(404, "No such endpoint: $path", null))
        else reply(exchange, 200, envelope(200, "", data))
    }

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
            java.net.URLDecoder.decode(it.substringBefore('='), "UTF-8") to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }

    private fun body(exchange: HttpExchange): JsonObject? =
        exchange.requestBody.readBytes().toString(Charsets.UTF_8).takeIf { it.isNotBlank() }
            ?.let { gson.fromJson(it, JsonObject::class.java) }

    private fun answer(exchange: HttpExchange, answer: EnterpriseBackend.Answer?) = when (answer) {
        null -> reply(exchange, 404, envelope(404, "No such endpoint: ${exchange.requestURI.path}", null))
        else -> reply(exchange, 200, envelope(answer.code, answer.msg, answer.data))
    }

    private fun envelope(code: Int, msg: String, data: Any?): String =
        gson.toJson(JsonObject().apply {
            addProperty("code", code)
            addProperty("msg", msg)
            add("data", gson.toJsonTree(data))
        })

    internal fun reply(exchange: HttpExchange, status: Int, json: String) = replyText(exchange, status, "application/json", json)

    private fun replyText(exchange: HttpExchange, status: Int, type: String, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "$type; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    companion object {
        /** The logged-in user, as the cards give them: their user id, and their IM id in each tenant. */
        const val MY_USER_ID = 10001L
        fun myImUserId(tenantId: Int) = "u${MY_USER_ID}_$tenantId"
    }
}
