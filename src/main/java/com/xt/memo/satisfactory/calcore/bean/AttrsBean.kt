package com.xt.memo.satisfactory.calcore.bean

import android.graphics.Color

/**
 * Settings of a month calendar: colours, the disabled range and the single-choice date.
 * Dates are [year, month, day] with a 1-based month.
 */
class AttrsBean {
    var colorSolar = Color.parseColor("#333333") //日期文字颜色
    var colorChoose = Color.WHITE //选中日期文字颜色
    var colorLunar = Color.parseColor("#BBBBBB") //禁用日期文字颜色
    /**
     * The bound dates themselves stay enabled; both are [year, month, day].
     */
    var disableStartDate: IntArray? = null //早于此日期的禁用
    var disableEndDate: IntArray? = null //晚于此日期的禁用
    var chooseType = 0 //0 单选
    var singleDate: IntArray? = null //单选时选中的日期
    var isSwitchChoose = true //点击上下月的日期切换月份时是否选中该日期
}
