/*
 * A two-button dialog on sgl_dialog_layout_flayout: tv_cancel only dismisses, while tv_out calls
 * the listener's out() and then dismisses. Callers set the listener through
 * setOnSelectClickListence before the user taps; without one, tv_out behaves just like tv_cancel.
 */
package com.xt.memo.satisfactory.calcore.diary.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.ui.base.BaseDialog

class DiaryOutDialogSG : BaseDialog {
    private val activity:Activity
    constructor(activity: Activity) : super(activity){
        this.activity = activity
    }

    interface OnSelectClickListence{
        fun out()
    }

    var lisenter : OnSelectClickListence? = null

    fun setOnSelectClickListence(lisenter : OnSelectClickListence){
        this.lisenter = lisenter
    }
    override fun init() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        findViewById<TextView>(R.id.tv_out).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // out() runs while the dialog is still showing, and dismiss follows once it
                // returns.
                lisenter?.out()
                dismiss()
            }
        })
    }

    override fun getContentViewId(): Int {
         return R.layout.sgl_dialog_layout_flayout
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }


    /**
     * Nothing? admits only null.
     */
    override fun setEnterAnim(): Nothing? {
        return null
    }

    override fun setExitAnim(): Nothing? {
        return null
    }

}
