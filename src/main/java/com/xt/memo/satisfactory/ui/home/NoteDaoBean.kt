/*
 * Note record whose itemType lets a multi-type list adapter choose a layout per entry; NoteUtils
 * matches notes by id.
 */
package com.xt.memo.satisfactory.ui.home

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * @Description: 笔记 data
 */
class NoteDaoBean(override val itemType: Int) : MultiItemEntity {
    var id: Int = 0
    var createTime: Long = 0L
    var time: Long = 0L
    var days: Int = 0
    var isComplate: Boolean = false
    var isZD: Boolean = false
    var noteTitle: String? = ""
    var noteContent: String? = ""
    var noteLabel: String? = ""
    /**
     * Nullable list of QDBean items, each a text with a boolean flag.
     */
    var qd: MutableList<QDBean?>? = null
    var colorBean: ColorBean? = null
    var iconBean: IconBean? = null
    class QDBean(var qdContent:String? = "",var isDui:Boolean = false)
}
