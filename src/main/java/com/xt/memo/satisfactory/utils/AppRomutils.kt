package com.xt.memo.satisfactory.utils

import android.app.ActivityManager
import android.content.Context

object AppRomutils {

    /**
     * True when this app's process is the one the user sees.
     */
    fun appOnForeground(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A null process list counts as not in the foreground.
        return am.runningAppProcesses?.any {
            it.processName == context.packageName &&
                it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        } == true
    }
}
