package com.xt.memo.satisfactory.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

object KeyboardUtils {

    /**
     * Works around the AndroidBug5497 case: in a screen laid out under the status bar, adjustResize
     * does not shrink the content when the keyboard shows. The content is resized here to the part
     * of the window the keyboard leaves visible, and restored when the keyboard hides.
     */
    fun assistActivity(activity: Activity) {
        // This is the view set by setContentView, so call it after the content is set.
        val child: View = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        var lastVisible = 0
        child.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            child.getWindowVisibleDisplayFrame(r)
            // r.bottom is the lowest window row left visible above the keyboard.
            val visible = r.bottom
            // Relayout only on a change: requestLayout sets off another global layout pass, which
            // would otherwise resize again.
            if (visible != lastVisible) {
                val full = child.rootView.height
                // A hidden part larger than a quarter of the window is the keyboard.
                child.layoutParams.height =
                    if (full - visible > full / 4) visible else ViewGroup.LayoutParams.MATCH_PARENT
                child.requestLayout()
                lastVisible = visible
            }
        }
    }
}
