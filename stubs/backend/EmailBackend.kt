// Stand-in for the e-mail part of the app's backend (the maker's mail service, which can't be had
// here): mounted by BackendServer under "email/". It keeps host users, their corporate mailboxes,
// mail-move tasks, signatures, the directory (organization trees, mail groups), mail configs and
// uploaded files in memory; it hands out mailbox
// passwords sealed for the asking login, checks passwords the app encrypts for it, and sends mail
// for the app (MailGate and scheduled send) over SMTP to the mail server the config names,
// keeping a copy in the mailbox's Sent folder over IMAP.
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import jakarta.activation.DataHandler
import jakarta.mail.Message
import jakarta.mail.SendFailedException
import jakarta.mail.Session
import jakarta.mail.internet.InternetAddress
import jakarta.mail.internet.MimeBodyPart
import jakarta.mail.internet.MimeMessage
import jakarta.mail.internet.MimeMultipart
import jakarta.mail.util.ByteArrayDataSource
import java.net.URLDecoder
import java.security.KeyFactory
import java.security.SecureRandom
import java.security.spec.MGF1ParameterSpec
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64
import java.util.Properties
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.crypto.spec.SecretKeySpec

/**
 * Serves the e-mail endpoints from handle(), which answers 401 unless the Bearer token in
 * Authorization maps to a user in users, then routes on method and path to handlers that read the
 * request through a Call. Most handlers answer in a code/message/data envelope: code 1 on success,
 * or HTTP 200 with a 4000-range code from call.fail. Mailboxes, tasks, signatures, directory,
 * files and scheduled mails live in concurrent collections that the add methods and handlers fill.
 * Passwords from the app are opened by decryptPassword, and send goes out over SMTP, then appends
 * a copy to Sent over IMAP, using the config's targetServer.
 */
class EmailBackend(private val server: BackendServer) {

    /** A corporate mailbox of host user [ownerUserId]; [password] is its password on the mail server. */
    data class Mailbox(
        val ownerUserId: String,
        val tenantId: Int,
        val tenantEmailId: Long,
        val email: String,
        var password: String,
        var disabled: Boolean = false,
        var expired: Boolean = false,
        var passwordRequired: Boolean = false,
        var avatarUrl: String? = null,
    )

    /** A mailbox being moved for [ownerUserId]; it waits for the old mailbox's password until one is submitted. */
    data class MailMoveTask(
        val ownerUserId: String,
        val accountId: Long,
        val taskId: Long,
        val taskName: String,
        val sourceMailbox: String,
        val targetMailbox: String,
        var submittedPassword: String? = null,
    )

    data class Signature(val id: Long, val name: String, val content: String)

    data class StoredFile(val fileId: String, val fileName: String, val mimeType: String, val bytes: ByteArray, val uploaderUserId: String) {
        val path: String get() = "files/$fileId/" + java.net.URLEncoder.encode(fileName, Charsets.UTF_8).replace("+", "%20")
    }

    /** A node of a tenant's organization tree: a company or department (nodeType 0, 1) or a person (2) with a mailbox. */
    data class DirectoryNode(val id: Long, val nodeType: Int, val name: String, val email: String? = null) {
        val children: MutableList<DirectoryNode> = CopyOnWriteArrayList()
    }

    /** A tenant's mail group: its address and the mailboxes in it (they may see the group's members). */
    data class MailGroup(val id: Long, val address: String, val name: String, val members: List<String>)

    /** A mail the backend was asked to send later. */
    data class ScheduledMail(val taskNo: String, val ownerUserId: String, val scheduledDate: String, val request: JsonObject)

    /** Host login tokens to user ids. */
    val users: MutableMap<String, String> = ConcurrentHashMap()
    val mailboxes: MutableList<Mailbox> = CopyOnWriteArrayList()
    val mailMoveTasks: MutableList<MailMoveTask> = CopyOnWriteArrayList()
    /** Signatures each tenant offers. */
    val signatures: MutableMap<Int, MutableList<Signature>> = ConcurrentHashMap()
    /** "tenantId:tenantEmailId:type" to the chosen signature's id. */
    val defaultSignatures: MutableMap<String, Long> = ConcurrentHashMap()
    /** Each tenant's sending limits, as the mail-config endpoint answers them. */
    val mailConfigs: MutableMap<Int, JsonObject> = ConcurrentHashMap()
    val files: MutableMap<String, StoredFile> = ConcurrentHashMap()
    val scheduledMails: MutableList<ScheduledMail> = CopyOnWriteArrayList()
    /** Each tenant's organization trees (their roots) and mail groups, the e-mail directory. */
    val directoryTrees: MutableMap<Int, MutableList<DirectoryNode>> = ConcurrentHashMap()
    val mailGroups: MutableMap<Int, MutableList<MailGroup>> = ConcurrentHashMap()
    /** Each mailbox's personal contacts (tenantEmailId to name and address), as the app added them. */
    val personalContacts: MutableMap<Long, MutableList<Pair<String, String>>> = ConcurrentHashMap()
    /** Each host user's linked third-party mailboxes, as the app saved them. */
    val thirdPartyAccounts: MutableMap<String, MutableList<JsonObject>> = ConcurrentHashMap()

    private val gson = Gson()
    private val random = SecureRandom()
    private val ids = AtomicLong(1000)

    fun addUser(token: String, userId: String) {
        users[token] = userId
    }

    fun addMailbox(mailbox: Mailbox): Mailbox = mailbox.also { mailboxes += it }

    fun addSignature(tenantId: Int, name: String, content: String): Signature =
        Signature(ids.incrementAndGet(), name, content).also { signatures.getOrPut(tenantId) { CopyOnWriteArrayList() } += it }

    /** Adds a node to tenant [tenantId]'s directory, under [parent] (a new root when null). */
    fun addDirectoryNode(tenantId: Int, parent: DirectoryNode?, nodeType: Int, name: String, email: String? = null): DirectoryNode =
        DirectoryNode(ids.incrementAndGet(), nodeType, name, email).also {
            (parent?.children ?: directoryTrees.getOrPut(tenantId) { CopyOnWriteArrayList() }) += it
        }

    fun addMailGroup(tenantId: Int, address: String, name: String, members: List<String>): MailGroup =
        MailGroup(ids.incrementAndGet(), address, name, members).also { mailGroups.getOrPut(tenantId) { CopyOnWriteArrayList() } += it }

    fun handle(exchange: HttpExchange, path: String) {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        val userId = token?.let { users[it] }
        if (token == null || userId == null) {
            server.reply(exchange, 401, envelope(401, "Not logged in", null))
            return
        }
        val call = Call(exchange, path, token, userId)
        val method = exchange.requestMethod
        when {
            method == "GET" && path == "rest/wmail/v1/account/mailboxes" -> call.ok(mailboxList(call))
            method == "POST" && path == "rest/wmail/v1/account/mailboxes/list" -> call.ok(mailboxList(call))
            method == "GET" && path == "rest/wmail/v1/account/protocol-credential" -> protocolCredential(call)
            method == "POST" && path == "rest/wmail/v1/account/mailbox-password" -> mailboxPassword(call)
            method == "GET" && path == "rest/wmail/v1/account/third-party-accounts" ->
                call.ok(JsonArray().apply { thirdPartyAccounts[userId].orEmpty().forEach(::add) })
            method == "POST" && path == "rest/wmail/v1/account/third-party-accounts" -> call.json().let { account ->
                val accounts = thirdPartyAccounts.getOrPut(userId) { CopyOnWriteArrayList() }
                accounts.removeIf { it.get("emailAddress").asString.equals(account.get("emailAddress").asString, ignoreCase = true) }
                accounts += account
                call.ok(true)
            }
            method == "POST" && path == "rest/wmail/v1/account/third-party-accounts/remove" ->
                call.ok(thirdPartyAccounts[userId]?.removeIf { it.get("emailAddress").asString.equals(call.query("email"), ignoreCase = true) } == true)
            method == "GET" && path == "rest/wmail/v1/mailmove/mail-move/pending-passwords" -> call.ok(pendingTasks(userId))
            method == "POST" && path == "rest/wmail/v1/mailmove/mail-move/submit-password" -> call.json().let {
                submitMailMove(call, it.get("accountId").asLong, it.get("password").asString)
            }
            method == "POST" && MAIL_MOVE_PASSWORD.matches(path) -> call.json().let {
                submitMailMove(call, MAIL_MOVE_PASSWORD.find(path)!!.groupValues[1].toLong(), decryptPassword(it.get("mailMovePasswordAuthCode").asString))
            }
            method == "GET" && path == "rest/wmail/v1/accountsettings/signatures" ->
                call.ok(signatures[call.query("tenantId")?.toIntOrNull()].orEmpty().map(::signatureJson))
            method == "GET" && path == "rest/wmail/v1/accountsettings/default-signature" -> defaultSignature(call)
            method == "POST" && path == "rest/wmail/v1/accountsettings/default-signature" -> setDefaultSignature(call)
            method == "GET" && path == "rest/wmail/v1/directory/org-user-tree" -> call.ok(directory(call.tenantId() ?: 0))
            method == "POST" && path == "rest/wmail/v1/directory/group-visibility" -> call.json().let { request ->
                val mailbox = request.get("mailbox").asString
                val asked = request.getAsJsonArray("groupAddresses").map { it.asString }
                val visible = mailGroups[call.tenantId()].orEmpty().filter { group ->
                    asked.any { it.equals(group.address, ignoreCase = true) } && group.members.any { it.equals(mailbox, ignoreCase = true) }
                }
                call.ok(visible.take(request.get("limit").asInt.coerceAtLeast(0)).map { it.address })
            }
            method == "GET" && path == "rest/wmail/v1/accountsettings/mail-config" -> call.ok(mailConfigs[call.tenantId()] ?: JsonObject())
            method == "POST" && path == "rest/wmail/v1/accountsettings/avatar" -> updateAvatar(call)
            method == "POST" && path == "rest/wmail/v1/directory/personal-contacts" -> addPersonalContact(call)
            method == "POST" && path == "rest/wmail/v1/scheduledmail/mail/send" -> scheduledSend(call)
            method == "POST" && path == "rest/wmail/v1/mailgate/mail/send" -> mailGateSend(call)
            method == "POST" && path == "upload/api/file/emailfile" -> uploadFile(call)
            method == "DELETE" && path == "upload/api/file/file" -> call.ok(files.remove(call.query("fileId").orEmpty()) != null)
            method == "GET" && path.startsWith("download/files/") -> downloadFile(call)
            else -> server.reply(exchange, 404, envelope(404, "No such endpoint: email/$path", null))
        }
    }

    private fun mailboxList(call: Call): JsonArray = JsonArray().apply {
        mailboxes.filter { it.ownerUserId == call.userId && it.tenantId == call.tenantId() }.forEach { add(mailboxJson(it)) }
    }

    private fun mailboxJson(mailbox: Mailbox) = JsonObject().apply {
        addProperty("tenantId", mailbox.tenantId)
        addProperty("tenantEmailId", mailbox.tenantEmailId)
        addProperty("email", mailbox.email)
        addProperty("isDisabled", mailbox.disabled)
        addProperty("isExpired", mailbox.expired)
        addProperty("passwordRequired", mailbox.passwordRequired)
    }

    /** The mailbox password sealed for this login: AES-GCM under HMAC-SHA256(token, id), the id as associated data. */
    private fun protocolCredential(call: Call) {
        val mailbox = call.mailbox(call.query("email"))
            ?: return call.fail(CODE_NO_MAILBOX, "No such mailbox")
        if (mailbox.passwordRequired) return call.fail(CODE_PASSWORD_NOT_SET, "Mailbox password not set")
        val id = UUID.randomUUID().toString()
        val iv = ByteArray(12).also(random::nextBytes)
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(call.token.toByteArray(), "HmacSHA256")) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(mac.doFinal(id.toByteArray()), "AES"), GCMParameterSpec(128, iv))
        cipher.updateAAD(id.toByteArray())
        val sealed = iv + cipher.doFinal(mailbox.password.toByteArray())
        call.ok(JsonObject().apply {
            addProperty("id", id)
            addProperty("passwordCiphertext", Base64.getEncoder().encodeToString(sealed))
        })
    }

    private fun mailboxPassword(call: Call) {
        val body = call.json()
        val mailbox = mailboxes.firstOrNull { it.ownerUserId == call.userId && it.tenantEmailId == body.get("tenantEmailId").asLong }
            ?: return call.fail(CODE_NO_MAILBOX, "No such mailbox")
        if (decryptPassword(body.get("passwordAuthCode").asString) != mailbox.password) {
            return call.fail(CODE_WRONG_PASSWORD, "Incorrect mailbox password")
        }
        mailbox.passwordRequired = false
        call.ok(true)
    }

    private fun pendingTasks(userId: String) = JsonArray().apply {
        mailMoveTasks.filter { it.ownerUserId == userId && it.submittedPassword == null }.forEach { task ->
            add(JsonObject().apply {
                addProperty("accountId", task.accountId)
                addProperty("taskId", task.taskId)
                addProperty("taskName", task.taskName)
                addProperty("sourceMailbox", task.sourceMailbox)
                addProperty("targetMailbox", task.targetMailbox)
            })
        }
    }

    private fun submitMailMove(call: Call, accountId: Long, password: String) {
        val task = mailMoveTasks.firstOrNull { it.ownerUserId == call.userId && it.accountId == accountId && it.submittedPassword == null }
            ?: return call.fail(CODE_NO_TASK, "No mail-move task waits for this password")
        if (password.isBlank()) return call.fail(CODE_WRONG_PASSWORD, "Password is empty")
        task.submittedPassword = password
        call.ok(true)
    }

    private fun directory(tenantId: Int) = JsonObject().apply {
        fun node(node: DirectoryNode): JsonObject = JsonObject().apply {
            addProperty("id", node.id)
            addProperty("nodeType", node.nodeType)
            addProperty("name", node.name)
            addProperty("email", node.email)
            addProperty("tenantId", tenantId)
            add("aliases", JsonArray())
            add("children", JsonArray().apply { node.children.forEach { add(node(it)) } })
        }
        add("treeNodes", JsonArray().apply { directoryTrees[tenantId].orEmpty().forEach { add(node(it)) } })
        add("mailGroups", JsonArray().apply {
            mailGroups[tenantId].orEmpty().forEach { group ->
                add(JsonObject().apply {
                    addProperty("id", group.id)
                    addProperty("tenantId", tenantId)
                    addProperty("groupAddress", group.address)
                    addProperty("normalizedGroupAddress", group.address.lowercase())
                    addProperty("groupName", group.name)
                })
            }
        })
    }

    private fun signatureJson(signature: Signature) = JsonObject().apply {
        addProperty("id", signature.id)
        addProperty("name", signature.name)
        addProperty("content", signature.content)
    }

    private fun defaultSignature(call: Call) {
        val tenantId = call.query("tenantId")?.toIntOrNull() ?: 0
        val key = "$tenantId:${call.query("tenantEmailId")}:${call.query("signatureType")}"
        val signature = defaultSignatures[key]?.let { id -> signatures[tenantId].orEmpty().firstOrNull { it.id == id } }
        call.ok(signature?.let {
            JsonObject().apply {
                addProperty("signatureId", it.id)
                addProperty("signatureType", call.query("signatureType"))
                addProperty("name", it.name)
                addProperty("content", it.content)
            }
        })
    }

    private fun setDefaultSignature(call: Call) {
        val form = call.form()
        val tenantId = form["tenantId"]?.toIntOrNull() ?: 0
        val signatureId = form["signatureId"]?.toLongOrNull() ?: 0L
        val tenantEmailId = form["tenantEmailId"]?.toLongOrNull() ?: 0L
        if (mailboxes.none { it.ownerUserId == call.userId && it.tenantId == tenantId && it.tenantEmailId == tenantEmailId }) {
            return call.fail(CODE_NO_MAILBOX, "No such mailbox")
        }
        if (signatures[tenantId].orEmpty().none { it.id == signatureId }) return call.fail(CODE_NO_SIGNATURE, "No such signature")
        defaultSignatures["$tenantId:$tenantEmailId:${form["signatureType"]}"] = signatureId
        call.ok(true)
    }

    private fun addPersonalContact(call: Call) {
        val form = call.form()
        val mailbox = mailboxes.firstOrNull { it.ownerUserId == call.userId && it.tenantEmailId == form["tenantEmailId"]?.toLongOrNull() }
            ?: return call.fail(CODE_NO_MAILBOX, "No such mailbox")
        val email = form["email"]?.trim().orEmpty()
        if (email.isEmpty()) return call.fail(CODE_BAD_REQUEST, "No address")
        val contacts = personalContacts.getOrPut(mailbox.tenantEmailId) { CopyOnWriteArrayList() }
        contacts.removeAll { it.second.equals(email, ignoreCase = true) }
        contacts += form["name"].orEmpty() to email
        call.ok(true)
    }

    private fun updateAvatar(call: Call) {
        val form = call.form()
        val mailbox = mailboxes.firstOrNull { it.ownerUserId == call.userId && it.tenantEmailId == form["tenantEmailId"]?.toLongOrNull() }
            ?: return call.fail(CODE_NO_MAILBOX, "No such mailbox")
        mailbox.avatarUrl = form["avatarUrl"]
        call.ok(true)
    }

    private fun uploadFile(call: Call) {
        val part = call.multipart().firstOrNull { it.name == "file" } ?: return call.fail(CODE_BAD_REQUEST, "No file part")
        val stored = StoredFile(UUID.randomUUID().toString(), part.fileName ?: "file", part.contentType, part.bytes, call.userId)
        files[stored.fileId] = stored
        call.ok(JsonObject().apply {
            addProperty("fileId", stored.fileId)
            addProperty("fileName", stored.fileName)
            addProperty("mimeType", stored.mimeType)
            addProperty("size", stored.bytes.size)
            addProperty("url", stored.path)
            addProperty("fileType", if (stored.mimeType.startsWith("image/")) 1 else 0)
        })
    }

    private fun downloadFile(call: Call) {
        val fileId = call.path.removePrefix("download/files/").substringBefore('/')
        val file = files[fileId] ?: return server.reply(call.exchange, 404, envelope(404, "No such file", null))
        call.exchange.responseHeaders.add("Content-Type", file.mimeType)
        call.exchange.sendResponseHeaders(200, file.bytes.size.toLong())
        call.exchange.responseBody.write(file.bytes)
    }

    private fun scheduledSend(call: Call) {
        val parts = call.multipart()
        val request = JsonParser.parseString(parts.first { it.name == "request" }.text()).asJsonObject
        val mailbox = call.mailbox(request.string("email")) ?: return call.fail(CODE_NO_MAILBOX, "No such mailbox")
        val scheduledDate = request.string("scheduledDate")
        val result = JsonObject()
        if (scheduledDate.isNullOrBlank()) {
            val message = compose(mailbox, request, parts)
            send(mailbox, message)
            result.addProperty("sent", true)
            result.addProperty("scheduled", false)
        } else {
            val taskNo = request.string("taskNo") ?: "T${ids.incrementAndGet()}"
            scheduledMails.removeIf { it.taskNo == taskNo }
            scheduledMails += ScheduledMail(taskNo, call.userId, scheduledDate, request)
            result.addProperty("sent", false)
            result.addProperty("scheduled", true)
            result.addProperty("taskNo", taskNo)
            result.addProperty("scheduledDate", scheduledDate)
        }
        call.ok(result)
    }

    private fun mailGateSend(call: Call) {
        val parts = call.multipart()
        val request = JsonParser.parseString(parts.first { it.name == "request" }.text()).asJsonObject
        val mailbox = call.mailbox(request.string("email")) ?: return call.fail(CODE_NO_MAILBOX, "No such mailbox")
        val message = compose(mailbox, request, parts)
        val rejected = try {
            send(mailbox, message)
            emptySet()
        } catch (e: SendFailedException) {
            e.invalidAddresses.orEmpty().map { (it as InternetAddress).address.lowercase() }.toSet()
        }
        val recipients = JsonArray()
        listOf("to", "cc", "bcc").forEach { type ->
            request.strings(type).forEach { address ->
                recipients.add(JsonObject().apply {
                    addProperty("address", address)
                    addProperty("type", type)
                    addProperty("status", if (address.lowercase() in rejected) "rejected" else "accepted")
                })
            }
        }
        call.ok(JsonObject().apply { add("recipients", recipients) })
    }

    /** The mail a send request describes, with its uploaded file parts and stored attachments. */
    private fun compose(mailbox: Mailbox, request: JsonObject, parts: List<FormPart>): MimeMessage {
        val message = MimeMessage(Session.getInstance(Properties()))
        message.setFrom(InternetAddress(mailbox.email, request.string("fromName")))
        listOf("to" to Message.RecipientType.TO, "cc" to Message.RecipientType.CC, "bcc" to Message.RecipientType.BCC).forEach { (name, type) ->
            request.strings(name).forEach { message.addRecipient(type, InternetAddress(it)) }
        }
        message.setSubject(request.string("subject").orEmpty(), "UTF-8")
        request.string("inReplyTo")?.let { message.setHeader("In-Reply-To", it) }
        request.strings("references").takeIf { it.isNotEmpty() }?.let { message.setHeader("References", it.joinToString(" ")) }
        if (request.get("requestReadReceipt")?.asBoolean == true) message.setHeader("Disposition-Notification-To", mailbox.email)
        val large = request.array("largeAttachments")
        if (large.size() > 0) {
            val links = JsonArray()
            large.forEach { item ->
                links.add(JsonObject().apply {
                    addProperty("name", item.asJsonObject.string("fileName"))
                    addProperty("url", item.asJsonObject.string("downloadUrl"))
                    addProperty("size", item.asJsonObject.get("fileSizeBytes")?.asLong ?: 0L)
                })
            }
            message.setHeader("X-WMail-Attachments", "base64:" + Base64.getEncoder().encodeToString(gson.toJson(links).toByteArray()))
        }
        val body = MimeMultipart("alternative")
        request.string("textBody")?.let { text -> body.addBodyPart(MimeBodyPart().apply { setText(text, "UTF-8") }) }
        request.string("htmlBody")?.let { html -> body.addBodyPart(MimeBodyPart().apply { setContent(html, "text/html; charset=UTF-8") }) }
        if (body.count == 0) body.addBodyPart(MimeBodyPart().apply { setText("", "UTF-8") })
        val mixed = MimeMultipart("mixed")
        mixed.addBodyPart(MimeBodyPart().apply { setContent(body) })
        request.array("fileAttachments").forEach { reference ->
            val field = reference.asJsonObject.string("fieldName")
            val part = parts.firstOrNull { it.name == field } ?: return@forEach
            mixed.addBodyPart(attachment(part.fileName ?: field.orEmpty(), part.contentType, part.bytes, reference.asJsonObject.string("contentId")))
        }
        request.array("attachments").forEach { item ->
            val downloadUrl = item.asJsonObject.string("downloadUrl").orEmpty()
            val file = files[downloadUrl.substringAfter("/download/files/", "").substringBefore('/')] ?: return@forEach
            mixed.addBodyPart(attachment(item.asJsonObject.string("fileName") ?: file.fileName, file.mimeType, file.bytes, null))
        }
        message.setContent(mixed)
        message.saveChanges()
        return message
    }

    private fun attachment(name: String, type: String, bytes: ByteArray, contentId: String?) = MimeBodyPart().apply {
        dataHandler = DataHandler(ByteArrayDataSource(bytes, type))
        fileName = name
        if (contentId != null) {
            setContentID("<$contentId>")
            disposition = MimeBodyPart.INLINE
        } else {
            disposition = MimeBodyPart.ATTACHMENT
        }
    }

    /** Sends over the config's SMTP server as the mailbox, then keeps a copy in its Sent folder over IMAP. */
    private fun send(mailbox: Mailbox, message: MimeMessage) {
        val target = server.config.getAsJsonObject("email")?.getAsJsonObject("targetServer")
            ?: throw IllegalStateException("No mail server configured")
        val smtp = target.getAsJsonObject("smtp")
        val imap = target.getAsJsonObject("imap")
        val properties = Properties().apply {
            put("mail.smtp.auth", "true")
            put("mail.smtp.ssl.enable", smtp.get("useSsl").asBoolean.toString())
            put("mail.smtp.ssl.checkserveridentity", "false")
            put("mail.imap.ssl.enable", imap.get("useSsl").asBoolean.toString())
        }
        val session = Session.getInstance(properties)
        session.getTransport("smtp").use { transport ->
            transport.connect(smtp.get("host").asString, smtp.get("port").asInt, mailbox.email, mailbox.password)
            transport.sendMessage(message, message.allRecipients)
        }
        session.getStore("imap").use { store ->
            store.connect(imap.get("host").asString, imap.get("port").asInt, mailbox.email, mailbox.password)
            val sent = store.getFolder("Sent")
            if (!sent.exists()) sent.create(jakarta.mail.Folder.HOLDS_MESSAGES)
            sent.appendMessages(arrayOf(message))
        }
    }

    /** Opens a password the app encrypted for the backend (RSA-OAEP with SHA-256, its EmailPasswordCrypto). */
    private fun decryptPassword(authCode: String): String {
        val key = KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)))
        val cipher = Cipher.getInstance("RSA/ECB/OAEPPadding")
        cipher.init(Cipher.DECRYPT_MODE, key, OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT))
        return String(cipher.doFinal(Base64.getDecoder().decode(authCode)))
    }

    private fun envelope(code: Int, message: String, data: Any?): String = gson.toJson(JsonObject().apply {
        addProperty("code", code)
        addProperty("message", message)
        add("data", if (data is JsonElement) data else gson.toJsonTree(data))
    })

    class FormPart(val name: String, val fileName: String?, val contentType: String, val bytes: ByteArray) {
        fun text(): String = String(bytes, Charsets.UTF_8)
    }

    private inner class Call(val exchange: HttpExchange, val path: String, val token: String, val userId: String) {
        private val body: ByteArray by lazy { exchange.requestBody.readBytes() }

        fun tenantId(): Int? = exchange.requestHeaders.getFirst("TenantId")?.toIntOrNull()

        fun query(name: String): String? = params(exchange.requestURI.rawQuery)[name]

        fun form(): Map<String, String> = params(String(body))

        fun json(): JsonObject = JsonParser.parseString(String(body)).asJsonObject

        /** The mailbox of this user with [email], or the one the TenantEmailId header names. */
        fun mailbox(email: String?): Mailbox? = mailboxes.firstOrNull {
            it.ownerUserId == userId && (it.email.equals(email, ignoreCase = true) ||
                email == null && it.tenantEmailId == exchange.requestHeaders.getFirst("TenantEmailId")?.toLongOrNull())
        }

        fun multipart(): List<FormPart> {
            val multipart = MimeMultipart(ByteArrayDataSource(body, exchange.requestHeaders.getFirst("Content-Type")))
            return (0 until multipart.count).map { index ->
                val part = multipart.getBodyPart(index) as MimeBodyPart
                val disposition = part.getHeader("Content-Disposition", null).orEmpty()
                FormPart(
                    name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1).orEmpty(),
                    fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1),
                    contentType = part.contentType?.substringBefore(';')?.trim() ?: "application/octet-stream",
                    bytes = part.inputStream.readBytes(),
                )
            }
        }

        fun ok(data: Any?) = server.reply(exchange, 200, envelope(1, "", data))

        fun fail(code: Int, message: String) = server.reply(exchange, 200, envelope(code, message, null))

        private fun params(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { '=' in it }.associate {
            val (name, value) = it.split('=', limit = 2)
            URLDecoder.decode(name, Charsets.UTF_8) to URLDecoder.decode(value, Charsets.UTF_8)
        }
    }

    private fun JsonObject.string(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

    private fun JsonObject.strings(name: String): List<String> = array(name).map { it.asString }

    private fun JsonObject.array(name: String): JsonArray = get(name)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()

    companion object {
        const val CODE_NO_MAILBOX = 4001
        const val CODE_PASSWORD_NOT_SET = 4002
        const val CODE_WRONG_PASSWORD = 4003
        const val CODE_NO_TASK = 4004
        const val CODE_NO_SIGNATURE = 4005
        const val CODE_BAD_REQUEST = 4000

        private val MAIL_MOVE_PASSWORD = Regex("^rest/wmail/v1/mailmove/mail-move/(\\d+)/password$")

        /** The private half of the key the app encrypts passwords with (EmailPasswordCrypto). */
        private const val PRIVATE_KEY =
            "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQCWIa34A/7lIweO/3498rWohUI3S0NsNUO9OYyqKEzZj3ktdYV0wn9+Nq5i6mZSjmyU2eyFxb0oAdtrQ5/G+YACsQKnnuU8YRs7KmmcSyid+9UxQ0AFgiuniTO2jmF8fJwg1j+XYs9lMoqiERv0qCBqVdw6+FTjzDUxE1LUh9Bp+O4rFEqLkIvfoLdCWMLMtu9wPZ3lqpMu6inVhcAmLc1Mpav8Y8sbJjXe8uahc1nOrw2pc4nRWJz89DqsOFi+60aXmCeNgf8qsVr+FtRee4bGK9kZmoTP4esTEbsLnAJUE1pGFeniD6lB8sAhE7K6yZHi6dXPCHs/Ighlsit8eKBPSoUCIEOAntKRL3tbKrrAQDvtljeoLC42sbRgHWnw6oGzNJ251a2qbThqCasoVI1CCGLJAxWyuBwDJpb9XAkN9c19m/vYHmtBOuEgNn6TGTkfhF3ajKTpVQoL2QNeb0NGwMo+IC1udbKUXM+N/cMs1RUp4BJFfIABur8EbPYLwubmOlsZMDmyCCNTM/dFr35M634BLN9nRekWl2Pif3QKu62QIK6vjJR6qQJoOZDWS5bLF5G45crS82y90mO/tDIL23nT/qC+4F5P4OpBS/xCmeanBQG98Jlh3iMm+XpbYjKIpi+Z5Bs8pfl8liYyRNrmSlfUm5US2YAbGLUgDJ2SUzbq2R4YQhpQ0LGUhUEQdyEtt2jOuMOoVUfi+0p2mkUxZPrz+p6FtpwPz8g7rmgMH8mdQYaXWNm9veRumecP8N6eWoQJdbk2DvyaJ2h9Zh8t9jCH70y8iYRG9XQuU15dYUrNt9m4yJTMHZGzwv+Cn/Faeld9nKDZBFZH50sSfA9fcYJZrvAemhSwj/SbWHGErWK/fDKDxINUBsG/uvMsWvoLEUObtLKJcibbDpyE/8l8TI78rtX5rEEx7x1mQ6+PRjD9Hco7NwJeimSD402dA5G0Y1EBIdM+cHlMaD4Jl6xTTT4Q8CO7nPXBitnDv63k+sE6TYDQN5xk56+j7oJsuCodPWRP8zMKzJ2b7J1Vo+eO+hZFtVWelnN+idHK3irZlGhFb+2UYUlptBeaB9sU2qj2chrUdxA8W1YzsudDsgsUswt/hrxIZMQKboME/VML5VUyIdxyQCASOaZp4hK17F4Z0d15IdqMVXB0cqMfjk487jRm6rW8U2O3eVcPnurJ71y2Vop9EV90WRIwKBomn0Rt/x+DScVUjnZonbXTbVhj98BaHeA10xQlNAQdR8JTfu6G/5NUNeSEUsFHEFCbvVaGB1f/R5G7pKB2638Eq8ee7bTGaVK+yMkkxXJkguaIRqgbdpgFQ9c7hhMmyWTUEa1XPusuXA3qbYqFEJGzSFZZMLRG7dqgAFem7z8bZtCuqJt6hE6krQFDaVGAfD7SUZrIxkEYUQxzl7gFc5VFadp5VrrP6OrLaUeziubjPsdyhcwKrAdhiAl8hoFTaZeuoP0mELOsQFAdYo7ZOdo9ZLFg2B4glcKWdrgSQaHoQ9mO/oUYXaQM5G93mXpUByzs3GhQDhvYd9pjiLjVmWAWs4Mgcyxd8MY4xKKxi4P="
    }
}
