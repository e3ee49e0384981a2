/*
 * Builds a Retrofit service for a host type: getService creates a fresh OkHttpClient with
 * common-header, logging and body-buffering interceptors plus 15-second timeouts, then binds the
 * interface to getHost's URL. Subclasses may override getCommonHeaParams to change the header map.
 */
package com.xt.memo.satisfactory.apiy

import android.annotation.SuppressLint
import com.xt.memo.satisfactory.utils.AppUtils
import com.xt.memo.satisfactory.utils.DeviceUtils
import com.xt.memo.satisfactory.utils.MmkvUtil
import com.xt.memo.satisfactory.utils.SPUtils
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

abstract class BaseRetrofitClient {

    /**
     * Reads the whole response body into a string and rebuilds the response around a copy, so
     * later readers still get an open body; a null body yields a response with no body.
     */
    @SuppressLint("BinaryOperationInTimber")
    private val mLoggingInterceptor: Interceptor = Interceptor { chain ->
        val request = chain.request()

        var t1 = System.nanoTime()
        val response = chain.proceed(chain.request())
        var t2 = System.nanoTime()
        //这里不能直接使用response.body().string()的方式输出日志
        //因为response.body().string()之后，response中的流会被关闭，程序会报错，我们需要创建出一
        //个新的response给应用层处理
        val responseBody = response.body
        val contentType = responseBody?.contentType()
        val content = response.body?.string()
        response.newBuilder()
            .body(content?.toResponseBody(contentType))
            .build()
    }

    private fun getClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        val httpLoggingInterceptor =
            HttpLoggingInterceptor()
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        // The header map is built once per getClient call, so its reqtime value is the client's
        // build time, not each request's send time.
        builder.addInterceptor(HttpCommonInterceptor(getCommonHeaParams()))
            .addInterceptor(httpLoggingInterceptor)
            .addInterceptor(mLoggingInterceptor)
        builder.connectTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
            .readTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
        return builder.build()
    }
    abstract fun handleBuilder(builder: OkHttpClient.Builder)

    open fun getCommonHeaParams(): Map<String, Any> {
        val map: MutableMap<String, Any> = HashMap()
        val brand = DeviceUtils.getManufacturer().toLowerCase()  //厂商标识
        val reqTime = System.currentTimeMillis() //请求发送时间
        //应用版本号
        val appver = AppUtils.getAppVersionName().replace(".", "").toInt()
        val reqImei = SPUtils.getInstance().getString("reqimei")
        map["brand"] = brand
        map["reqtime"] = reqTime
        map["reqAppSource"] = "sxbwlC"
        map["appver"] = appver
        map["reqimei"] = reqImei
        map["channel"] = MmkvUtil.getString("channel") ?: ""
        return map
    }

    /**
     * Each call builds a new OkHttpClient and Retrofit; an unknown hostType fails in getHost
     * before any service is created.
     */
    fun <S> getService(serviceClass: Class<S>, hostType: Int): S {
        val retrofit = Retrofit.Builder()
            .client(getClient())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(getHost(hostType))
            .build()
        return retrofit.create(serviceClass)
    }

    companion object {
        private const val TIME_OUT = 15
    }
}
