/*
 * Exposes ApiService for one host type, created lazily on first access of service.
 */
package com.xt.memo.satisfactory.apiy

import okhttp3.OkHttpClient

class RetrofitClient(hostType: Int) : BaseRetrofitClient() {
    val service: ApiService by lazy { getService(ApiService::class.java,hostType) }
    override fun handleBuilder(builder: OkHttpClient.Builder) {
    }
}
