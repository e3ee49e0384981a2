package com.xt.memo.satisfactory.utils

object ObjectUtils {

    /**
     * True for null and for empty text.
     */
    fun isEmpty(obj: Any?): Boolean = obj == null || (obj is CharSequence && obj.isEmpty())
}
