/*
 * Represents an outcome as success with optional data, an exception, or a text message.
 */
package com.xt.memo.satisfactory.bean.base

sealed class ResultData<out T> {

    data class Success<out T>(val data: T? = null) : ResultData<T>()
    /**
     * Typed as Nothing so, through out T, one instance fits any ResultData<T>.
     */
    data class Error(val exception: Exception) : ResultData<Nothing>()
    data class ErrorMessage(val message: String) : ResultData<Nothing>()

    /**
     * ErrorMessage prints its bare message, unlike the other two.
     */
    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
            is ErrorMessage -> message
        }
    }

}
