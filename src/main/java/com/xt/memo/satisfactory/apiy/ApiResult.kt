/*
 * Server reply envelope; apiData returns data when code is 200, else throws ApiException.
 */
package com.xt.memo.satisfactory.apiy

data class ApiResult<T>(val code:Int, val message:String, var data:T?) {
    fun apiData():T?{
        if (code != 200) {
            throw ApiException(code,message)
        }
        return data
    }
}
