package com.xt.memo.satisfactory.calcore.diary

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.calcore.bean.DateBean
import com.xt.memo.satisfactory.calcore.diary.adapter.SGLDiaryListAdapter
import com.xt.memo.satisfactory.calcore.listener.OnPagerChangeListener
import com.xt.memo.satisfactory.calcore.listener.OnSingleChooseListener
import com.xt.memo.satisfactory.ui.base.BaseActivity
import com.xt.memo.satisfactory.utils.StatusBarUtil

/**
 * Month calendar of the diaries: days with a diary are marked, and the diaries of the chosen day
 * are listed below it. A row opens that diary; saving or deleting it there updates marks and list.
 */
class DiaryCalendarActivitySG : BaseActivity() {
    // The day whose diaries are listed, [year, month, day].
    private var chooseDate: IntArray? = null
    /**
     * Its list is replaced as a whole by each showDiaryList call.
     */
    private val adapter = SGLDiaryListAdapter()

    override fun setLayoutId(): Int = R.layout.activity_diary_calendar

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.rl_calendar_top))
        findViewById<TextView>(R.id.tv_back).setOnClickListener { finish() }
        val calendarView = findViewById<RJCalendarView>(R.id.rj_calendar_view)
        findViewById<TextView>(R.id.tv_last_month).setOnClickListener { calendarView.lastMonth() }
        findViewById<TextView>(R.id.tv_next_month).setOnClickListener { calendarView.nextMonth() }
        // A new month comes with its own chosen day (the last clicked day, or today from init), so
        // the list follows it.
        calendarView.setOnPagerChangeListener(object : OnPagerChangeListener {
            override fun onPagerChanged(distanceToCurItem: Int, date: IntArray) {
                // date[1] is already 1-based.
                findViewById<TextView>(R.id.tv_month).text = "${date[0]}年${date[1]}月"
                chooseDate = date
                showDiaryList()
            }
        })
        // RJMonthView refuses days after today, so a tap only chooses today or a past day.
        calendarView.singleChooseListener = object : OnSingleChooseListener {
            override fun onSingleChoose(view: View?, date: DateBean?) {
                // The month view must pass a non-null cell; solar is [year, month, day].
                chooseDate = date!!.solar
                showDiaryList()
            }
        }
        findViewById<RecyclerView>(R.id.rcv_diary).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcv_diary).adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            WriteDiaryActivitySG.actionStart(this, adapter.data[position], object : EditDiaryInterface {
                // Told "add" after a save and "delete" after a delete, before that screen closes.
                override fun edit(content: String) {
                    // Marks are rebuilt first, then the list is filtered again from DiaryUtils.
                    calendarView.refresh()
                    showDiaryList()
                }
            })
        }
    }

    override fun initData() {
        // init reports the first month through the pager listener, so that listener has to be set
        // before this call.
        findViewById<RJCalendarView>(R.id.rj_calendar_view).init()
    }

    private fun showDiaryList() {
        // Array entries are compared with contentEquals, as the day check in DiaryFragmentSG does.
        adapter.setNewInstance(DiaryUtils.getDiaryList().filter { it.time.contentEquals(chooseDate) }.toMutableList())
    }
}
