package com.xt.memo.satisfactory.calcore.listener

/**
 * Both calendar views call it after building a newly shown month.
 */
interface OnPagerChangeListener {
    /**
     * @param distanceToCurItem the shown month's position, counted in months since 1900.1
     * @param date [year, month, lastClickDay]
     */
    fun onPagerChanged(distanceToCurItem: Int, date: IntArray)
}
