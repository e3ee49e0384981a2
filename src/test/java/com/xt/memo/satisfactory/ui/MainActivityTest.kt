package com.xt.memo.satisfactory.ui

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.alarm.AlarmConfig
import com.xt.memo.satisfactory.calcore.diary.DiaryFragmentSG
import com.xt.memo.satisfactory.ui.home.MemoHomeFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @After
    fun tearDown() {
        // Koin's global context is stopped so the next test's application can start it again.
        stopKoin()
    }

    private fun shown(main: MainActivity) =
        shadowOf(getMainLooper()).idle().let { main.supportFragmentManager.findFragmentById(R.id.fl_main_container) }

    // opens on the tab open_tab names, notes when none; the tab bar switches
    @Test
    fun opensOnNamedTabNotesWhenNone() {
        // Without OPEN_TAB the notes tab opens.
        val notes = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(shown(notes) is MemoHomeFragment)
        // OPEN_TAB 0 names the diary tab.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra(AlarmConfig.OPEN_TAB, 0)
        val diary = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertTrue(shown(diary) is DiaryFragmentSG)
        diary.findViewById<View>(R.id.tv_tab_note).performClick()
        assertTrue(shown(diary) is MemoHomeFragment)
        diary.findViewById<View>(R.id.tv_tab_diary).performClick()
        assertTrue(shown(diary) is DiaryFragmentSG)
    }
}
