/*
 * Binds each FeelBean to the sgl_layoyt_item_weather row, putting its name in name_tv and its
 * iconId image in icon_iv; AddFeelDialogSG shows it in its grid.
 */
package com.xt.memo.satisfactory.calcore.diary.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.bean.FeelBean

class SGLDiaryFeelAdapter : BaseQuickAdapter<FeelBean, BaseViewHolder>(R.layout.sgl_layoyt_item_weather) {

    override fun convert(holder: BaseViewHolder, item: FeelBean) {
        holder.setText(R.id.name_tv, item.name)
        holder.setImageResource(R.id.icon_iv, item.iconId)
    }

}
