/*
 * Keeps every diary record as one JSON array string under the "diary" key in MMKV. Each change
 * reads the whole list, edits it in memory and writes all of it back, matching records by id. An
 * empty list is stored as an empty string, and getDiaryList turns that back into an empty list.
 */
package com.xt.memo.satisfactory.calcore.diary

import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.xt.memo.satisfactory.bean.WriteRecordBean
import com.xt.memo.satisfactory.utils.MmkvUtil

object DiaryUtils {
    @JvmStatic
    fun getDiaryList(): ArrayList<WriteRecordBean> {
        val json = MmkvUtil.getString("diary")
        if (TextUtils.isEmpty(json)) {
            return ArrayList()
        }
        val type = object : TypeToken<List<WriteRecordBean?>?>() {}.type
        return Gson().fromJson(json, type)
    }

    /**
     * Storing an empty string instead of "[]" sends the empty case down the early-return path of
     * getDiaryList.
     */
    private fun setDiaryList(list: MutableList<WriteRecordBean>) {
        if (list.isEmpty()) {
            MmkvUtil.set("diary", "")
        } else {
            MmkvUtil.set("diary", Gson().toJson(list))
        }
    }

    fun clearDiary() {
        val list = getDiaryList()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            iterator.remove()
        }
        setDiaryList(list)
    }

    fun deleteDiaryList(item: WriteRecordBean) {
        val list = getDiaryList()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val p = iterator.next()
            if (p.id == item.id) {
                iterator.remove()
            }
        }
        setDiaryList(list)
    }

    /**
     * Returns the first record with that id, or null when none matches.
     */
    fun getDiaryWithId(id: Int): WriteRecordBean? {
        for (item in getDiaryList()) {
            if (item.id == id) {
                return item
            }
        }
        return null
    }

    fun insertDiary(item: WriteRecordBean) {
        val list = getDiaryList()
        // 如果已有 id 相同的，先删除
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val p = iterator.next()
            if (p.id == item.id) {
                iterator.remove()
            }
        }
        // The record is appended at the end, so re-saving an existing id moves that record after
        // all the others.
        list.add(item)
        setDiaryList(list)
    }

    /**
     * Copies the editable fields onto each record with the same id, leaving id and time unchanged.
     * An unknown id writes the list back as it was.
     */
    fun updateDiary(item: WriteRecordBean) {
        val list = getDiaryList()
        for (i in list) {
            if (i.id == item.id) {
                i.title = item.title
                i.content = item.content
                i.SGWeatherBean = item.SGWeatherBean
                i.SGFeelBean = item.SGFeelBean
                i.imageBean = item.imageBean
            }
        }
        setDiaryList(list)
    }
}
