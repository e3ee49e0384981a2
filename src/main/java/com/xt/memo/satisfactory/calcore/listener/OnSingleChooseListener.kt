package com.xt.memo.satisfactory.calcore.listener

import android.view.View
import com.xt.memo.satisfactory.calcore.bean.DateBean

interface OnSingleChooseListener {
    /**
     * CalendarView passes the tapped cell's TextView and its DateBean, never null.
     */
    fun onSingleChoose(view: View?, date: DateBean?)
}
