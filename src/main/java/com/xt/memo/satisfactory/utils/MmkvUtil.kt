package com.xt.memo.satisfactory.utils

import android.content.Context
import android.content.SharedPreferences
import com.xt.memo.satisfactory.app.ShuMyApplication

/**
 * The app's key-value store, kept in SharedPreferences. Absent keys read as null, 0 or false.
 */
object MmkvUtil {

    /**
     * Each read fetches the "mmkv" file again; the platform hands back the same instance for the
     * same name.
     */
    private val sp: SharedPreferences
        get() = ShuMyApplication.CONTEXT.getSharedPreferences("mmkv", Context.MODE_PRIVATE)

    fun getString(key: String): String? = sp.getString(key, null)

    fun getInt(key: String): Int = sp.getInt(key, 0)

    fun getBooleanNew(key: String): Boolean = sp.getBoolean(key, false)

    fun set(key: String, value: String?) {
        // Putting null removes the key, so it reads as null afterwards.
        sp.edit().putString(key, value).apply()
    }

    fun set(key: String, value: Int) {
        sp.edit().putInt(key, value).apply()
    }

    fun set(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }
}
