package com.xt.memo.satisfactory.utils

import android.widget.Toast
import com.xt.memo.satisfactory.app.ShuMyApplication

object ToastUtils {

    fun showShort(text: CharSequence?) {
        // Uses the application context, so it cannot leak a screen. It must be called on a thread
        // with a Looper, such as the main thread.
        Toast.makeText(ShuMyApplication.CONTEXT, text, Toast.LENGTH_SHORT).show()
    }

    fun showLong(text: CharSequence?) {
        Toast.makeText(ShuMyApplication.CONTEXT, text, Toast.LENGTH_LONG).show()
    }
}
