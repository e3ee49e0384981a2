/*
 * A plain Dialog in the alert_dialog style that offers close, edit and delete image buttons.
 * onCreate inflates sgl_dialog_layout_service, makes the dialog closable by back or outside tap,
 * sets the window to bottom gravity at full width and then wires the buttons; edit and delete call
 * the matching OnSelectClickListener method before dismissing.
 */
package com.xt.memo.satisfactory.calcore.diary.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.xt.memo.satisfactory.R

class EditDiaryDialog : Dialog {

    interface OnSelectClickListener{

        fun onEdit()

        fun onDelete()

    }

    private val activity: Activity

    private var mOnSelectClickListener: OnSelectClickListener? = null

    /**
     * Accepts null, which leaves edit and delete acting as plain close buttons.
     */
    fun setOnSelectClickListener(mOnSelectClickListener: OnSelectClickListener?) {
        this.mOnSelectClickListener = mOnSelectClickListener
    }

    constructor(activity: Activity) : super(activity, R.style.alert_dialog){
        this.activity = activity
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.sgl_dialog_layout_service)
        // Closing by outside tap or back calls neither onEdit nor onDelete.
        this.setCanceledOnTouchOutside(true)
        this.setCancelable(true)
        val mWindow = this.window
        // A dialog's window exists by the time onCreate runs; its attributes are changed in place
        // to content height, full width and bottom gravity.
        val lpt = mWindow!!.attributes
        lpt.gravity = Gravity.BOTTOM
        lpt.width = ViewGroup.LayoutParams.MATCH_PARENT
        lpt.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Runs after setContentView because findViewById needs the inflated layout.
        initView()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        findViewById<ImageView>(R.id.iv_edit).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                mOnSelectClickListener?.onEdit()
                dismiss()
            }
        })
        findViewById<ImageView>(R.id.iv_delete).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                mOnSelectClickListener?.onDelete()
                dismiss()
            }
        })
    }

}
