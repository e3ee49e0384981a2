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
import com.xt.memo.satisfactory.bean.ImageBean
import com.xt.memo.satisfactory.calcore.diary.adapter.SGLDiaryBGAdapter
import com.xt.memo.satisfactory.ui.base.BaseDialog

/**
 * Bottom dialog that offers the four diary backgrounds in a two-column grid and reports the tapped
 * one through lisenter.
 */
class SelectBGDialogSG(activity: Activity) : BaseDialog(activity) {

    /**
     * Order matters: a click position indexes straight into this list.
     */
    private val bgList :ArrayList<ImageBean> = arrayListOf(
        ImageBean(R.mipmap.calendar_bg01),
        ImageBean(R.mipmap.calendar_bg02),
        ImageBean(R.mipmap.calendar_bg03),
        ImageBean(R.mipmap.calendar_bg04)
    )

    interface OnSelectClickListence{
        fun select(bean: ImageBean)
    }

    private var adapter : SGLDiaryBGAdapter? = null
    /**
     * Set either directly or through setOnSelectClickListence.
     */
    var lisenter : OnSelectClickListence? = null

    fun setOnSelectClickListence(lisenter : OnSelectClickListence){
        this.lisenter = lisenter
    }
    override fun init() {
        // Shares the weather and feel dialogs' layout, title view tv_weather included.
        findViewById<TextView>(R.id.tv_weather).text = "选择背景"
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        // Two columns, so the four backgrounds fill two rows.
        findViewById<RecyclerView>(R.id.rcv_weather).layoutManager = GridLayoutManager(context,2,GridLayoutManager.VERTICAL,false)
        adapter = SGLDiaryBGAdapter()
        findViewById<RecyclerView>(R.id.rcv_weather).adapter = adapter
        adapter?.setNewInstance(bgList)
        adapter?.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The listener runs before dismiss; with none set, a tap only closes the dialog.
                lisenter?.select(bgList.get(position))
                dismiss()
            }
        })
    }

    override fun getContentViewId(): Int {
         // Shared bottom layout, which is why the ids are named for the weather list.
         return R.layout.sgl_dialog_layout_bottom
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

    /**
     * Nothing? allows only null.
     */
    override fun setEnterAnim(): Nothing? {
        return null
    }

    override fun setExitAnim(): Nothing? {
        return null
    }

}
