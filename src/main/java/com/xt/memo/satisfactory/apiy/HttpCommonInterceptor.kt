package com.xt.memo.satisfactory.apiy

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends each common parameter as a request header (value as text).
 */
class HttpCommonInterceptor(private val headers: Map<String, Any>) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        for ((name, value) in headers) {
            // header() replaces any value of that name already on the request instead of adding a
            // second one.
            builder.header(name, value.toString())
        }
        return chain.proceed(builder.build())
    }
}
