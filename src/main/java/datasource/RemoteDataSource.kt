/*
 * Sends feedback to a remote API and returns the outcome as ResultData: feedback runs
 * requestFeedback inside safeApiCall, and requestFeedback turns the service response into Success
 * or Error by its code.
 */
package datasource

import com.xt.memo.satisfactory.apiy.RetrofitClient
import com.xt.memo.satisfactory.apiy.NEW_URL
import com.xt.memo.satisfactory.bean.ShuFeedbackBean
import com.xt.memo.satisfactory.bean.base.ResultData
import com.xt.memo.satisfactory.utils.safeApiCall

import java.io.IOException

class RemoteDataSource {
    suspend fun feedback(bean: ShuFeedbackBean): ResultData<String> {
        return safeApiCall { requestFeedback(bean) }
    }

    suspend fun requestFeedback(bean: ShuFeedbackBean): ResultData<String> {
        // A new client for NEW_URL is built on every call.
        val apiService = RetrofitClient(NEW_URL).service
        val res = apiService.getFeedResult(bean)
        // Only code 200 gives Success; for example, 201 gives Error, with the response message
        // appended to the fixed text.
        return if (res.code == 200) {
            ResultData.Success(res.data)
        } else {
            ResultData.Error(IOException("Failed to get feedback" + res.message))
        }
    }
}
