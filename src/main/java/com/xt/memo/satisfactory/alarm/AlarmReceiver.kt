/*
 * Turns the alarm broadcast that AlarmConfig arms into a reminder for the user. onReceive reads
 * the note id, loads the note and arms its next occurrence through AlarmConfig.scheduleNextAlarm
 * before it decides what to show. A completed note, or an every-day note dated after today, shows
 * nothing. Otherwise a NoteRemindDialog appears over the current activity when the app is in the
 * foreground with one; in every other case a custom notification is posted, but only if
 * notifications are enabled. Notification ids rotate through a counter kept in MMKV, and
 * isAfterToday compares dates to the day.
 */
package com.xt.memo.satisfactory.alarm

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.fragment.app.FragmentActivity

import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.ui.MainActivity
import com.xt.memo.satisfactory.ui.home.NoteUtils
import com.xt.memo.satisfactory.utils.ActivityUtil
import com.xt.memo.satisfactory.utils.AppRomutils
import com.xt.memo.satisfactory.utils.MmkvUtil

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/*
 * 提醒定时
 */
class AlarmReceiver : BroadcastReceiver() {
    private var SGScheduleRemindDialog: NoteRemindDialog? = null

    /**
     * Both branches of showActionNotification assign this before the notification is built.
     */
    private lateinit var builder: NotificationCompat.Builder

    @SuppressLint("NewApi")
    override fun onReceive(context: Context, intent: Intent) {
        Log.e("AlarmReceiver", "SCHEDULE_ID")
        // Work runs off the main thread inside a coroutine; any exception, including a failed
        // lookup, is logged and dropped so the receiver never crashes.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // A missing extra gives -1, and each later step checks the lookup result for null,
                // so an unknown id shows nothing.
                val id: Int = intent.getIntExtra(AlarmConfig.NOTE_ID, -1)
                val noteBean = NoteUtils.getNoteWithId(id)
                // Arms the note's next occurrence before anything is shown: none for a completed
                // note or a one-off time that has passed, the next matching day for a repeat.
                if (noteBean != null) AlarmConfig.scheduleNextAlarm(noteBean)
                // This check comes after scheduling; scheduleNextAlarm arms nothing for a
                // completed note either.
                if (noteBean != null && noteBean.isComplate) {
                    return@launch
                }
                // An every-day note whose date is still in the future is not shown yet; its next
                // day is armed above.
                if (noteBean != null && noteBean.days == AlarmConfig.EVERYDAY_BIT) {
                    val schedulingDate = SimpleDateFormat("yyyy-MM-dd").format(noteBean.time)
                    if (isAfterToday(schedulingDate)) {
                        return@launch
                    }
                }
                if (noteBean != null && !noteBean.isComplate) {
                    // In the foreground with a tracked activity the dialog is shown. In the
                    // foreground without one, or in the background, a notification is posted, and
                    // only if notifications are enabled.
                    if(AppRomutils.appOnForeground(context)){
                        if(ActivityUtil.getInstance().currentActivity() == null){
                            if(NotificationsUtils.areNotificationsEnabled(context)){
                                showActionNotification(context, "您有1条提醒，日程即将开始", SimpleDateFormat("yyyy年MM月dd日").format(noteBean.time)); // 发送通知
                            }
                        }else{
                            SGScheduleRemindDialog = NoteRemindDialog(ActivityUtil.getInstance().currentActivity(), noteBean)
                            // The dialog is attached through the current activity's
                            // supportFragmentManager, so that activity is cast to
                            // FragmentActivity.
                            if (SGScheduleRemindDialog != null) SGScheduleRemindDialog!!.showDialog((ActivityUtil.getInstance().currentActivity() as FragmentActivity).supportFragmentManager)
                        }
                    }else{
                        if(NotificationsUtils.areNotificationsEnabled(context)){
                            showActionNotification(context, "您有1条提醒，日程即将开始", SimpleDateFormat("yyyy年MM月dd日").format(noteBean.time)); // 发送通知
                        }
                    }

                }
            } catch (e: Exception) {
                Log.e("AlarmReceiver", "reminder not shown", e)
            }
        }

    }

    private fun showActionNotification(context: Context, title: String, content: String = "00:00") {
        val notifyId = MmkvUtil.getInt("notifi_action_id");
        var newNotifyId:Int
        // Ids cycle from 12 to 1001: a stored value from 12 to 1000 is incremented and anything
        // else restarts at 12, so 1000 gives 1001 and 1001 gives 12.
        newNotifyId = if (notifyId >= 12 && notifyId <= 1000) {
            notifyId + 1
        } else {
            12;
        }
        // The id is stored before it is used, so the next notification gets the following id.
        MmkvUtil.set("notifi_action_id", newNotifyId)
        val notificationLayout = RemoteViews(context.packageName, R.layout.layout_action_notification);
        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        // The notification id is also the request code, so each notification gets its own content
        // PendingIntent rather than sharing one.
        val pendingIntent = PendingIntent.getActivity(context, newNotifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        notificationLayout.setTextViewText(R.id.notification_title, title)
        notificationLayout.setTextViewText(R.id.notification_content, content)
        val mNotificationManager: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Android O and later need a channel. The same "Notifa" id is passed on every call and the
        // channel is created with no sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("Notifa", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            channel.setSound(null, null)
            mNotificationManager.createNotificationChannel(channel);
            builder = NotificationCompat.Builder(context, "Notifa");
        } else {
            builder = NotificationCompat.Builder(context);
        }
        // The custom layout carries the title and content text, and auto-cancel removes the
        // notification once it is tapped and MainActivity opens.
        val notifi = builder.setSmallIcon(R.mipmap.logo)
                .setLargeIcon(
                        BitmapFactory.decodeResource(
                                context.resources,
                                R.mipmap.logo
                        )
                )
                .setCustomContentView(notificationLayout)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true)
                .build()
        mNotificationManager.notify(newNotifyId, notifi)

    }


    /**
     * Compares at day precision: true only when the scheduled day is strictly after today, and a
     * parse failure gives false.
     */
    private fun isAfterToday(schedulingDate: String): Boolean {
        val dateFormatTen = SimpleDateFormat("yyyy-MM-dd")
        val now = Calendar.getInstance()
        // Today is formatted and then parsed with the same pattern, so both parsed values fall at
        // the start of their day and the millisecond comparison works to the day.
        val todays = dateFormatTen.format(now.time)
        var isAfterToday = false
        try {
            val strDateSchedul = dateFormatTen.parse(schedulingDate)
            val strDateToday = dateFormatTen.parse(todays)
            val schedulTime = strDateSchedul.time
            val todya = strDateToday.time
            isAfterToday = schedulTime > todya
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return isAfterToday
    }
}
