/*
 * Schedules and cancels reminder alarms for notes. scheduleNextAlarm turns a note's stored time
 * and day mask into a number of seconds from now. setupNoteClock then arms an alarm-clock alarm
 * that sends a broadcast carrying the note id to AlarmReceiver, and the system can open
 * MainActivity on the note tab from the alarm display. Each note's broadcast PendingIntent uses
 * the note id as its request code, so cancelAlarmClock and any later schedule reach the same
 * alarm, and a new schedule replaces the old one.
 */
package com.xt.memo.satisfactory.alarm

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.core.app.AlarmManagerCompat

import com.xt.memo.satisfactory.app.ShuMyApplication
import com.xt.memo.satisfactory.ui.MainActivity
import com.xt.memo.satisfactory.ui.home.NoteDaoBean
import com.xt.memo.satisfactory.utils.DateUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlin.math.pow

object AlarmConfig {

    // 一天总分钟数
    const val DAY_MINUTES = 24 * 60

    // 一周总分钟数
    const val WEEK_MINUTES = 7 * 24 * 60

    // 一个月总分钟数
    const val MONTH_MINUTES = 30 * 24 * 60

    // 一年总分钟数
    const val YEAR_MINUTES = 365 * 24 * 60

    // =========一个小时多少秒==========
    const val HOUR_SECONDS = 60 * 60

    // =========一天多少秒==============
    const val DAY_SECONDS = 24 * 60 * 60

    // ==========一分钟多少秒========
    const val MINUTE_SECONDS = 60

    // ==========一个小时多少分钟=========
    const val HOUR_MINUTES = 60


    // Alarm notify type
    const val TODAY_BIT = -1
    /**
     * Day masks use bit 0 for Monday through bit 6 for Sunday; the two negative values are
     * markers. -2 is compared with ==, and -1 matches every bit, so only its today counts.
     */
    const val TOMORROW_BIT = -2
    const val MONDAY_BIT = 0b00000001
    const val TUESDAY_BIT = 0b00000010
    const val WEDNESDAY_BIT = 0b00000100
    const val THURSDAY_BIT = 0b00001000
    const val FRIDAY_BIT = 0b00010000
    const val SATURDAY_BIT = 0b00100000
    const val SUNDAY_BIT = 0b01000000
    /**
     * All seven day bits are set, which gives 127.
     */
    const val EVERYDAY_BIT = 0b01111111

    // Alarm request_code
    const val OPEN_NOTE_TAB_INTENT_ID = 9996

    const val TAB_NOTE = 1

    const val OPEN_TAB = "open_tab"

    /**
     * Extra key for the note id, which AlarmReceiver reads with -1 as its default.
     */
    const val NOTE_ID = "note_id"

    /**
     * Rebuilds a PendingIntent equal to the scheduled one (same receiver, same note-id request
     * code), so the system matches it and removes that alarm.
     */
    fun cancelAlarmClock(note: NoteDaoBean) {
        val context = ShuMyApplication.CONTEXT
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(getNoteIntent(note))
    }

    @SuppressLint("SuspiciousIndentation")
    fun scheduleNextAlarm(note: NoteDaoBean) {
        // A completed note arms nothing, and an alarm that is already pending is not cancelled
        // here.
        if (note.isComplate) {
            return
        }
        val calendar: Calendar = Calendar.getInstance()
        val nowMinutes: Int = getCurrentDayMinutes()
        // For repeating notes only the hour and minute of note.time are used, and the date matters
        // only in the TOMORROW_BIT branch.
        val hh: String = SimpleDateFormat("HH").format(note.time)
        val mm: String = SimpleDateFormat("mm").format(note.time)
        if (note.days == TOMORROW_BIT) {
            // Both dates go through Date(year, month, day) with the year offset alike and the
            // month 0-based, so differentDays counts the real days between them.
            val startDate: Date = Date(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            val endDate = Date(
                SimpleDateFormat("yyyy").format(note.time).toInt(),
                SimpleDateFormat("MM").format(note.time).toInt() - 1,
                SimpleDateFormat("dd").format(note.time).toInt()
            )
            val days = DateUtils.differentDays(startDate, endDate)
            // Minutes from today's midnight to the target, for example a target one day ahead at
            // 09:00 gives 1*1440 + 9*60 + 0 = 1980.
            val minute = days * DAY_MINUTES + hh.toInt() * HOUR_MINUTES + mm.toInt()
            Log.e("noteAlarm", days.toString() + "  " + minute.toString())
            // A target at or before now arms nothing, for example at 10:00:30 (600 minutes) 1980 -
            // 600 = 1380 minutes becomes 1380*60 - 30 = 82770 seconds, and subtracting the current
            // second puts the alarm on the whole minute.
            if (minute - nowMinutes > 0) {
                setupNoteClock(
                    note, (minute - nowMinutes) * MINUTE_SECONDS - calendar.get(Calendar.SECOND)
                )
            }
        } else {
            // Eight passes cover today through the same weekday a week later, so a weekly day
            // whose time has already passed today is found at offset 7, and a mask of 0 arms
            // nothing.
            for (offset: Int in 0..7) {
                // 加一个礼拜
                val dayOfWeek: Int = calendar.get(Calendar.DAY_OF_WEEK)
                // Maps Calendar's Sunday=1..Saturday=7 onto the mask's Monday=0..Sunday=6, so
                // Monday 2 gives 0, Sunday 1 gives 6 and Saturday 7 gives 5.
                val noticeDay: Int = (dayOfWeek + 5) % 7
                if ((note.days and (2.0.pow(noticeDay.toDouble())).toInt()) != 0) {
                    // Today counts only if the time is still ahead; any later day counts
                    // regardless of the clock, except for a today-only note.
                    if (hh.toInt() * HOUR_MINUTES + mm.toInt() > nowMinutes || offset > 0 && note.days != TODAY_BIT) {
                        // For example, Wednesday 20:00 with an 08:00 Monday note first matches at
                        // offset 5, which gives 480 - 1200 + 5*1440 = 6480 minutes before the
                        // seconds adjustment.
                        setupNoteClock(
                            note,
                            (hh.toInt() * HOUR_MINUTES + mm.toInt() - nowMinutes + offset * DAY_MINUTES) * MINUTE_SECONDS - calendar.get(Calendar.SECOND)
                        )
                        return
                    }
                }
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }
        }
    }

    /**
     * Minutes since local midnight, for example 14:35 gives 14*60 + 35 = 875.
     */
    fun getCurrentDayMinutes(): Int {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY) * HOUR_MINUTES
        val minute = calendar.get(Calendar.MINUTE)
        return hour + minute
    }

    fun setupNoteClock(note: NoteDaoBean, seconds: Int) {
        val context = ShuMyApplication.CONTEXT
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The seconds are widened to Long before multiplying, so the millisecond offset cannot
        // overflow Int. The first PendingIntent is shown from the alarm-clock display, and the
        // second is the broadcast that fires.
        AlarmManagerCompat.setAlarmClock(
            alarmManager,
            System.currentTimeMillis() + seconds.toLong() * 1000,
            getOpenNoteTabIntent(),
            getNoteIntent(note)
        )
    }

    private fun getNoteIntent(bean: NoteDaoBean): PendingIntent {
        val intent = Intent(ShuMyApplication.CONTEXT, AlarmReceiver::class.java)
        intent.putExtra(NOTE_ID, bean.id)
        val context = ShuMyApplication.CONTEXT
        val noteid = bean.id
        // FLAG_UPDATE_CURRENT refreshes the NOTE_ID extra when a PendingIntent for this request
        // code already exists.
        val pendingIntent = PendingIntent.getBroadcast(context, noteid, intent,
            PendingIntent.FLAG_UPDATE_CURRENT)
        return pendingIntent
    }

    private fun getOpenNoteTabIntent(): PendingIntent {
        val intent = Intent(ShuMyApplication.CONTEXT, MainActivity::class.java)
        intent.putExtra(OPEN_TAB, TAB_NOTE)
        // The fixed request code means every note's alarm shares this one show intent.
        return PendingIntent.getActivity(ShuMyApplication.CONTEXT, OPEN_NOTE_TAB_INTENT_ID, intent,
            PendingIntent.FLAG_UPDATE_CURRENT)
    }

}
