package com.xt.memo.satisfactory.calcore.utils

import com.xt.memo.satisfactory.calcore.bean.DateBean
import com.xt.memo.satisfactory.calcore.view.CalendarUtils
import java.util.Calendar

/**
 * Month logic shared by CalendarView and RJCalendarView. Months are 1-based; a month's position
 * counts the months since a start month (the calendars start at 1900.1).
 */
object QBWNLCalendarUtil {

    /**
     * Today as [year, month, day].
     */
    @JvmStatic
    fun getCurrentDate(): IntArray {
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is 0-based, hence + 1.
        return intArrayOf(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        )
    }

    /**
     * The month at the given position as [year, month].
     */
    @JvmStatic
    fun positionToDate(position: Int, startYear: Int, startMonth: Int): IntArray {
        // Counting absolute months turns the year wrap into plain division: 2023.12 with position
        // 1 gives 24288, which is 2024.1.
        val months = startYear * 12 + (startMonth - 1) + position
        return intArrayOf(months / 12, months % 12 + 1)
    }

    /**
     * The position of a month, so that positionToDate gives it back.
     */
    @JvmStatic
    fun dateToPosition(year: Int, month: Int, startYear: Int, startMonth: Int): Int {
        // For example (2024 - 1900) * 12 + (3 - 1) = 1490.
        return (year - startYear) * 12 + (month - startMonth)
    }

    /**
     * Midnight of [year, month, day] in millis; [year, month] stands for the first day.
     */
    @JvmStatic
    fun dateToMillis(date: IntArray): Long {
        val day = if (date.size == 2) 1 else date[2]
        val calendar = Calendar.getInstance()
        // clear() drops the current time of day, so the result is local midnight.
        calendar.clear()
        calendar.set(date[0], date[1] - 1, day)
        return calendar.timeInMillis
    }

    /**
     * The cells of a month grid in weeks starting on Sunday: the previous month's last days up to
     * the first weekday (type 0), every day of the month (type 1), then the next month's first
     * days to fill the last week (type 2). This gives 28, 35 or 42 cells.
     */
    @JvmStatic
    fun getMonthDate(year: Int, month: Int): List<DateBean> {
        val calendar = Calendar.getInstance()
        // Cleared so only the date fields count when reading the weekday.
        calendar.clear()
        calendar.set(year, month - 1, 1)
        // DAY_OF_WEEK counts from SUNDAY = 1, so a month starting on Sunday gets no leading cells
        // and one starting on Saturday gets six.
        val leading = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY
        val days = CalendarUtils.getLastDayOfMonth(year, month)
        val last = positionToDate(-1, year, month)
        val next = positionToDate(1, year, month)
        val lastDays = CalendarUtils.getLastDayOfMonth(last[0], last[1])

        val list = ArrayList<DateBean>()
        // Counting down keeps those days in order: 3 leading cells before a 30-day month give 28,
        // 29, 30.
        for (i in leading - 1 downTo 0) {
            list.add(DateBean(intArrayOf(last[0], last[1], lastDays - i), 0))
        }
        for (day in 1..days) {
            list.add(DateBean(intArrayOf(year, month, day), 1))
        }
        var day = 1
        // Pads to a whole week; a month ending on Saturday gets no trailing cells.
        while (list.size % 7 != 0) {
            list.add(DateBean(intArrayOf(next[0], next[1], day++), 2))
        }
        return list
    }
}
