package app.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.contrarywind.view.WheelView
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.calcore.utils.QBWNLCalendarUtil
import com.xt.memo.satisfactory.calcore.view.CalendarUtils
import com.xt.memo.satisfactory.ui.MainActivity
import com.xt.memo.satisfactory.ui.home.AddNoteOrListActivity
import com.xt.memo.satisfactory.ui.home.MemoHomeFragment
import com.xt.memo.satisfactory.ui.home.NoteDaoBean
import com.xt.memo.satisfactory.ui.home.NoteUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** Adds a note from the home screen with its reminder set in the editor (calendar, wheels, repeat id); returns it as stored. */
internal fun addNote(main: MainActivity, y: Int, m: Int, d: Int, h: Int, min: Int, repeat: Int, paging: (CalendarDialog) -> Unit = {}): NoteDaoBean {
    // commit() in selectTab runs later, so the looper is idled until the home fragment is attached
    // before it is searched for.
    ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
    main.supportFragmentManager.fragments.first { it is MemoHomeFragment }.requireView().findViewById<View>(R.id.iv_add_note).performClick()
    // Robolectric only records the started intent; the editor is built from that intent here.
    val ctl = Robolectric.buildActivity(AddNoteOrListActivity::class.java, shadowOf(main).nextStartedActivity).setup()
    ctl.get().findViewById<EditText>(R.id.et_content).setText("开会")
    ctl.get().findViewById<View>(R.id.tv_select_remind).performClick()
    val edit = ShadowDialog.getLatestDialog()
    edit.findViewById<View>(R.id.rl_select_year).performClick()
    val cal = ShadowDialog.getLatestDialog() as CalendarDialog
    paging(cal)
    // Pages by month index year*12+month. Example: from 2024/11 to 2025/1, 24299 is below 24301,
    // so it takes two clicks right.
    while (cal.year * 12 + cal.month != y * 12 + m) {
        cal.findViewById<View>(if (cal.year * 12 + cal.month < y * 12 + m) R.id.iv_right else R.id.iv_left).performClick()
    }
    // Type 1 cells are the month's own days and solar[2] is the day of the month. The grid's child
    // 0 is the header row, so cell i sits in row 1 + i/7, column i%7.
    val i = QBWNLCalendarUtil.getMonthDate(y, m).indexOfFirst { it.type == 1 && it.solar[2] == d }
    (cal.findViewById<ViewGroup>(R.id.calendarView).getChildAt(1 + i / 7) as ViewGroup).getChildAt(i % 7).performClick()
    cal.findViewById<View>(R.id.tv_confirm).performClick()
    edit.findViewById<View>(R.id.rl_select_hour).performClick()
    val wheels = ShadowDialog.getLatestDialog()
    wheels.findViewById<WheelView>(R.id.hour).currentItem = h
    wheels.findViewById<WheelView>(R.id.min).currentItem = min
    wheels.findViewById<View>(R.id.tv_confirm).performClick()
    edit.findViewById<View>(R.id.rl_select_repeat).performClick()
    // repeat is the view id of a choice in the repeat picker.
    ShadowDialog.getLatestDialog().findViewById<View>(repeat).performClick()
    edit.findViewById<View>(R.id.tv_sure).performClick()
    ctl.get().findViewById<View>(R.id.tv_save).performClick()
    ctl.pause().stop().destroy()
    ShadowLooper.idleMainLooper()
    // The new note is the one with the highest id.
    return NoteUtils.getNoteList().maxBy { it.id }
}

@RunWith(RobolectricTestRunner::class)
class EditRemindDialogTest {

    @After
    fun tearDown() {
        // Each test's application starts Koin again, and starting it a second time without
        // stopping it throws.
        stopKoin()
    }

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun shown(cal: CalendarDialog) = listOf(cal.year, cal.month, cal.day)

    /**
     * Calendar months count from 0, hence m - 1. clear() zeroes the seconds and milliseconds so
     * the times compare exactly.
     */
    private fun millis(y: Int, m: Int, d: Int, h: Int, min: Int) = Calendar.getInstance().apply { clear(); set(y, m - 1, d, h, min) }.timeInMillis

    // Job: on a new note, date (paged back and forward), wheels and weekly repeat are saved with the note.
    @Test
    fun noteCarriesChosenReminder() {
        val today = QBWNLCalendarUtil.getCurrentDate()
        val last = QBWNLCalendarUtil.positionToDate(-1, today[0], today[1])
        val next = QBWNLCalendarUtil.positionToDate(1, today[0], today[1])
        val note = addNote(main(), next[0], next[1], 15, 9, 5, R.id.tv_three) { cal ->
            assertEquals(today.toList(), shown(cal))
            cal.findViewById<View>(R.id.iv_left).performClick()
            // Paging back lands on the last day of the month, paging forward on the 1st.
            assertEquals(listOf(last[0], last[1], CalendarUtils.getLastDayOfMonth(last[0], last[1])), shown(cal))
            cal.findViewById<View>(R.id.iv_right).performClick()
            assertEquals(today.toList(), shown(cal))
            cal.findViewById<View>(R.id.iv_right).performClick()
            assertEquals(listOf(next[0], next[1], 1), shown(cal))
        }
        val time = millis(next[0], next[1], 15, 9, 5)
        assertEquals(time, note.time)
        // Indexed by DAY_OF_WEEK - 1: Sunday (1) is 64, Monday (2) is 1, up to Saturday (7), which
        // is 32.
        val bits = intArrayOf(64, 1, 2, 4, 8, 16, 32)
        assertEquals(bits[Calendar.getInstance().apply { timeInMillis = time }.get(Calendar.DAY_OF_WEEK) - 1], note.days)
    }

    // Weekly takes the weekday bit of the date (Mon 1 .. Sun 64); the opening repeat is kept unless the picker changes it.
    @Test
    fun repeatFlags() {
        val main = main()
        fun confirm(time: Long, flags: Int, choice: Int? = null): Pair<Long, Int> {
            var got = Pair(0L, 0)
            val dialog = EditRemindDialog(main, time, flags)
            dialog.setListener(object : EditRemindDialog.ReminderListener {
                override fun remindTime(time: Long, repeatFlags: Int) {
                    got = Pair(time, repeatFlags)
                }
            })
            dialog.show()
            // The time shows the hour and minute of the opening value.
            assertEquals("09:05", dialog.findViewById<TextView>(R.id.tv_select_hour).text)
            if (choice != null) {
                dialog.findViewById<View>(R.id.rl_select_repeat).performClick()
                ShadowDialog.getLatestDialog().findViewById<View>(choice).performClick()
            }
            dialog.findViewById<View>(R.id.tv_sure).performClick()
            return got
        }
        for (i in 0..6) {
            // 2024-01-01 was a Monday, so day 1+i gets bit 1 shl i. The extra 30 s is dropped,
            // which gives back the whole minute.
            assertEquals(Pair(millis(2024, 1, 1 + i, 9, 5), 1 shl i), confirm(millis(2024, 1, 1 + i, 9, 5) + 30_000, 64))
        }
        // 127, all seven days, and -2 are kept when the picker is not used.
        assertEquals(127, confirm(millis(2024, 1, 1, 9, 5), 127).second)
        assertEquals(-2, confirm(millis(2024, 1, 1, 9, 5), -2).second)
        // Picker choices: tv_one gives -2, tv_two gives 127, tv_three gives the bit of the date's
        // weekday (Monday, 1).
        assertEquals(127, confirm(millis(2024, 1, 1, 9, 5), -2, R.id.tv_two).second)
        assertEquals(-2, confirm(millis(2024, 1, 1, 9, 5), 8, R.id.tv_one).second)
        assertEquals(1, confirm(millis(2024, 1, 1, 9, 5), 127, R.id.tv_three).second)
    }

    // Paging back lands on the month's last day, forward on the 1st; the grid pads with the neighbouring months' days.
    @Test
    fun calendarPagingAndGrid() {
        val main = main()
        // Months are counted from 1 here: this is 2023-03-15.
        val cal = CalendarDialog(main, 2023, 3, 15)
        var chosen = listOf<Int>()
        cal.setOnDateChooseListener(object : CalendarDialog.DateChooseListener {
            override fun onDateSelected(year: Int, month: Int, day: Int) {
                chosen = listOf(year, month, day)
            }
        })
        cal.show()
        cal.findViewById<View>(R.id.iv_left).performClick()
        assertEquals(listOf(2023, 2, 28), shown(cal))
        // 2023-02-28 was a Tuesday.
        assertEquals("2月28日周二", cal.findViewById<TextView>(R.id.tv_date).text)
        cal.findViewById<View>(R.id.iv_right).performClick()
        assertEquals(listOf(2023, 3, 1), shown(cal))
        cal.findViewById<View>(R.id.iv_right).performClick()
        cal.findViewById<View>(R.id.iv_left).performClick()
        cal.findViewById<View>(R.id.iv_left).performClick()
        assertEquals(listOf(2023, 2, 28), shown(cal))
        val grid = cal.findViewById<ViewGroup>(R.id.calendarView)
        // Children from 1 skip the header row.
        val cells = (1 until grid.childCount).flatMap { r -> (0 until 7).map { ((grid.getChildAt(r) as ViewGroup).getChildAt(it) as TextView).text.toString() } }
        // The weeks start on Sunday. 1 February 2023 was a Wednesday, so three January days lead
        // and four March days fill the fifth row.
        assertEquals(listOf("29", "30", "31") + (1..28).map { "$it" } + listOf("1", "2", "3", "4"), cells)
        (grid.getChildAt(1) as ViewGroup).getChildAt(2).performClick()
        assertEquals(listOf(2023, 1, 31), shown(cal))
        assertEquals("2023.1", cal.findViewById<TextView>(R.id.tv_solar).text)
        // The grid now shows January 2023, which starts on a Sunday, so its fifth row ends on 4
        // February.
        val row = grid.getChildAt(5) as ViewGroup
        assertEquals("4", (row.getChildAt(6) as TextView).text)
        row.getChildAt(6).performClick()
        assertEquals(listOf(2023, 2, 4), shown(cal))
        cal.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals(listOf(2023, 2, 4), chosen)
        val feb = CalendarDialog(main, 2026, 2, 10).apply { show() }
        // February 2026 starts on a Sunday and has 28 days: the header plus exactly four week
        // rows.
        assertEquals(5, feb.findViewById<ViewGroup>(R.id.calendarView).childCount)
    }
}
