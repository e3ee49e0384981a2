/*
 * Shows twelve fixed feel choices in a four-column grid inside a dialog and reports the one
 * tapped. The caller registers an OnSelectClickListence; init sets the title, makes iv_close
 * dismiss, attaches SGLDiaryFeelAdapter to rcv_weather and feeds it feelList. A tap passes the
 * FeelBean at that position to the listener and then dismisses the dialog.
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
import com.xt.memo.satisfactory.bean.FeelBean
import com.xt.memo.satisfactory.calcore.diary.adapter.SGLDiaryFeelAdapter
import com.xt.memo.satisfactory.ui.base.BaseDialog

class AddFeelDialogSG : BaseDialog {
    private val activity:Activity
    constructor(activity: Activity) : super(activity){
        this.activity = activity
    }

    /**
     * Choices in display order; twelve entries in four columns make three rows. The click handler
     * indexes this list by adapter position, so this order is the order callers receive.
     */
    private val feelList :ArrayList<FeelBean> = arrayListOf(
        FeelBean(R.mipmap.calendar36,"开心"),
        FeelBean(R.mipmap.calendar40,"调皮"),
        FeelBean(R.mipmap.calendar41,"得意"),
        FeelBean(R.mipmap.calendar42,"幸福"),
        FeelBean(R.mipmap.calendar43,"恐惧"),
        FeelBean(R.mipmap.calendar44,"伤心"),
        FeelBean(R.mipmap.calendar45,"焦虑"),
        FeelBean(R.mipmap.calendar46,"生气"),
        FeelBean(R.mipmap.calendar47,"思考"),
        FeelBean(R.mipmap.calendar37,"失望"),
        FeelBean(R.mipmap.calendar38,"恶心"),
        FeelBean(R.mipmap.calendar39,"平静")
    )

    interface OnSelectClickListence{
        fun select(feelBean: FeelBean)
    }

    private var adapter : SGLDiaryFeelAdapter? = null
    /**
     * Stays null until set; with no listener a tap still closes the dialog but the selection is
     * dropped.
     */
    var lisenter : OnSelectClickListence? = null

    fun setOnSelectClickListence(lisenter : OnSelectClickListence){
        this.lisenter = lisenter
    }
    override fun init() {
        findViewById<TextView>(R.id.tv_weather).text = "添加心情"
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        findViewById<RecyclerView>(R.id.rcv_weather).layoutManager = GridLayoutManager(context,4,GridLayoutManager.VERTICAL,false)
        adapter = SGLDiaryFeelAdapter()
        findViewById<RecyclerView>(R.id.rcv_weather).adapter = adapter
        adapter?.setNewInstance(feelList)
        adapter?.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The listener runs before dismiss, while the dialog is still showing; position
                // maps straight to feelList because the adapter was handed that same list.
                lisenter?.select(feelList.get(position))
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


    /**
     * The Nothing? return type allows only null, so no enter animation is ever supplied.
     */
    override fun setEnterAnim(): Nothing? {
        return null
    }

    override fun setExitAnim(): Nothing? {
        return null
    }

}
