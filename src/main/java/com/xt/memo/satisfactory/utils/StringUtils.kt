package com.xt.memo.satisfactory.utils

object StringUtils {

    /**
     * True for null and for "".
     */
    fun isEmpty(s: CharSequence?): Boolean = s.isNullOrEmpty()
}
