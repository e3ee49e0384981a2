package com.xt.memo.satisfactory.utils

import android.content.Context
import android.content.SharedPreferences
import com.xt.memo.satisfactory.app.ShuMyApplication

/**
 * SharedPreferences by file name; getInstance() uses the default file. Absent keys read as the
 * given default, or "" for strings.
 */
class SPUtils private constructor(private val name: String) {

    /**
     * A new SPUtils per getInstance call is harmless: the same file name gives the same underlying
     * preferences.
     */
    private val sp: SharedPreferences
        get() = ShuMyApplication.CONTEXT.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getBoolean(key: String, default: Boolean): Boolean = sp.getBoolean(key, default)

    fun put(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }

    /**
     * A stored null also reads as "".
     */
    fun getString(key: String): String = sp.getString(key, "") ?: ""

    companion object {
        fun getInstance(): SPUtils = SPUtils("spUtils")

        fun getInstance(name: String): SPUtils = SPUtils(name)
    }
}
