package com.xt.memo.satisfactory.utils

object AppSizeUtils {

    /**
     * True when the server version is newer than the local one, comparing the dotted numbers part
     * by part ("1.0.10" is newer than "1.0.9"; a missing part counts as 0).
     */
    fun isUpdata(localVersion: String, serverVersion: String): Boolean {
        // A part that is not a number counts as 0, so "1.0.beta" equals "1.0.0". Equal versions,
        // including "1.0" against "1.0.0", return false.
        val local = localVersion.split(".").map { it.trim().toIntOrNull() ?: 0 }
        val server = serverVersion.split(".").map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(local.size, server.size)) {
            val l = local.getOrElse(i) { 0 }
            val s = server.getOrElse(i) { 0 }
            if (s != l) return s > l
        }
        return false
    }
}
