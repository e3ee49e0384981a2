/*
 * Sends a feedback bean through the repository in a coroutine and posts the returned string to
 * result for observers.
 */
package com.xt.memo.satisfactory.vm

import androidx.lifecycle.MutableLiveData
import com.xt.memo.satisfactory.bean.ShuFeedbackBean
import com.xt.memo.satisfactory.bean.base.ResultData
import com.xt.memo.satisfactory.vm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import repository.SGFeedbackRepository

class FeedbackViewModel(
    private val sgFeedbackRepository: SGFeedbackRepository
) : BaseViewModel() {

    val result = MutableLiveData<String>()

    fun getFeedback(bean: ShuFeedbackBean): Job = launchUI {
        // The repository call runs on the IO dispatcher, and the coroutine then resumes on
        // viewModelScope's main dispatcher.
        val data = withContext(Dispatchers.IO) {
            sgFeedbackRepository.postFeedback(bean)
        }

        // Only a Success result updates result; any other result leaves it unchanged.
        when (data) {
            is ResultData.Success -> result.postValue(data.data)
            else -> {

            }
        }
    }

}
