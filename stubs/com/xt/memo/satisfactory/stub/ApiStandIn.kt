// Stand-in for the app's HTTP API server (the three POST endpoints of apiy/ApiService), which
// cannot be had here. This is a stand-in: a JDK HttpServer on loopback that answers from a JSON
// data file (stubs/api-data.json) and keeps the feedback it is sent in memory. Point the app at it
// with the system property "memo.api.url" (read by apiy.getHost).
package com.xt.memo.satisfactory.stub

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.xt.memo.satisfactory.apiy.ApiResult
import com.xt.memo.satisfactory.bean.ShuAgreementEntry
import com.xt.memo.satisfactory.bean.ShuFeedbackBean
import com.xt.memo.satisfactory.bean.ShuUpdateBean
import com.xt.memo.satisfactory.bean.ShuUpdateRequest
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

object ApiStandIn {

    /** Contents of the data file. */
    private class Data {
        var agreements: List<ShuAgreementEntry>? = null
        var feedbackReply: String? = null
        var configs: List<ShuUpdateBean>? = null
    }

    private const val CODE_OK = 200
    private const val CODE_BAD_REQUEST = 400

    private val gson = Gson()
    private var server: HttpServer? = null
    private var data = Data()

    /** Config entries served by configInfo/list.json; tests may change them while it runs. */
    val configs: MutableList<ShuUpdateBean> = CopyOnWriteArrayList()

    /** Every accepted feedback, in the order received. */
    val feedbacks: MutableList<ShuFeedbackBean> = CopyOnWriteArrayList()

    /** Loads [dataFile], starts on a free loopback port and returns the base URL ("http://127.0.0.1:port/"). */
    @Synchronized
    fun start(dataFile: File): String {
        stop()
        data = gson.fromJson(dataFile.readText(Charsets.UTF_8), Data::class.java)
        configs.clear()
        configs.addAll(data.configs ?: emptyList())
        feedbacks.clear()
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        s.createContext("/ntyyap/agmbrv/protocol/config/getConfig.json") { post(it) { agreements() } }
        s.createContext("/ntyyap/agmbrv/feedback/add.json") { post(it) { body -> feedback(body) } }
        s.createContext("/ntyyap/agmbrv/configInfo/list.json") { post(it) { body -> config(body) } }
        s.start()
        server = s
        return "http://127.0.0.1:${s.address.port}/"
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun agreements(): ApiResult<*> = ApiResult(CODE_OK, "success", data.agreements ?: emptyList())

    private fun feedback(body: String): ApiResult<*> {
        val bean = gson.fromJson(body, ShuFeedbackBean::class.java)
        if (bean == null || bean.content.isNullOrBlank() || bean.contactInformation.isNullOrBlank()) {
            return ApiResult(CODE_BAD_REQUEST, "content and contactInformation are required", null)
        }
        feedbacks.add(bean)
        return ApiResult(CODE_OK, "success", data.feedbackReply)
    }

    private fun config(body: String): ApiResult<*> {
        val request = gson.fromJson(body, ShuUpdateRequest::class.java)
        if (request == null || request.configKey.isNullOrBlank() || request.appSource.isNullOrBlank()) {
            return ApiResult(CODE_BAD_REQUEST, "configKey and appSource are required", null)
        }
        // An entry without a channelName applies to every channel.
        val found = configs.firstOrNull {
            it.configKey == request.configKey && it.appSource == request.appSource &&
                (it.channelName.isNullOrEmpty() || it.channelName == request.channelName)
        }
        return ApiResult(CODE_OK, "success", found)
    }

    private fun post(exchange: HttpExchange, handle: (String) -> ApiResult<*>) {
        try {
            if (exchange.requestMethod != "POST") {
                exchange.sendResponseHeaders(405, -1)
                return
            }
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val result = try {
                handle(body)
            } catch (e: JsonParseException) {
                ApiResult(CODE_BAD_REQUEST, "malformed JSON", null)
            }
            val bytes = gson.toJson(result).toByteArray(Charsets.UTF_8)
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.write(bytes)
        } finally {
            exchange.close()
        }
    }
}
