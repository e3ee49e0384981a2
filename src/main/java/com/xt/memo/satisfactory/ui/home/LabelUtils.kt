/*
 * Stores every label as one JSON array string under the MMKV key "Label", converted with Gson.
 * Each change loads the whole list, edits it in memory and saves all of it back, so nothing
 * persists until setLabelList runs. Labels are identified by their strLabel text, not by position
 * or object identity.
 */
package com.xt.memo.satisfactory.ui.home

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.xt.memo.satisfactory.utils.MmkvUtil

object LabelUtils {

    /**
     *  获取标签列表
     */
    @JvmStatic
    fun getLabelList(): ArrayList<LabelBean> {
        val string = MmkvUtil.getString("Label")
        // A missing or empty stored value yields a fresh empty list without reaching Gson.
        if (TextUtils.isEmpty(string)) {
            return ArrayList()
        }
        // The anonymous TypeToken keeps the generic element type so Gson builds LabelBean objects.
        val type = object : TypeToken<List<LabelBean>>() {}.type
        return Gson().fromJson(string, type)
    }

    /**
     *  保存list 到mmkv
     */
    fun setLabelList(list: MutableList<LabelBean>) {
        if (list.isEmpty()){
            // An empty list is saved as "" rather than "[]", which getLabelList then treats as
            // empty.
            MmkvUtil.set("Label", "")
        }else{
            MmkvUtil.set("Label", Gson().toJson(list))
        }
    }
    /**
     *  清空标签
     */
    fun clearLabel(){
        val list = LabelUtils.getLabelList()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            iterator.remove()
        }
        LabelUtils.setLabelList(list)
    }
    /**
     *  插入标签，同名标签先移除
     */
    fun insertLabel(item: LabelBean) {
        val list = LabelUtils.getLabelList()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val labelBean = iterator.next()
            // Every entry with equal text is dropped before appending, so reinserting "work"
            // leaves one copy and moves it to the end.
            if (labelBean.strLabel == item.strLabel) {
                iterator.remove()
            }
        }
        list.add(item)
        LabelUtils.setLabelList(list)
    }

    /**
     *  删除标签
     */
    fun deleteLabelList(item: LabelBean) {
        val list = LabelUtils.getLabelList()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val labelBean = iterator.next()
            if (labelBean.strLabel == item.strLabel) {
                iterator.remove()
            }
        }
        LabelUtils.setLabelList(list)
    }

    /**
     *  更新标签
     */
    fun updateLabel(item: LabelBean) {
        val list = LabelUtils.getLabelList()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val labelBean = iterator.next()
            if (labelBean.strLabel == item.strLabel) {
                // Only isSelect is copied; a label that is not already stored is not added.
                labelBean.isSelect = item.isSelect
            }
        }
        LabelUtils.setLabelList(list)
    }

    /**
     *  获取标签
     */
    fun getLabelById(label: String): LabelBean? {
        var result: LabelBean? = null
        val list = LabelUtils.getLabelList()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val labelBean = iterator.next()
            if (labelBean.strLabel == label) {
                result = labelBean
                // The first match wins; null is returned when no label has that text.
                break
            }
        }
        return result
    }
}
