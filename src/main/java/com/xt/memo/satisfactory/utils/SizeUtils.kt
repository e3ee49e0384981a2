package com.xt.memo.satisfactory.utils

import com.xt.memo.satisfactory.app.ShuMyApplication
import kotlin.math.roundToInt

object SizeUtils {

    /**
     * Example: 16 dp at density 2.75 is 44 px after rounding.
     */
    fun dp2px(dp: Float): Int = (dp * ShuMyApplication.CONTEXT.resources.displayMetrics.density).roundToInt()
}
