package com.xt.memo.satisfactory.ui

import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.alarm.AlarmConfig
import com.xt.memo.satisfactory.calcore.diary.DiaryFragmentSG
import com.xt.memo.satisfactory.ui.base.BaseActivity
import com.xt.memo.satisfactory.ui.home.MemoHomeFragment

/**
 * Home screen with two tabs: 0 the diary, 1 the notes. It opens on the tab named by the
 * AlarmConfig.OPEN_TAB extra, the notes when there is none.
 */
class MainActivity : BaseActivity() {

    override fun setLayoutId(): Int = R.layout.activity_main

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_tab_diary).setOnClickListener { selectTab(0) }
        findViewById<TextView>(R.id.tv_tab_note).setOnClickListener { selectTab(AlarmConfig.TAB_NOTE) }
        // Any value other than 0 shows the notes fragment; only 0 and TAB_NOTE highlight a tab
        // label.
        selectTab(intent.getIntExtra(AlarmConfig.OPEN_TAB, AlarmConfig.TAB_NOTE))
    }

    override fun initData() {
    }

    /**
     * Puts a fresh fragment of the tab in the container; it loads its data when it resumes.
     */
    private fun selectTab(tab: Int) {
        // Each call puts in a new fragment, so tapping the current tab again rebuilds it.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_main_container, if (tab == 0) DiaryFragmentSG() else MemoHomeFragment())
            .commit()
        findViewById<TextView>(R.id.tv_tab_diary).setTextColor(tabColor(tab == 0))
        findViewById<TextView>(R.id.tv_tab_note).setTextColor(tabColor(tab == AlarmConfig.TAB_NOTE))
    }

    private fun tabColor(selected: Boolean): Int =
        ContextCompat.getColor(this, if (selected) R.color.main_tab_selected else R.color.main_tab_normal)
}
