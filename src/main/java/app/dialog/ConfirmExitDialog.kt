/*
 * Asks for confirmation: the confirm button calls the listener's out and then closes, while
 * cancel, back or a touch outside only close the dialog without calling it.
 */
package app.dialog

import android.app.Activity
import android.widget.TextView
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.ui.base.BaseDialog

class ConfirmExitDialog(private val activity: Activity) : BaseDialog(activity) {

    /**
     * Set only through setOnExitListener.
     */
    var listener: ExitListener? = null
        private set

    public interface ExitListener {
        fun out()
    }

    override fun getContentViewId(): Int {
        return R.layout.dialog_confirm_exit
    }

    override fun init() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            // With no listener set, confirm just closes the dialog.
            listener?.out()
            dismiss()
        }

    }

    override fun setEnterAnim(): Void? {
        return null
    }

    override fun setExitAnim(): Void? {
        return null
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

    fun setOnExitListener(lisenter: ExitListener) {
        listener = lisenter
    }
}
