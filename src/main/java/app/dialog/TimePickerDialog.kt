/*
 * Lets the user pick an hour and a minute on two looping wheels, hour 0 to 23 and minute 0 to 59,
 * both starting at the device's current time. Each adapter starts at 0, so a wheel's item index
 * equals the number it shows, and the indices are handed to the listener as the time. setTime can
 * move the wheels to a stored time afterwards.
 */
package app.dialog

import adapter.NumberWheelAdapter
import android.app.Activity
import android.view.Gravity
import android.widget.TextView
import com.contrarywind.view.WheelView
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.ui.base.BaseDialog
import java.text.SimpleDateFormat
import java.util.Date

class TimePickerDialog(private val activity: Activity) : BaseDialog(activity) {

    public interface TimeListener {
        public fun onTimeSelected(hour: Int, min: Int)
    }

    private var listener: TimeListener? = null

    override fun getContentViewId(): Int {
        return R.layout.dialog_time_picker
    }

    override fun init() {
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        findViewById<WheelView>(R.id.hour).adapter = NumberWheelAdapter(0, 23)
        // HH gives the 24-hour hour as two digits, so 09 becomes 9, the index of 9 on the wheel.
        findViewById<WheelView>(R.id.hour).currentItem = SimpleDateFormat("HH").format(Date()).toInt()
        findViewById<WheelView>(R.id.hour).setGravity(Gravity.CENTER)
        findViewById<WheelView>(R.id.hour).setCyclic(true)
        findViewById<WheelView>(R.id.min).adapter = NumberWheelAdapter(0, 59)
        findViewById<WheelView>(R.id.min).currentItem = SimpleDateFormat("mm").format(Date()).toInt()
        findViewById<WheelView>(R.id.min).setGravity(Gravity.CENTER)
        findViewById<WheelView>(R.id.min).setCyclic(true)
        findViewById<TextView>(R.id.tv_cancle).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // With no listener the picked values are dropped, but the dialog still closes.
            listener?.onTimeSelected(
                findViewById<WheelView>(R.id.hour).currentItem,
                findViewById<WheelView>(R.id.min).currentItem
            )
            dismiss()
        }
    }

    /**
     * A null argument leaves that wheel as it is; a non-null one is used directly as the index, so
     * it should fall within 0 to 23 or 0 to 59.
     */
    fun setTime(_hour: Int?, _min: Int?) {
        _hour?.let {
            findViewById<WheelView>(R.id.hour).currentItem = it
        }
        _min?.let {
            findViewById<WheelView>(R.id.min).currentItem = it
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

    fun setOnTimeListener(listener: TimeListener) {
        this.listener = listener
    }

}
