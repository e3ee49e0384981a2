package com.xt.memo.satisfactory.utils

import android.os.SystemClock
import android.view.View

object RxUtils {

    private const val WINDOW_MS = 1000L

    /**
     * Clicks on the view reach onEvent throttle-first: after one click, further clicks within a
     * second are ignored, so a double tap opens a screen or saves only once.
     */
    fun doubleClick(view: View, onEvent: OnEvent) {
        // Starting one window back lets the first click through even when elapsedRealtime is still
        // under 1000.
        var last = -WINDOW_MS
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            // Example: clicks at 5000, 5600 and 6000 ms. The one at 5600 is ignored without moving
            // the window, and the one at 6000 passes.
            if (now - last >= WINDOW_MS) {
                last = now
                onEvent.onEventClick()
            }
        }
    }

    interface OnEvent {
        fun onEventClick()
    }
}
