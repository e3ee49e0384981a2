package com.xt.memo.satisfactory.calcore.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.calcore.bean.DateBean
import com.xt.memo.satisfactory.calcore.listener.OnPagerChangeListener
import com.xt.memo.satisfactory.calcore.listener.OnSingleChooseListener
import com.xt.memo.satisfactory.calcore.utils.QBWNLCalendarUtil

/**
 * Month calendar for picking a reminder date: a weekday header and the weeks of one month, rebuilt
 * when the month changes. Any day can be chosen, past or future; tapping a day of a neighbouring
 * month switches to that month. The month's position counts the months since 1900.1.
 */
class CalendarView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var initDate: IntArray? = null
    private var singleDate: IntArray? = null
    private var year = 0
    private var month = 0
    private var lastClickDay = 1
    private var chooseDate: IntArray? = null //选中的日期
    private var singleChooseListener: OnSingleChooseListener? = null
    private var pagerChangeListener: OnPagerChangeListener? = null

    init {
        orientation = VERTICAL
    }

    /**
     * @param date "year.month" of the month shown first
     */
    fun setInitDate(date: String): CalendarView {
        // Needs at least year and month; a part that is not a number throws NumberFormatException.
        initDate = date.split(".").map { it.trim().toInt() }.toIntArray()
        return this
    }

    /**
     * @param date "year.month.day" of the day chosen first
     */
    fun setSingleDate(date: String): CalendarView {
        singleDate = date.split(".").map { it.trim().toInt() }.toIntArray()
        return this
    }

    /**
     * Shows the initial month (today's when none is set) with the single date chosen.
     */
    fun init() {
        // initDate wins over singleDate for the first month; with neither, today's month is shown
        // with no day chosen.
        val start = initDate ?: singleDate ?: QBWNLCalendarUtil.getCurrentDate()
        chooseDate = singleDate
        // Without a single date, later month changes start from day 1.
        lastClickDay = singleDate?.get(2) ?: 1
        showMonth(start[0], start[1])
    }

    fun setOnSingleChooseListener(listener: OnSingleChooseListener) {
        singleChooseListener = listener
    }

    fun setOnPagerChangeListener(listener: OnPagerChangeListener) {
        pagerChangeListener = listener
    }

    /**
     * Chooses the day, switching to its month first when another month is shown.
     */
    fun toSpecifyDate(year: Int, month: Int, day: Int) {
        lastClickDay = day
        chooseDate = intArrayOf(year, month, day)
        // The same month is only redrawn; another month also goes to the pager listener.
        if (year != this.year || month != this.month) {
            showMonth(year, month)
        } else {
            build()
        }
    }

    fun lastMonth() {
        changeMonth(-1)
    }

    fun nextMonth() {
        changeMonth(1)
    }

    fun today() {
        val today = QBWNLCalendarUtil.getCurrentDate()
        toSpecifyDate(today[0], today[1], today[2])
    }

    /**
     * The last clicked day, kept within the new month, stays chosen.
     */
    private fun changeMonth(step: Int) {
        val date = QBWNLCalendarUtil.positionToDate(step, year, month)
        // Clamped before choosing, e.g. the 31st moving into April gives 30.
        lastClickDay = Math.min(lastClickDay, CalendarUtils.getLastDayOfMonth(date[0], date[1]))
        chooseDate = intArrayOf(date[0], date[1], lastClickDay)
        showMonth(date[0], date[1])
    }

    /**
     * Builds the month, then tells the pager listener its position and [year, month, lastClickDay].
     */
    private fun showMonth(year: Int, month: Int) {
        this.year = year
        this.month = month
        lastClickDay = Math.min(lastClickDay, CalendarUtils.getLastDayOfMonth(year, month))
        build()
        pagerChangeListener?.onPagerChanged(
            QBWNLCalendarUtil.dateToPosition(year, month, 1900, 1),
            intArrayOf(year, month, lastClickDay)
        )
    }

    private fun build() {
        // Every build starts from no views, header row included.
        removeAllViews()
        val today = QBWNLCalendarUtil.getCurrentDate()
        var row = newRow()
        for (week in arrayOf("日", "一", "二", "三", "四", "五", "六")) {
            row.addView(newCell(week, Color.parseColor("#999999")))
        }
        val dates = QBWNLCalendarUtil.getMonthDate(year, month)
        for (i in dates.indices) {
            // getMonthDate returns whole weeks, so every row gets seven cells.
            if (i % 7 == 0) {
                row = newRow()
            }
            val date = dates[i]
            val cell = newCell(
                date.solar[2].toString(),
                when {
                    // Neighbouring-month cells are grey even when they fall on today.
                    date.type != 1 -> Color.parseColor("#BBBBBB")
                    date.solar.contentEquals(today) -> Color.parseColor("#FF6F00")
                    else -> Color.parseColor("#333333")
                }
            )
            if (chooseDate != null && date.type == 1 && date.solar.contentEquals(chooseDate!!)) {
                cell.setBackgroundResource(R.drawable.shape_oval_green)
                cell.setTextColor(Color.WHITE)
            }
            // The click redraws the calendar first, so the view passed to the listener has already
            // been removed from the layout.
            cell.setOnClickListener { onDayClick(it as TextView, date) }
            row.addView(cell)
        }
    }

    private fun onDayClick(view: TextView, date: DateBean) {
        toSpecifyDate(date.solar[0], date.solar[1], date.solar[2])
        singleChooseListener?.onSingleChoose(view, date)
    }

    private fun newRow(): LinearLayout {
        val row = LinearLayout(context)
        row.orientation = HORIZONTAL
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        return row
    }

    private fun newCell(text: String, color: Int): TextView {
        val cell = TextView(context)
        cell.text = text
        cell.gravity = Gravity.CENTER
        cell.setTextColor(color)
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        // 36dp converted to pixels for this display.
        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36f, resources.displayMetrics).toInt()
        // Width 0 with weight 1 splits each row into seven equal columns.
        cell.layoutParams = LayoutParams(0, height, 1f)
        return cell
    }
}
