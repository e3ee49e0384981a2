package com.xt.memo.satisfactory.utils

import android.content.Context
import android.content.pm.PackageManager

object ChannelUtil {

    /**
     * The distribution channel named by the manifest's "CHANNEL" meta-data, or null without one.
     */
    fun getChannel(context: Context): String? =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("CHANNEL")
}
