package com.xt.memo.satisfactory.utils

import com.xt.memo.satisfactory.app.ShuMyApplication

object AppUtils {

    /**
     * The versionName of the installed package, for example "1.0.0".
     */
    fun getAppVersionName(): String {
        val context = ShuMyApplication.CONTEXT
        // A package without a versionName gives "".
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }
}
