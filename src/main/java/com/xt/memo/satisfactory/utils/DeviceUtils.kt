package com.xt.memo.satisfactory.utils

import android.annotation.SuppressLint
import android.os.Build
import android.provider.Settings
import com.xt.memo.satisfactory.app.ShuMyApplication
import java.util.UUID

object DeviceUtils {

    fun getManufacturer(): String = Build.MANUFACTURER

    /**
     * The device's ANDROID_ID; where there is none, a random id made once and kept.
     */
    @SuppressLint("HardwareIds")
    fun getUniqueDeviceId(): String {
        val androidId = Settings.Secure.getString(ShuMyApplication.CONTEXT.contentResolver, Settings.Secure.ANDROID_ID)
        // An empty ANDROID_ID is treated like a missing one.
        if (!androidId.isNullOrEmpty()) return androidId
        val sp = ShuMyApplication.CONTEXT.getSharedPreferences("device", 0)
        // The random id is stored under "uuid" in the "device" file, so later calls return the
        // same id until the app's data is cleared.
        return sp.getString("uuid", null) ?: UUID.randomUUID().toString().also {
            sp.edit().putString("uuid", it).apply()
        }
    }
}
