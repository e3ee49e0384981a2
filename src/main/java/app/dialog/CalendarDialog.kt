/*
 * Shows a month calendar in a dialog and keeps the chosen date in year, month and day. Every
 * change of selection goes through showDate, which stores the date and rewrites the header, so the
 * header always matches what confirm reports. Tapping a day selects it. Paging to another month
 * selects its last day when moving back, its first day when moving forward, or today when that
 * month is the current one. Confirm hands the stored date to the listener and closes the dialog.
 */
package app.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.calcore.bean.DateBean
import com.xt.memo.satisfactory.calcore.listener.OnPagerChangeListener
import com.xt.memo.satisfactory.calcore.listener.OnSingleChooseListener
import com.xt.memo.satisfactory.calcore.utils.QBWNLCalendarUtil
import com.xt.memo.satisfactory.calcore.view.CalendarUtils
import com.xt.memo.satisfactory.calcore.view.CalendarView
import com.xt.memo.satisfactory.ui.base.BaseDialog
import com.xt.memo.satisfactory.utils.DateUtils

class CalendarDialog(
    val activity: Activity,
    var year: Int,
    var month: Int,
    var day: Int,
) : BaseDialog(activity) {

    public interface DateChooseListener {
        public fun onDateSelected(year: Int, month: Int, day: Int)
    }


    /**
     * Taken once when the dialog is created; changeMonth reads it as year at index 0, month at 1
     * and day at 2.
     */
    private var currentDate = QBWNLCalendarUtil.getCurrentDate()
    private var listener: DateChooseListener? = null

    // last pager position, compared with the new one to tell the paging direction; it starts at
    // the opening month, whose own page change comes before the listener is set
    private var position = QBWNLCalendarUtil.dateToPosition(year, month, 1900, 1)

    override fun getContentViewId(): Int {
        return R.layout.dialog_calendar
    }

    override fun init() {
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        showDate(year, month, day)
        // The header is filled first. The view then opens on the given month with the given day
        // marked, both passed as dot-joined strings of the form year.month and year.month.day.
        findViewById<CalendarView>(R.id.calendarView).setInitDate("$year.$month").setSingleDate("$year.$month.$day").init()
        findViewById<CalendarView>(R.id.calendarView).setOnSingleChooseListener(object : OnSingleChooseListener {
            override fun onSingleChoose(view: View?, date: DateBean?) {
                // solar is read as year, month and day; the calendar moves to the tapped date and
                // the stored date is updated to match.
                findViewById<CalendarView>(R.id.calendarView).toSpecifyDate(date!!.solar!![0], date.solar[1], date.solar[2])
                showDate(date.solar!![0], date.solar[1], date.solar[2])
            }
        })
        findViewById<CalendarView>(R.id.calendarView).setOnPagerChangeListener(object : OnPagerChangeListener {
            override fun onPagerChanged(
                distanceToCurItem: Int,
                date: IntArray
            ) {
                // A lower pager index than the last one counts as going back and a higher one as
                // going forward, so 5 after 6 gives "past"; an equal index changes nothing.
                if (distanceToCurItem < position) {
                    changeMonth(date[0], date[1], "past")
                } else if (distanceToCurItem > position) {
                    changeMonth(date[0], date[1], "future")
                }
                // Saved after handling so the next page change compares against this one.
                position = distanceToCurItem
            }
        })
        findViewById<TextView>(R.id.tv_cancle).setOnClickListener {
            dismiss()
        }
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            findViewById<CalendarView>(R.id.calendarView).lastMonth()
        }
        findViewById<ImageView>(R.id.iv_right).setOnClickListener {
            findViewById<CalendarView>(R.id.calendarView).nextMonth()
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // Without a listener the button does nothing and the dialog stays open.
            listener?.let {
                it.onDateSelected(year, month, day)
                dismiss()
            }
        }
    }

    fun changeMonth(year: Int, monthInt: Int, direction: String) {
        // Landing on the current month jumps to today instead of the month's first or last day.
        if (currentDate!![0] == year && currentDate!![1] == (monthInt)) {
            findViewById<CalendarView>(R.id.calendarView).today()
            showDate(currentDate!![0], currentDate!![1], currentDate!![2])
        } else {
            // Only "past" and "future" are handled; any other string leaves the calendar and the
            // header unchanged.
            when (direction) {
                "past" -> {
                    findViewById<CalendarView>(R.id.calendarView).toSpecifyDate(
                        year,
                        monthInt,
                        CalendarUtils.getLastDayOfMonth(year, monthInt)
                    )
                    showDate(
                        year,
                        monthInt,
                        CalendarUtils.getLastDayOfMonth(year, monthInt)
                    )
                }
                "future" -> {
                    findViewById<CalendarView>(R.id.calendarView).toSpecifyDate(year, monthInt, 1)
                    showDate(
                        year,
                        monthInt,
                        1
                    )
                }
            }
        }
    }

    /**
     * Fields written here are the ones confirm reports. The header shows the year, then the month,
     * the day and the weekday text from DateUtils, and a year.month line in the same form
     * setInitDate takes.
     */
    fun showDate(year: Int, month: Int, day: Int) {
        this@CalendarDialog.year = year
        this@CalendarDialog.month = month
        this@CalendarDialog.day = day
        findViewById<TextView>(R.id.tv_year).text = "$year" + "年"
        val week = DateUtils.getWeek(year, month, day)
        findViewById<TextView>(R.id.tv_date).text = "$month" + "月" + "$day" + "日" + week
        findViewById<TextView>(R.id.tv_solar).text = "$year.$month"
    }

    override fun setEnterAnim(): Void? {
        return null
    }

    override fun setExitAnim(): Void? {
        return null
    }

    override fun setWidthScale(): Float {
        return 0.8F
    }

    fun setOnDateChooseListener(listener: DateChooseListener) {
        this.listener = listener
    }

}
