/*
 * Shows a yes/no prompt whose message is chosen by type, and calls the listener's out() when the
 * user confirms. Type 1 and type 2 each set their own message. Cancel closes the dialog without
 * calling back.
 */
package app.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView

import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.ui.base.BaseDialog

/**
 * 笔记删除提示和清单删除提示
 */
class ConfirmDialog(activity: Activity, type: Int) : BaseDialog(activity) {

    private val activity: Activity;
    private val type: Int
    private var listener : ConfirmListener? = null

    init {
        this.activity = activity;
        this.type = type;
    }

    fun getListener(): ConfirmListener? {
        return listener
    }

    fun setConfirmListener(lisenter : ConfirmListener){
        listener = lisenter
    }
    override fun getContentViewId(): Int {
        return R.layout.dialog_confirm;
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

    override fun setEnterAnim(): Void? {
        return null;
    }

    override fun setExitAnim(): Void? {
        return null;
    }

    override fun init() {

        // Any type other than 1 or 2 leaves tv_content with whatever text the layout gives it.
        when (type) {
            1 -> {
                findViewById<TextView>(R.id.tv_content).setText("是否删除你的笔记")
            }
            2 -> {
                findViewById<TextView>(R.id.tv_content).setText("是否删除你的清单")
            }
        }

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dismiss();

            }
        })

        findViewById<TextView>(R.id.tv_sure).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // out() runs before dismiss(), and with no listener set confirm only closes the
                // dialog.
                if(listener != null){
                    listener!!.out()
                }
                dismiss();
            }
        })


    }

    interface ConfirmListener {
        fun out();
    }

}
