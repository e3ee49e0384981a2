package com.xt.memo.satisfactory.utils

import android.content.Context
import android.net.ConnectivityManager
import com.xt.memo.satisfactory.app.ShuMyApplication
import com.xt.memo.satisfactory.bean.base.ResultData
import java.io.IOException

/**
 * True when the device has a connected network.
 */
fun isInternetAvailable(): Boolean {
    val cm = ShuMyApplication.CONTEXT.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return cm.activeNetworkInfo?.isConnected == true
}

/**
 * Runs the call; an exception thrown during it becomes a ResultData.Error.
 */
suspend fun <T> safeApiCall(call: suspend () -> ResultData<T>): ResultData<T> {
    return try {
        call()
    } catch (e: Exception) {
        // Every failure is handed back as an IOException, with the thrown exception kept as its
        // cause.
        ResultData.Error(IOException(e.message, e))
    }
}
