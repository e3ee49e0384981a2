package com.xt.memo.satisfactory.ui.base

import android.animation.AnimatorSet
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window

/**
 * Base for the app's dialogs: onCreate sets the layout of getContentViewId(), runs init() and sizes
 * the window to setWidthScale() of the screen width. setEnterAnim/setExitAnim return an AnimatorSet
 * to play on opening and closing; null means none.
 */
abstract class BaseDialog(context: Context) : Dialog(context) {

    abstract fun getContentViewId(): Int

    abstract fun init()

    abstract fun setWidthScale(): Float

    abstract fun setEnterAnim(): Any?

    abstract fun setExitAnim(): Any?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title feature has to be requested before setContentView; requesting it after the
        // content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(getContentViewId())
        init()
        // The width is set after init() and the content are in place. Example: a 1080 px wide
        // screen at scale 0.8 gives 864 px.
        window?.setLayout(
            (context.resources.displayMetrics.widthPixels * setWidthScale()).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        (setEnterAnim() as? AnimatorSet)?.start()
    }

    override fun dismiss() {
        (setExitAnim() as? AnimatorSet)?.start()
        super.dismiss()
    }
}
