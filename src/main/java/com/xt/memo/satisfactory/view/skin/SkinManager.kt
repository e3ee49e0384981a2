package com.xt.memo.satisfactory.view.skin

import android.app.Activity
import android.view.View

/**
 * Skinning hook for screens and fragment views. The app ships one skin, the default look its layouts
 * draw, so registering a screen or injecting a view leaves it as it is.
 */
class SkinManager private constructor() {

    /**
     * These do nothing, because the single default skin keeps no state for each screen.
     */
    fun register(activity: Activity?) {
    }

    fun unregister(activity: Activity?) {
    }

    fun injectSkin(view: View) {
    }

    companion object {
        private val INSTANCE = SkinManager()

        fun getInstance(): SkinManager = INSTANCE
    }
}
