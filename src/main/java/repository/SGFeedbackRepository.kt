package repository

import com.xt.memo.satisfactory.bean.ShuFeedbackBean
import com.xt.memo.satisfactory.bean.base.ResultData
import datasource.RemoteDataSource

class SGFeedbackRepository(private val remote: RemoteDataSource) {

    suspend fun postFeedback(bean: ShuFeedbackBean): ResultData<String> {
        // Hands back the data source's result as it is, errors included.
        return remote.feedback(bean)
    }
}
