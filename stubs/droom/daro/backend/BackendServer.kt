/*
 * Stand-in for the SDK's backend, which can't be had here: a small HTTP server on this machine.
 * GET api/v2/sdk/init answers with the init data file it was given (mediation platform, fee rate and
 * the app's ad units), to any caller that sends an app key; POST api/v1/analytics/events takes an event
 * batch and keeps it. Every request is kept in [requests], so other calls (a Prebid click URL) are
 * recorded and answered 200 too.
 *
 * Run: mvn -q compile exec:java -Dexec.mainClass=droom.daro.backend.BackendServer
 * (-Dbackend.data=<init data file>, default stubs/droom/daro/backend/init-data.json; -Dbackend.port=<port>, default 8080)
 */
package droom.daro.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

class BackendServer(private val initData: String, port: Int = 0) : AutoCloseable {
    data class Request(val method: String, val path: String, val appKey: String?, val body: String)

    val requests = CopyOnWriteArrayList<Request>()
    val eventBatches: List<String> get() = requests.filter { it.method == "POST" && it.path == EVENTS_PATH }.map { it.body }

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
        createContext("/") { exchange -> exchange.use { answer(it) } }
        start()
    }

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    private fun answer(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes().decodeToString()
        val request = Request(exchange.requestMethod, exchange.requestURI.path, exchange.requestHeaders.getFirst("Daro-App-Key"), body)
        requests += request
        when {
            request.path == INIT_PATH && request.appKey.isNullOrBlank() -> send(exchange, 401, """{"message":"Daro-App-Key is required"}""")
            request.path == INIT_PATH -> send(exchange, 200, initData)
            request.path == EVENTS_PATH && request.method != "POST" -> send(exchange, 405, "")
            else -> send(exchange, 200, "")
        }
        println("backend: ${request.method} ${request.path} -> ${exchange.responseCode}")
    }

    private fun send(exchange: HttpExchange, status: Int, content: String) {
        val bytes = content.encodeToByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    override fun close() = server.stop(0)

    companion object {
        const val INIT_PATH = "/api/v2/sdk/init"
        const val EVENTS_PATH = "/api/v1/analytics/events"

        @JvmStatic
        fun main(args: Array<String>) {
            val dataFile = File(System.getProperty("backend.data", "stubs/droom/daro/backend/init-data.json"))
            val server = BackendServer(dataFile.readText(), System.getProperty("backend.port", "8080").toInt())
            println("backend: serving ${dataFile.path} at ${server.baseUrl}")
        }
    }
}
