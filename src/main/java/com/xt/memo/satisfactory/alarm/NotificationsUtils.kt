package com.xt.memo.satisfactory.alarm

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object NotificationsUtils {

    /**
     * Whether the user lets this app post notifications.
     */
    @JvmStatic
    fun areNotificationsEnabled(context: Context): Boolean {
        // An app-level check; a single notification channel can still be off.
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
}
