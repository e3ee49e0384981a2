/*
 * Single-method callback that hands its implementer one string argument.
 */
package com.xt.memo.satisfactory.ui.home

interface EditNoteInterface {
    fun edit(strType:String)
}
