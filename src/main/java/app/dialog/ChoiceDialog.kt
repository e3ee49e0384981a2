/*
 * Offers three options; tapping one passes its index, 0, 1 or 2, to the listener and closes the
 * dialog.
 */
package app.dialog

import android.app.Activity
import android.widget.TextView
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.ui.base.BaseDialog

class ChoiceDialog(private val activity: Activity) : BaseDialog(activity) {

    /**
     * Readable from outside but set only through setOnChooseListener; when it is null, a tap still
     * closes the dialog without reporting anything.
     */
    var listener: ChoiceListener? = null
        private set

    public interface ChoiceListener {
        fun onChoose(int: Int?)
    }

    override fun getContentViewId(): Int {
        return R.layout.dialog_choice
    }

    override fun init() {
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        findViewById<TextView>(R.id.tv_one).setOnClickListener {
            // The value passed is the row's place, not its text.
            listener?.onChoose(0)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_two).setOnClickListener {
            listener?.onChoose(1)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_three).setOnClickListener {
            listener?.onChoose(2)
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
        return 0.8F
    }

    fun setOnChooseListener(lisenter: ChoiceListener) {
        listener = lisenter
    }
}
