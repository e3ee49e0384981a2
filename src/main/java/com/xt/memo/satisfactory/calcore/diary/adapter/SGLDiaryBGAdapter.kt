/*
 * Binds each ImageBean in a list to the sgl_layout_item_bg row by showing its iconId image
 * resource in the bg_iv view.
 */
package com.xt.memo.satisfactory.calcore.diary.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.bean.ImageBean

class SGLDiaryBGAdapter : BaseQuickAdapter<ImageBean, BaseViewHolder>(R.layout.sgl_layout_item_bg){

    override fun convert(holder: BaseViewHolder, item: ImageBean) {
        holder.setImageResource(R.id.bg_iv,item.iconId)
    }
}
