// Stand-in for the app's backend server (the maker's own servers, which can't be had here): a small
// HTTP server on 127.0.0.1 that keeps its state in memory and serves the endpoints the app calls.
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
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

    /** Enterprises, applications and invitations. */
    val enterprise = EnterpriseBackend()

    /** Subscriptions (official accounts). */
    val subscription = SubscriptionBackend()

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
            path.startsWith("api/enterprise/") -> answer(exchange, enterprise.answer(exchange.requestMethod, path, query(exchange), body(exchange)))
            path.startsWith("api/subscription/") -> answer(exchange, subscription.answer(exchange.requestMethod, path, query(exchange), body(exchange)))
            path.startsWith("h5/") -> replyText(exchange, 200, "text/html", "<html><body><h1>${path.substringAfterLast('/')}</h1></body></html>")
            else -> reply(exchange, 404, envelope(404, "No such endpoint: $path", null))
        }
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

    private fun reply(exchange: HttpExchange, status: Int, json: String) = replyText(exchange, status, "application/json", json)

    private fun replyText(exchange: HttpExchange, status: Int, type: String, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "$type; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}
