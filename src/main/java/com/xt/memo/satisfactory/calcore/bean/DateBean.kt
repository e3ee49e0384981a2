package com.xt.memo.satisfactory.calcore.bean

/**
 * One cell of a month grid: solar is [year, month, day] with a 1-based month; type is 0 for a day
 * of the previous month, 1 for the shown month and 2 for the next month.
 */
class DateBean(var solar: IntArray, var type: Int)
