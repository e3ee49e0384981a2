package com.xt.memo.satisfactory.calcore.view

import java.util.Calendar

object CalendarUtils {

    /**
     * Number of days in the month (1-based), e.g. 28 for February 2023.
     */
    @JvmStatic
    fun getLastDayOfMonth(year: Int, month: Int): Int {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month - 1, 1)
        // getActualMaximum counts leap years: February 2024 gives 29.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }
}
