package com.xt.memo.satisfactory.alarm

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.NotificationManager
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.addNote
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.calcore.utils.QBWNLCalendarUtil
import com.xt.memo.satisfactory.calcore.view.CalendarUtils
import com.xt.memo.satisfactory.ui.MainActivity
import com.xt.memo.satisfactory.ui.home.AddNoteOrListActivity
import com.xt.memo.satisfactory.ui.home.MemoHomeFragment
import com.xt.memo.satisfactory.ui.home.NoteUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AlarmTest {
    /**
     * Captured when the instance is created, before setUp changes the default, so tearDown can put
     * it back.
     */
    private val zone = TimeZone.getDefault()
    private val app = RuntimeEnvironment.getApplication()
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notes get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        // A fixed +8 zone makes at(), the app's own date math and the notification's date text use
        // the same offset on any host.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"))
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
        // Koin's global context is stopped so the next test's application can start it again
        // without a clash.
        stopKoin()
    }

    /**
     * Null both when no alarm carries this note id and when several do, so a duplicate alarm also
     * fails the checks.
     */
    private fun alarmOf(id: Int) = alarms.scheduledAlarms.singleOrNull { shadowOf(it.operation).savedIntent.getIntExtra(AlarmConfig.NOTE_ID, -1) == id }

    /**
     * m is 1-based and Calendar months are 0-based, hence m - 1; clear() zeroes seconds and
     * millis, so at(y, 1, 31, 23, 50) is January 31 at 23:50:00.000.
     */
    private fun at(y: Int, m: Int, d: Int, h: Int, min: Int) = Calendar.getInstance().apply { clear(); set(y, m - 1, d, h, min) }.timeInMillis

    /**
     * Foreground or background is simulated only through the importance of the app's single listed
     * process.
     */
    private fun foreground(on: Boolean) = shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(
        listOf(ActivityManager.RunningAppProcessInfo(app.packageName, 1, null).apply {
            importance = if (on) ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND else ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        }))

    /**
     * Polls up to 100 times, 20 ms apart (about 2 s). The sleep gives other threads time, and idle
     * runs whatever they posted. A false result means the full wait passed, so !waitFor holds only
     * after 2 s without the condition.
     */
    private fun waitFor(done: () -> Boolean): Boolean {
        repeat(100) {
            if (done()) return true
            Thread.sleep(20)
            shadowOf(getMainLooper()).idle()
        }
        return false
    }

    /**
     * Null when the dialog is absent or shown more than once.
     */
    private fun remindDialog() = main.supportFragmentManager.fragments.filterIsInstance<NoteRemindDialog>().singleOrNull()

    // Job 1: one-off alarms at the chosen minute (also at a month's end), daily/weekly at the next occurrence, deletion cancels.
    @Test
    fun savingSetsAlarmAndDeletingCancels() {
        val today = QBWNLCalendarUtil.getCurrentDate()
        for (step in 1..2) {
            // Steps 1 and 2 are next month and the one after; saving on their last day at 23:50
            // covers month ends of different lengths.
            val (y, m) = QBWNLCalendarUtil.positionToDate(step, today[0], today[1]).toList()
            val last = CalendarUtils.getLastDayOfMonth(y, m)
            val note = addNote(main, y, m, last, 23, 50, R.id.tv_one)
            // Whole minutes are compared, so seconds in the app's trigger time don't matter.
            assertEquals(at(y, m, last, 23, 50) / 60_000, alarmOf(note.id)!!.triggerAtTime / 60_000)
        }
        // One hour before now, wrapping 0 to 23. Today's slot at that hour is usually past, so the
        // alarm must move on to the next day or week.
        val hour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 23) % 24
        for ((repeat, days) in listOf(R.id.tv_two to 1, R.id.tv_three to 7)) {
            val note = addNote(main, today[0], today[1], today[2], hour, 30, repeat)
            var next = at(today[0], today[1], today[2], hour, 30)
            // Adds whole periods until the time is past now, e.g. a daily slot an hour ago becomes
            // the same time tomorrow.
            while (next <= System.currentTimeMillis()) next += days * 86_400_000L
            assertEquals(next / 60_000, alarmOf(note.id)!!.triggerAtTime / 60_000)
        }
        // The note added last has the highest id; the card tapped below must be that note.
        val id = NoteUtils.getNoteList().maxBy { it.id }.id
        // Two seconds let the home list pick up the notes added above before its first row is
        // clicked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val home = main.supportFragmentManager.fragments.first { it is MemoHomeFragment }
        home.requireView().findViewById<RecyclerView>(R.id.rv_notes).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val edit = Robolectric.buildActivity(AddNoteOrListActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        edit.get().findViewById<View>(R.id.iv_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        assertNull(alarmOf(id))
        // Four notes were saved above and one deleted, so three alarms remain.
        assertEquals(3, alarms.scheduledAlarms.size)
    }

    // Job 2: fired in the background it posts a notification with the note's date; in the foreground it shows the dialog.
    @Test
    fun alarmNotifiesOrShowsDialog() {
        // January 1 of next year at 08:00 is always in the future, so the alarm stays armed.
        val note = addNote(main, QBWNLCalendarUtil.getCurrentDate()[0] + 1, 1, 1, 8, 0, R.id.tv_one)
        val alarm = alarmOf(note.id)!!
        foreground(false)
        alarms.fireAlarm(alarm)
        assertTrue(waitFor { notes.size() == 1 })
        val view = notes.allNotifications[0].contentView.apply(app, null)
        assertEquals(SimpleDateFormat("yyyy年MM月dd日").format(note.time), view.findViewById<TextView>(R.id.notification_content).text)
        assertNull(remindDialog())
        foreground(true)
        // The same operation is sent again, now with the app in the foreground.
        alarm.operation!!.send()
        assertTrue(waitFor { remindDialog() != null })
        assertEquals("开会", remindDialog()!!.requireView().findViewById<TextView>(R.id.tv_note_title).text)
        // Still one: firing in the foreground shows the dialog and posts no second notification.
        assertEquals(1, notes.size())
    }

    // Rules: a fired alarm arms the next occurrence, also for a daily note held back by its start date ahead; a passed one-off, today-only or last year's one-off arms none.
    @Test
    fun firedAlarmArmsNextOccurrence() {
        val today = QBWNLCalendarUtil.getCurrentDate()
        val now = Calendar.getInstance()
        // The current hour and minute make today's daily occurrence due at once.
        val (h, min) = now.get(Calendar.HOUR_OF_DAY) to now.get(Calendar.MINUTE)
        val daily = addNote(main, today[0], today[1], today[2], h, min, R.id.tv_two)
        val ahead = addNote(main, today[0] + 1, 1, 1, h, min, R.id.tv_two)
        val (once, todayOnly, lastYear) = List(3) { addNote(main, today[0] + 1, 1, 1, h, min, R.id.tv_one) }
        // Times are changed after the alarms were armed, so each fired alarm meets the stored note
        // as edited here.
        NoteUtils.updateNote(once.apply { time = System.currentTimeMillis() }) // the one-off's time has come
        NoteUtils.updateNote(todayOnly.apply { time = System.currentTimeMillis(); days = AlarmConfig.TODAY_BIT })
        NoteUtils.updateNote(lastYear.apply { time = at(today[0] - 1, 12, 31, h, min) })
        foreground(false)
        // one at a time: two receivers at once may take the same notification id
        for ((i, note) in listOf(once, todayOnly, lastYear).withIndex()) {
            alarms.fireAlarm(alarmOf(note.id)!!)
            assertTrue(waitFor { notes.size() == i + 1 })
        }
        // Daily and held-back notes are fired only after the one-offs and must re-arm an alarm of
        // their own.
        for (note in listOf(daily, ahead)) {
            alarms.fireAlarm(alarmOf(note.id)!!)
            assertTrue(waitFor { alarmOf(note.id) != null })
        }
        // Waits the full 2 s to show no fifth notification comes. Four means the three one-offs
        // plus one from the daily note.
        assertTrue(!waitFor { notes.size() > 4 })
        assertEquals(4, notes.size())
        // Both the daily note and the one whose start date is ahead re-arm at the same minute
        // tomorrow.
        val tomorrow = (at(today[0], today[1], today[2], h, min) + 86_400_000L) / 60_000
        assertEquals(listOf(tomorrow, tomorrow, null, null, null),
            listOf(daily, ahead, once, todayOnly, lastYear).map { alarmOf(it.id)?.triggerAtTime?.div(60_000) })
    }

    // Job 3: "later" re-sets the alarm 5/15/30 min, 1/3/5 h on; "I know" completes the note and its next alarm then shows nothing.
    @Test
    fun laterSnoozesAndIKnowCompletes() {
        val today = QBWNLCalendarUtil.getCurrentDate()
        val note = addNote(main, today[0] + 1, 1, 1, 8, 0, R.id.tv_one)
        foreground(true)
        val options = listOf(R.id.tv_delay_one, R.id.tv_delay_two, R.id.tv_delay_three, R.id.tv_delay_four, R.id.tv_delay_five, R.id.tv_delay_six)
        // Options are paired in order with their delay in minutes.
        for ((option, minutes) in options.zip(listOf(5, 15, 30, 60, 180, 300))) {
            alarms.fireAlarm(alarmOf(note.id)!!)
            assertTrue(waitFor { remindDialog() != null })
            // Delayed posts run before the dialog's buttons are used.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
            remindDialog()!!.requireView().findViewById<View>(R.id.dialog_schedule_remind_ten_late).performClick()
            shadowOf(getMainLooper()).idle()
            val delay = main.supportFragmentManager.fragments.filterIsInstance<NoteRemindDelayDilalog>().single().requireView()
            delay.findViewById<View>(option).performClick()
            delay.findViewById<View>(R.id.tv_confim).performClick()
            // Compared in seconds with 2 s of slack for the time between the confirm tap and this
            // reading.
            assertEquals((System.currentTimeMillis() + minutes * 60_000L) / 1000.0, alarmOf(note.id)!!.triggerAtTime / 1000.0, 2.0)
            shadowOf(getMainLooper()).idle()
            assertTrue(main.supportFragmentManager.fragments.none { it is NoteRemindDialog || it is NoteRemindDelayDilalog })
        }
        val alarm = alarmOf(note.id)!!
        alarms.fireAlarm(alarm)
        assertTrue(waitFor { remindDialog() != null })
        remindDialog()!!.requireView().findViewById<View>(R.id.dialog_schedule_remind_i_know).performClick()
        assertTrue(waitFor { NoteUtils.getNoteWithId(note.id)!!.isComplate && remindDialog() == null })
        // its next alarm, then a late one in the background, shows nothing and arms none
        for (on in listOf(true, false)) {
            foreground(on)
            // In the foreground the next armed alarm fires. In the background the old operation is
            // re-sent, since none is armed by then.
            if (on) alarms.fireAlarm(alarmOf(note.id)!!) else alarm.operation!!.send()
            // Passes only if the full 2 s pass with no dialog, no notification and no new alarm.
            assertTrue(!waitFor { remindDialog() != null || notes.size() > 0 || alarmOf(note.id) != null })
        }
    }
}
