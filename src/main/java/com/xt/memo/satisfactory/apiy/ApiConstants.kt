/*
 * Holds the base URLs and host-type codes that getHost maps to a Retrofit base URL; for NEW_URL,
 * the memo.api.url system property overrides the built-in address.
 */
package com.xt.memo.satisfactory.apiy

const val IS_DEBUG = false
const val newUrl = "http://app-api.memo.example/"
const val debugUrl = "http://t-app-api.memo.example/"

const val NEW_URL = 1

const val ASTRO_FORTUNE_URL = 3

const val BaseJiSuUrl = "https://api.jisuapi.com/"

// Throws UninitializedPropertyAccessException for an unknown host type
fun getHost(hostType: Int): String {
    lateinit var host: String
    when (hostType) {
        NEW_URL -> host = System.getProperty("memo.api.url") ?: newUrl
        ASTRO_FORTUNE_URL -> host = BaseJiSuUrl
    }
    return host
}
