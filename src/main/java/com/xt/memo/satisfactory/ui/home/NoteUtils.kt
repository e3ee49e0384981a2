/*
 * Stores all notes as one Gson JSON array under the MMKV key "Note", in the same way LabelUtils
 * stores labels. Every change reads the whole list, edits it in memory by id and writes it all
 * back through setNoteList. The saved order is what getNoteList returns, and insertNote is the
 * only method that chooses where a note is placed.
 */
package com.xt.memo.satisfactory.ui.home

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.xt.memo.satisfactory.utils.MmkvUtil

/**
 * @Description: 笔记工具类
 */
object NoteUtils {

    /**
     *  获取笔记列表
     */
    @JvmStatic
    fun getNoteList(): ArrayList<NoteDaoBean> {
        val string = MmkvUtil.getString("Note")
        // A missing or empty value yields a new empty list without calling Gson.
        if (TextUtils.isEmpty(string)) {
            return ArrayList()
        }
        val type = object : TypeToken<List<NoteDaoBean>>() {}.type
        return Gson().fromJson(string, type)
    }

    /**
     *  保存list 到mmkv
     */
    fun setNoteList(list: List<NoteDaoBean>) {
        if (list.isEmpty()){
            // An empty list is stored as "", which the isEmpty check in getNoteList turns back
            // into an empty list.
            MmkvUtil.set("Note", "")
        }else{
            MmkvUtil.set("Note", Gson().toJson(list))
        }
    }
    /**
     *  清空笔记
     */
    fun clearNote(){
        val list = NoteUtils.getNoteList()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            iterator.remove()
        }
        NoteUtils.setNoteList(list)
    }
    /**
     *  插入笔记，置顶笔记放在最前
     */
    fun insertNote(item: NoteDaoBean) {
        val list = NoteUtils.getNoteList()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val backupBean = iterator.next()
            // Any stored notes sharing the id are removed first, so inserting acts as an upsert.
            if (backupBean.id == item.id) {
                iterator.remove()
            }
        }
        // Example: starting from [A(1), B(2)], inserting a pinned B(2) gives [B(2), A(1)], while
        // an unpinned one gives [A(1), B(2)] with the new copy last.
        if (item.isZD){
            list.add(0,item)
        }else{
            list.add(item)
        }
        NoteUtils.setNoteList(list)
    }

    /**
     *  删除笔记
     */
    fun deleteNoteList(item: NoteDaoBean) {
        val list = NoteUtils.getNoteList()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val backupBean = iterator.next()
            if (backupBean.id == item.id) {
                iterator.remove()
            }
        }
        NoteUtils.setNoteList(list)
    }

    /**
     *  更新笔记
     */
    fun updateNote(item: NoteDaoBean) {
        val list = NoteUtils.getNoteList()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val backupBean = iterator.next()
            // Fields are copied onto the stored note in place, so its position stays the same even
            // if isZD changes; id and itemType are not copied.
            if (backupBean.id == item.id) {
                backupBean.days = item.days
                backupBean.time = item.time
                backupBean.noteTitle = item.noteTitle
                backupBean.noteContent = item.noteContent
                backupBean.noteLabel = item.noteLabel
                backupBean.isComplate = item.isComplate
                backupBean.iconBean = item.iconBean
                backupBean.colorBean = item.colorBean
                backupBean.isZD = item.isZD
                backupBean.qd = item.qd
                backupBean.createTime = item.createTime
            }
        }
        NoteUtils.setNoteList(list)
    }

    /**
     *  按id获取笔记
     */
    fun getNoteWithId(id:Int): NoteDaoBean? {
        var noteDaoBean: NoteDaoBean? = null
        val list = NoteUtils.getNoteList()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val backupBean = iterator.next()
            // Returns the first note with this id, or null if none matches.
            if (backupBean.id == id) {
                noteDaoBean = backupBean
                break
            }
        }
        return noteDaoBean
    }
}
