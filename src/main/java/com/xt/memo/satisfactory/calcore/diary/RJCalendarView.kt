package com.xt.memo.satisfactory.calcore.diary

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.xt.memo.satisfactory.calcore.bean.AttrsBean
import com.xt.memo.satisfactory.calcore.listener.OnPagerChangeListener
import com.xt.memo.satisfactory.calcore.listener.OnSingleChooseListener
import com.xt.memo.satisfactory.calcore.utils.QBWNLCalendarUtil
import com.xt.memo.satisfactory.calcore.view.CalendarUtils

/**
 * The diary's month calendar: one RJMonthView, its direct child, showing one month in weeks from
 * Sunday, rebuilt when the month changes. The month's position counts the months since 1900.1.
 */
class RJCalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    var singleChooseListener: OnSingleChooseListener? = null
    private var pagerChangeListener: OnPagerChangeListener? = null

    /**
     * Added once in init and never replaced; build only feeds it new data.
     */
    private val monthView = RJMonthView(context)
    private val attrsBean = AttrsBean()
    private var year = 0
    private var month = 0
    private var lastClickDay = 1

    init {
        addView(monthView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setOnPagerChangeListener(listener: OnPagerChangeListener) {
        pagerChangeListener = listener
    }

    /**
     * Shows the current month with today chosen.
     */
    fun init() {
        val today = QBWNLCalendarUtil.getCurrentDate()
        attrsBean.chooseType = 0
        attrsBean.isSwitchChoose = true
        // Today's day becomes lastClickDay, so init chooses today.
        lastClickDay = today[2]
        showMonth(today[0], today[1])
    }

    /**
     * Only remembers the day; the month view has already marked the clicked cell.
     */
    fun setLastClickDay(day: Int) {
        lastClickDay = day
    }

    fun lastMonth() {
        // One month back across the year boundary: 2024.1 gives 2023.12.
        val date = QBWNLCalendarUtil.positionToDate(-1, year, month)
        showMonth(date[0], date[1])
    }

    fun nextMonth() {
        val date = QBWNLCalendarUtil.positionToDate(1, year, month)
        showMonth(date[0], date[1])
    }

    /**
     * Rebuilds the shown month, so the diary marks follow added or deleted diaries.
     */
    fun refresh() {
        build()
    }

    /**
     * The last clicked day, kept within the new month, is chosen there; then the pager listener is
     * told the position and [year, month, lastClickDay].
     */
    private fun showMonth(year: Int, month: Int) {
        this.year = year
        this.month = month
        // Clamped to the month's length, e.g. the 31st moving into February 2023 gives 28, and the
        // 28 then stays for later months.
        lastClickDay = Math.min(lastClickDay, CalendarUtils.getLastDayOfMonth(year, month))
        build()
        pagerChangeListener?.onPagerChanged(position(), intArrayOf(year, month, lastClickDay))
    }

    private fun build() {
        // Rebuilt from the fields each time, so refresh keeps the current choice.
        attrsBean.singleDate = intArrayOf(year, month, lastClickDay)
        monthView.setAttrsBean(attrsBean)
        monthView.setDateList(QBWNLCalendarUtil.getMonthDate(year, month), CalendarUtils.getLastDayOfMonth(year, month))
        monthView.refresh(position(), lastClickDay, false)
    }

    /**
     * For example 1900.1 is 0 and 2024.3 is (124 * 12) + 2 = 1490.
     */
    private fun position() = QBWNLCalendarUtil.dateToPosition(year, month, 1900, 1)

    /**
     * Without an exact height the calendar takes six rows of square cells.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // Seven columns over six rows gives square cells: width 700 gives height 600.
        var height = width * 6 / 7
        when (View.MeasureSpec.getMode(heightMeasureSpec)) {
            View.MeasureSpec.EXACTLY -> height = View.MeasureSpec.getSize(heightMeasureSpec)
            // AT_MOST only caps the square-cell height; UNSPECIFIED keeps it.
            View.MeasureSpec.AT_MOST -> height = Math.min(height, View.MeasureSpec.getSize(heightMeasureSpec))
        }
        // The height is always passed on as exact, so the month view fills it.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    }
}
