package com.xt.memo.satisfactory.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View

object StatusBarUtil {

    /**
     * Pads the top bar by the status bar height, which the screens draw under; a bar of fixed
     * height grows by the same amount so its content keeps its room.
     */
    fun setPaddingSmart(context: Context, view: View) {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // The height is 0 when the framework has no such dimen, and then nothing changes.
        val height = if (id > 0) context.resources.getDimensionPixelSize(id) else 0
        val lp = view.layoutParams
        // MATCH_PARENT and WRAP_CONTENT are negative, so only a fixed height grows. Example: a 48
        // px bar plus a 24 px status bar becomes 72 px.
        if (lp != null && lp.height > 0) {
            lp.height += height
        }
        // The padding adds up on each call, so call this once per view.
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
    }

    /**
     * Dark status bar icons for a light bar when dark is true, light icons otherwise.
     */
    fun darkMode(activity: Activity, dark: Boolean) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23; on older versions the icons stay as
        // they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decor = activity.window.decorView
            decor.systemUiVisibility = if (dark) {
                // Setting and clearing only this flag keeps the other system UI flags.
                decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }
}
