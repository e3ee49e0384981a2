/*
 * Declares POST endpoints relative to the host's base URL as suspend calls, whose replies Gson
 * turns into ApiResult envelopes that callers unwrap with apiData.
 */
package com.xt.memo.satisfactory.apiy

import com.xt.memo.satisfactory.bean.ShuAgreementEntry
import com.xt.memo.satisfactory.bean.ShuFeedbackBean
import com.xt.memo.satisfactory.bean.ShuUpdateBean
import com.xt.memo.satisfactory.bean.ShuUpdateRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {

    @POST("ntyyap/agmbrv/protocol/config/getConfig.json")
    suspend fun getAgreementConfig(): ApiResult<List<ShuAgreementEntry>>


    /**
     * The feedback bean is sent as the JSON request body.
     */
    @POST("ntyyap/agmbrv/feedback/add.json")
    suspend fun getFeedResult(@Body feedback: ShuFeedbackBean): ApiResult<String>


    @POST("ntyyap/agmbrv/configInfo/list.json")
    suspend fun getUpdate(@Body request: ShuUpdateRequest): ApiResult<ShuUpdateBean>
}
