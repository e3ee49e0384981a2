/*
 * Shows the current date in the diary screen header and wires up two buttons. The calendar icon
 * opens the diary calendar activity. The write button opens the diary editor for that date, unless
 * five diaries already exist for it. The header text, the per-day count and the new record's time
 * all use the same date array.
 */
package com.xt.memo.satisfactory.calcore.diary

import android.content.Intent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.bean.WriteRecordBean
import com.xt.memo.satisfactory.calcore.utils.QBWNLCalendarUtil
import com.xt.memo.satisfactory.ui.base.BaseFragment
import com.xt.memo.satisfactory.utils.DateUtils
import com.xt.memo.satisfactory.utils.RxUtils
import com.xt.memo.satisfactory.utils.StatusBarUtil

class DiaryFragmentSG : BaseFragment() {
    /**
     * Indexed as year, month, day, and read once when the fragment is created, so it keeps that
     * day for as long as this instance lives.
     */
    private var cDate = QBWNLCalendarUtil.getCurrentDate()

    override fun initData() {
        requireView().findViewById<TextView>(R.id.tv_date).text = "${cDate[1]}.${cDate[2]}/"
        requireView().findViewById<TextView>(R.id.tv_week).text =
            DateUtils.getWeek(cDate[0], cDate[1], cDate[2])
        requireView().findViewById<TextView>(R.id.tv_nyr).text =
            "${cDate[0]}年${cDate[1]}月${cDate[2]}日"
    }

    override fun initView() {
        StatusBarUtil.setPaddingSmart(requireActivity(), requireView().findViewById<RelativeLayout>(R.id.rl_diary_top));

        RxUtils.doubleClick(requireView().findViewById<ImageView>(R.id.iv_cal), object : RxUtils.OnEvent {
            override fun onEventClick() {
                startActivity(Intent(requireActivity(), DiaryCalendarActivitySG::class.java))
            }
        })

        RxUtils.doubleClick(requireView().findViewById<TextView>(R.id.tv_write_rj), object : RxUtils.OnEvent {
            override fun onEventClick() {
                // Compares arrays by their contents, so only records whose time matches cDate in
                // every element count toward the limit of five.
                val list = DiaryUtils.getDiaryList().filter { it.time.contentEquals(cDate) }
                if (list.size >= 5) {
                    Toast.makeText(requireContext(), "同一天内，最多可写5篇日记", Toast.LENGTH_SHORT).show()
                } else {
                    WriteDiaryActivitySG.actionStart(requireActivity(), WriteRecordBean(time = cDate))
                }
            }
        })
    }

    override fun setLayoutResId(): Int {
        return R.layout.fragment_diary
    }
}
