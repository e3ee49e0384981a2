/*
 * Fills one diary list row from a WriteRecordBean: date text from its time array, a shortened
 * title, and weather, feel and background images that fall back to fixed resources when the record
 * has none.
 */
package com.xt.memo.satisfactory.calcore.diary.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.bean.WriteRecordBean
import com.xt.memo.satisfactory.utils.DateUtils

class SGLDiaryListAdapter : BaseQuickAdapter<WriteRecordBean, BaseViewHolder>(R.layout.sgl_item_diary_layout){
    override fun convert(holder: BaseViewHolder, item: WriteRecordBean) {
        // time must be non-null with at least three elements; element 2 goes to day_tv, and
        // elements 0, 1 and 2 are passed to DateUtils.getWeek, whose result follows a slash and
        // element 1 in weekdsy_tv.
        holder.setText(R.id.day_tv,item.time!![2].toString())
        holder.setText(R.id.weekdsy_tv,"/${item.time!![1]} ${DateUtils.getWeek(item.time!![0],item.time!![1],item.time!![2])}")
        // title must be non-null; a 15-character title shows its first 12 characters followed by
        // "...", while a 12-character title is shown whole.
        if(item.title!!.length>12){
            val title = item.title!!.substring(0, 12)
            holder.setText(R.id.title_tv,"${title}...")
        }else{
            holder.setText(R.id.title_tv,item.title)
        }
        if(item.SGWeatherBean!=null){
            holder.setImageResource(R.id.icon_iv,item.SGWeatherBean!!.iconId)
            holder.setText(R.id.weather_tv,item.SGWeatherBean!!.name)
        }else{
            holder.setImageResource(R.id.icon_iv,R.mipmap.calendar07)
            holder.setText(R.id.weather_tv,"晴天")
        }
        if(item.SGFeelBean!=null){
            holder.setImageResource(R.id.feel_iv,item.SGFeelBean!!.iconId)
            holder.setText(R.id.feel_tv,item.SGFeelBean!!.name)
        }else{
            holder.setImageResource(R.id.feel_iv,R.mipmap.calendar42)
            holder.setText(R.id.feel_tv,"幸福")
        }
        if(item.imageBean!=null){
            holder.setImageResource(R.id.bg_iv,item.imageBean!!.iconId)
        }else{
            holder.setImageResource(R.id.bg_iv,R.mipmap.calendar_bg03)
        }
    }
}
