/*
 * Callback with a single edit method that receives a content string.
 */
package com.xt.memo.satisfactory.calcore.diary

interface EditDiaryInterface {

    fun edit(content: String)
}
