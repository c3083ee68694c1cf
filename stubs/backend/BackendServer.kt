/*
 * Serves four HTTP APIs from one loopback JDK HttpServer, each request on a cached thread pool,
 * with all data taken from a seed JsonObject. respond wraps route and turns any RuntimeException
 * (a missing field, bad JSON, a non-numeric value) into a 400 bad_request reply, sending no body
 * when the Reply has none. route picks the API by method and path prefix: hostess and phones calls
 * need a token from hostessSessions, api/user calls one from waiterSessions, and the restaurant
 * calls compare the whole Authorization header with the seeded table token. Each login stores a
 * random UUID token, and sessions last as long as the server object. Orders, tables and waiter
 * objects are the seed's own JsonObjects and are changed in place, so only a new server, which
 * parses the seed afresh, gives back the seeded state; order and table writes lock on the orders
 * list or on the table object.
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * Stand-in for the app's servers, which cannot be reached: the hostess (orders) API, the
 * call-centre phones API, the bonus ("worker") API and the waiter API, all on one loopback port.
 * State lives in memory, seeded from seed.json beside this file: accounts, orders, phones, tables.
 * Tokens are issued at login and checked on every call; SMS codes are random and readable with
 * [smsCode]. Errors answer as the app reads them: the hostess API refuses an operation in its
 * result (HTTP 200), a bad session is 401 and a wrong password 403; the other APIs use 401, 404, 422.
 */
class BackendServer(seed: JsonObject = loadSeed()) {

    private val hostesses = seed.getAsJsonArray("hostesses").map { it.asJsonObject }
    private val orders = seed.getAsJsonArray("orders").map { it.asJsonObject }
    private val phones = seed.getAsJsonArray("phones").map { it.asString }
    private val waiters = seed.getAsJsonArray("waiters").map { it.asJsonObject }
    private val tables = seed.getAsJsonArray("tables").map { it.asJsonObject }

    private val hostessSessions = ConcurrentHashMap<String, JsonObject>()
    private val waiterSessions = ConcurrentHashMap<String, JsonObject>()
    private val pendingPhones = ConcurrentHashMap<JsonObject, Pair<String, String>>()
    private val smsCodes = ConcurrentHashMap<String, String>()
    private val random = SecureRandom()
    private var server: HttpServer? = null

    /** Orders whose guest was called, in call order. */
    val calledOrders = CopyOnWriteArrayList<String>()

    /** Push tokens the hostesses registered, by hostess id. */
    val hostessPushTokens = ConcurrentHashMap<Int, String>()

    var port = 0
        private set

    val url: String
        get() = "http://127.0.0.1:$port/"

    /** The code last sent by SMS to [phone], or null. */
    fun smsCode(phone: String): String? = smsCodes[phone]

    fun start(port: Int = 0): BackendServer {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { exchange -> exchange.use { respond(it) } }
        http.executor = Executors.newCachedThreadPool()
        http.start()
        server = http
        this.port = http.address.port
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private class Reply(val status: Int, val body: JsonElement? = null)

    private fun respond(exchange: HttpExchange) {
        val reply = try {
            route(exchange)
        } catch (e: RuntimeException) {
            Reply(400, error("bad_request", e.message ?: "Некорректный запрос"))
        }
        val bytes = reply.body?.toString()?.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.status, bytes?.size?.toLong() ?: -1L)
        bytes?.let { exchange.responseBody.write(it) }
    }

    private fun route(exchange: HttpExchange): Reply {
        val method = exchange.requestMethod
        val path = exchange.requestURI.path.trim('/')
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val auth = exchange.requestHeaders.getFirst("Authorization")
        val body = { JsonParser.parseString(exchange.requestBody.reader().readText()).asJsonObject }
        return when {
            method == "POST" && path == "hostess/authenticate" -> authenticate(query)
            path.startsWith("hostess/") || path == "phones" -> {
                val hostess = auth?.removePrefix("Bearer ")?.let { hostessSessions[it] }
                    ?: return Reply(401, envelope(null, 401, "Сессия истекла"))
                hostessCall(method, path, query, hostess)
            }
            method == "POST" && path == "api/auth/login" -> waiterLogin(body())
            path.startsWith("api/user/") -> {
                val waiter = auth?.removePrefix("Bearer ")?.let { waiterSessions[it] }
                    ?: return Reply(401, error("unauthorized", "Unauthorized"))
                waiterCall(method, path.removePrefix("api/user/"), waiter, body)
            }
            method == "GET" && path == "api/restaurants" ->
                Reply(200, JsonArray().apply { tables.map { it["restaurant"].asString }.distinct().forEach { add(obj("id" to it)) } })
            path.startsWith("api/restaurants/") -> bonusCall(method, path, auth)
            else -> Reply(404, error("not_found", "Not found"))
        }
    }

    // Hostess API: every reply is the envelope {result: {successful, code}, payload, message}.

    private fun authenticate(query: Map<String, String>): Reply {
        val hostess = hostesses.firstOrNull { it["login"].asString == query["login"] }
        if (hostess == null || hostess["password"].asString != query["password"]) {
            return Reply(403, envelope(null, 403, "Неверный логин или пароль"))
        }
        val token = UUID.randomUUID().toString()
        hostessSessions[token] = hostess
        val user = obj("token" to token, "id" to hostess["id"].asInt, "phone" to hostess["phone"].asString,
            "restaurant_id" to hostess["restaurant_id"].asString)
        return Reply(200, envelope(user))
    }

    private fun hostessCall(method: String, path: String, query: Map<String, String>, hostess: JsonObject): Reply {
        val restaurantOrders = orders.filter { it["restaurant_id"] == hostess["restaurant_id"] }
        val order = { restaurantOrders.firstOrNull { it["order_id"].asString == query["order_id"] } }
        return when ("$method $path") {
            "GET phones" -> Reply(200, JsonArray().apply { phones.forEach { add(obj("phone" to it)) } })
            "GET hostess/orders" -> {
                val completed = when (query["completed"]) { "0" -> false; "1" -> true; else -> null }
                    ?: return refused(422, "Параметр completed должен быть 0 или 1")
                val list = synchronized(orders) { restaurantOrders.filter { isClosed(it) == completed }.map { it.deepCopy() } }
                Reply(200, envelope(JsonArray().apply { list.forEach { add(it) } }))
            }
            "POST hostess/deliver_order" -> synchronized(orders) {
                val found = order() ?: return refused(404, "Заказ не найден")
                if (isClosed(found)) return refused(422, "Заказ уже закрыт")
                found.addProperty("status", 80)
                Reply(200, envelope(JsonArray()))
            }
            "POST hostess/call_guest" -> {
                val found = order() ?: return refused(404, "Заказ не найден")
                if (found.getAsJsonObject("guest")?.get("phone")?.asString.isNullOrBlank()) {
                    return refused(422, "У гостя нет телефона")
                }
                calledOrders += found["order_id"].asString
                Reply(200, envelope(JsonArray()))
            }
            "PUT hostess/set-firebase-token", "PUT hostess/remove-firebase-token" -> {
                if (query["user_id"] != hostess["id"].asString) return Reply(403, envelope(null, 403, "Чужой пользователь"))
                val token = query["firebase_token"]
                if (token.isNullOrBlank()) hostessPushTokens.remove(hostess["id"].asInt) else hostessPushTokens[hostess["id"].asInt] = token
                Reply(200)
            }
            else -> Reply(404, envelope(null, 404, "Not found"))
        }
    }

    /** A refused operation: HTTP 200 with an unsuccessful result and the reason in message. */
    private fun refused(code: Int, message: String) = Reply(200, envelope(null, code, message))

    private fun isClosed(order: JsonObject) = order["status"].asInt in listOf(80, 85, 90, 100)

    private fun envelope(payload: JsonElement?, code: Int = 200, message: String? = null) = JsonObject().apply {
        add("result", obj("successful" to (payload != null), "code" to code))
        payload?.let { add("payload", it) }
        message?.let { addProperty("message", it) }
    }

    // Waiter API: Bearer token from login; errors are {code, message} with the HTTP reason phrase.

    private fun waiterLogin(body: JsonObject): Reply {
        val waiter = waiters.firstOrNull { it["login"].asString == body["login"]?.asString }
        if (waiter == null || waiter["password"].asString != body["password"]?.asString) {
            return Reply(401, error("invalid_credentials", "Неверный логин или пароль"))
        }
        val token = UUID.randomUUID().toString()
        waiterSessions[token] = waiter
        return Reply(200, obj("accessToken" to token))
    }

    private fun waiterCall(method: String, path: String, waiter: JsonObject, body: () -> JsonObject): Reply {
        val user = waiter.getAsJsonObject("user")
        return when {
            method == "GET" && path == "me" -> Reply(200, user)
            method == "GET" && path == "state" ->
                Reply(200, JsonObject().apply { add("notification", obj("enabled" to waiter.has("pushToken"))) })
            method == "POST" && path == "notifications" -> {
                val token = body()["token"]?.asString
                if (token.isNullOrBlank()) return Reply(422, error("token_required", "Нет токена"))
                waiter.addProperty("pushToken", token)
                Reply(204)
            }
            method == "DELETE" && path.startsWith("notifications/") -> {
                if (waiter["pushToken"]?.asString != path.substringAfter('/')) return Reply(404, error("not_subscribed", "Нет подписки"))
                waiter.remove("pushToken")
                Reply(204)
            }
            method == "POST" && path == "change-phone/request" -> {
                val phone = body()["phone"]?.asString.orEmpty()
                if (!isPhone(phone)) return Reply(422, error("invalid_phone", "Некорректный номер"))
                val code = "%04d".format(random.nextInt(10000))
                pendingPhones[waiter] = phone to code
                smsCodes[phone] = code
                Reply(204)
            }
            method == "POST" && path == "change-phone/confirm" -> {
                val request = body()
                val (phone, code) = pendingPhones[waiter] ?: return Reply(422, error("no_request", "Код не запрашивался"))
                if (request["phone"]?.asString != phone) return Reply(422, error("phone_mismatch", "Номер не совпадает"))
                if (request["code"]?.asString != code) return Reply(404, error("wrong_code", "Неверный код"))
                pendingPhones.remove(waiter)
                user.addProperty("phone", phone)
                Reply(204)
            }
            else -> Reply(404, error("not_found", "Not found"))
        }
    }

    private fun isPhone(phone: String) =
        phone.all { it.isDigit() } && (phone.length == 11 || phone.length == 12 && phone.startsWith("998"))

    // Bonus API: the table's QR token ("Bearer ...") authorises the calls on that table.

    private fun bonusCall(method: String, path: String, auth: String?): Reply {
        val match = Regex("api/restaurants/([^/]+)/tables/number/([^/]+)/(state|bonus/claim|bonus/spend)").matchEntire(path)
            ?: return Reply(404, error("not_found", "Not found"))
        val (restaurant, number, action) = match.destructured
        val table = tables.firstOrNull { it["restaurant"].asString == restaurant && it["number"].asString == number }
            ?: return Reply(404, error("table_not_found", "Стол не найден"))
        if (auth != table["token"].asString) return Reply(401, error("unauthorized", "Недействительный QR-код"))
        return synchronized(table) {
            when ("$method $action") {
                "GET state" -> Reply(200, tableState(table))
                "POST bonus/claim" -> {
                    if (table.has("claimed")) return Reply(422, error("already_claimed", "Бонусы уже начислены"))
                    table.addProperty("claimed", true)
                    Reply(200, obj("id" to table["visit"].asString, "code" to "claim", "status" to "accepted"))
                }
                "POST bonus/spend" -> {
                    val amount = table["bonuses"].asInt
                    if (amount <= 0) return Reply(422, error("nothing_to_spend", "Нет бонусов для списания"))
                    table.addProperty("bonuses", 0)
                    table.addProperty("spent", amount)
                    Reply(200, obj("spentAmount" to amount.toString()))
                }
                else -> Reply(404, error("not_found", "Not found"))
            }
        }
    }

    private fun tableState(table: JsonObject): JsonObject {
        val canClaim = !table.has("claimed")
        val balance = table["bonuses"].asInt
        val claim = JsonObject().apply {
            add("availableState", available(canClaim, "Бонусы уже начислены"))
            add("data", obj("refundPercentage" to table["refundPercentage"].asString))
        }
        val spend = JsonObject().apply {
            add("availableState", available(balance > 0, "Нет бонусов для списания"))
            add("data", obj("bonusesSpent" to (table["spent"]?.asInt ?: 0).toString(), "availableBonusesToSpend" to balance))
        }
        return JsonObject().apply {
            add("visit", obj("id" to table["visit"].asString, "status" to "open"))
            add("loyaltyProgram", JsonObject().apply {
                add("availableState", available(true, null))
                add("bonuses", JsonObject().apply { add("claimBonuses", claim); add("spendBonuses", spend) })
            })
        }
    }

    private fun available(isAvailable: Boolean, text: String?) =
        obj("isAvailable" to isAvailable, "text" to if (isAvailable) null else text, "status" to if (isAvailable) "available" else "unavailable")

    private fun error(code: String, message: String) = obj("code" to code, "message" to message)

    private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
        pairs.forEach { (key, value) -> add(key, Gson().toJsonTree(value)) }
    }

    companion object {
        fun loadSeed(): JsonObject = BackendServer::class.java.getResourceAsStream("/backend/seed.json")!!
            .reader().use { JsonParser.parseReader(it).asJsonObject }

        /** Starts the stand-in on the port given (default 8080) until the process ends. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = BackendServer().start(args.firstOrNull()?.toInt() ?: 8080)
            println("Backend stand-in at ${server.url}")
        }
    }
}
