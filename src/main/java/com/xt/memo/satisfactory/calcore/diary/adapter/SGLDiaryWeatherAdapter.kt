/*
 * Binds each WeatherBean to the same sgl_layoyt_item_weather row the feel adapter uses, with the
 * name in name_tv and the iconId image in icon_iv; AddWeatherDialogSG shows it.
 */
package com.xt.memo.satisfactory.calcore.diary.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.bean.WeatherBean

class SGLDiaryWeatherAdapter : BaseQuickAdapter<WeatherBean, BaseViewHolder>(R.layout.sgl_layoyt_item_weather) {

    override fun convert(holder: BaseViewHolder, item: WeatherBean) {
        holder.setText(R.id.name_tv, item.name)
        holder.setImageResource(R.id.icon_iv, item.iconId)
    }

}
