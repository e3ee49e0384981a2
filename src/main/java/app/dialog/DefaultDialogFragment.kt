/*
 * Open base class that fills every BaseDialogFragment hook with a neutral value: no layout id,
 * zero offsets, full width, centred, no animations, no title and not cancelable. It also leaves
 * view setup and the dismiss hook empty, so subclasses override only what they need.
 */
package app.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View

import com.xt.memo.satisfactory.ui.base.BaseDialogFragment

open class DefaultDialogFragment: BaseDialogFragment() {
    override fun getLayoutId(): Int = 0

    override fun viewCreated(view: View?, savedInstanceState: Bundle?) {
    }

    override fun getX(): Int = 0

    override fun getY(): Int = 0

    override fun dimAmountIsZero(): Boolean = false

    override fun setWidthScale(): Float = 1f

    override fun getGravity(): Int = Gravity.CENTER

    override fun animIn(): Int {
        return 0
    }

    override fun animOut(): Int {
        return 0
    }

    override fun hasTitle(): Boolean {
        return false
    }

    override fun isCancelable(): Boolean {
        return false
    }

    override fun dismissDialog() {
    }

}
