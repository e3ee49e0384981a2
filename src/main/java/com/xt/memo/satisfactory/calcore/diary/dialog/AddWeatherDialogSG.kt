/*
 * Shows twelve fixed weather choices in a four-column grid and hands the tapped WeatherBean to a
 * caller-supplied OnSelectClickListence. init sets the title, makes iv_close dismiss, attaches
 * SGLDiaryWeatherAdapter to rcv_weather with weatherList and registers the item click, which calls
 * the listener and then dismisses. It shares sgl_dialog_layout_bottom and its view ids with
 * AddFeelDialogSG; only the title text, list and adapter differ.
 */
package com.xt.memo.satisfactory.calcore.diary.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.bean.WeatherBean
import com.xt.memo.satisfactory.calcore.diary.adapter.SGLDiaryWeatherAdapter
import com.xt.memo.satisfactory.ui.base.BaseDialog

class AddWeatherDialogSG : BaseDialog {
    private val activity:Activity
    constructor(activity: Activity) : super(activity){
        this.activity = activity
    }

    /**
     * Order matters: a tap at adapter position 3 returns the fourth entry here. The first entry's
     * icon and label are what SGLDiaryListAdapter shows when a record has no weather.
     */
    private val weatherList :ArrayList<WeatherBean> = arrayListOf(
        WeatherBean(R.mipmap.calendar07, "晴天"),
        WeatherBean(R.mipmap.calendar11, "多云"),
        WeatherBean(R.mipmap.calendar12, "阴天"),
        WeatherBean(R.mipmap.calendar13,"小雨"),
        WeatherBean(R.mipmap.calendar14,"中雨"),
        WeatherBean(R.mipmap.calendar15,"大雨"),
        WeatherBean(R.mipmap.calendar16,"闪电"),
        WeatherBean(R.mipmap.calendar17,"大风"),
        WeatherBean(R.mipmap.calendar18,"雪"),
        WeatherBean(R.mipmap.calendar08,"雾"),
        WeatherBean(R.mipmap.calendar09,"沙尘暴"),
        WeatherBean(R.mipmap.calendar10,"未知")
    )

    interface OnSelectClickListence{
        fun select(weatherBean: WeatherBean)
    }

    private var adapter : SGLDiaryWeatherAdapter? = null
    /**
     * Null until set; in that case taps only close the dialog.
     */
    var lisenter : OnSelectClickListence? = null

    fun setOnSelectClickListence(lisenter : OnSelectClickListence){
        this.lisenter = lisenter
    }
    override fun init() {
        findViewById<TextView>(R.id.tv_weather).text = "添加天气"
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        // Four spans in vertical orientation, so the twelve entries fill three rows of four.
        findViewById<RecyclerView>(R.id.rcv_weather).layoutManager = GridLayoutManager(context,4,GridLayoutManager.VERTICAL,false)
        adapter = SGLDiaryWeatherAdapter()
        findViewById<RecyclerView>(R.id.rcv_weather).adapter = adapter
        adapter?.setNewInstance(weatherList)
        adapter?.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The listener is called before dismiss, and dismiss still runs when no listener
                // is set.
                lisenter?.select(weatherList.get(position))
                dismiss()
            }
        })
    }

    override fun getContentViewId(): Int {
         return R.layout.sgl_dialog_layout_bottom
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }


    override fun setEnterAnim(): Nothing? {
        return null
    }

    /**
     * Nothing? can only be null, so no exit animation is ever returned.
     */
    override fun setExitAnim(): Nothing? {
        return null
    }

}
