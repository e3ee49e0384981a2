package com.xt.memo.satisfactory.calcore.diary

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.alarm.AlarmConfig
import com.xt.memo.satisfactory.bean.WriteRecordBean
import com.xt.memo.satisfactory.calcore.diary.adapter.SGLDiaryListAdapter
import com.xt.memo.satisfactory.calcore.diary.dialog.DiaryOutDialogSG
import com.xt.memo.satisfactory.calcore.diary.dialog.EditDiaryDialog
import com.xt.memo.satisfactory.calcore.utils.QBWNLCalendarUtil
import com.xt.memo.satisfactory.ui.MainActivity
import com.xt.memo.satisfactory.utils.MmkvUtil
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.Calendar
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class DiaryTest {
    /**
     * Read once per test instance; the default date for diaries made by diary().
     */
    private val today = QBWNLCalendarUtil.getCurrentDate()

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun idle() = ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

    private fun diary(id: Int, time: IntArray = today, title: String = "标题$id") {
        DiaryUtils.insertDiary(WriteRecordBean(id, time, title, "内容$id"))
        // The "diary_id" counter is kept at or above the highest id inserted. A new diary then
        // takes counter + 1: after diary(3) the saved one gets 4.
        MmkvUtil.set("diary_id", maxOf(MmkvUtil.getInt("diary_id"), id))
    }

    private fun ids() = DiaryUtils.getDiaryList().map { it.id }

    private fun diaryTab(): Activity {
        // OPEN_TAB 0 opens the diary tab.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra(AlarmConfig.OPEN_TAB, 0)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        // Fails unless the last activity started from `from` is of the expected type, then builds
        // it from that very intent.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    private fun writeNew(): WriteDiaryActivitySG {
        val main = diaryTab()
        tap(main, R.id.tv_write_rj)
        return follow(main, WriteDiaryActivitySG::class.java)
    }

    private fun calendar(): DiaryCalendarActivitySG {
        val main = diaryTab()
        tap(main, R.id.iv_cal)
        return follow(main, DiaryCalendarActivitySG::class.java)
    }

    private fun tap(a: Activity, id: Int) {
        a.findViewById<View>(id).performClick(); idle()
    }

    private fun dialogTap(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick(); idle()
    }

    private fun row(rcv: RecyclerView, position: Int) = rcv.findViewHolderForAdapterPosition(position)!!.itemView

    private fun pick(position: Int) {
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rcv_weather), position).performClick(); idle()
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    private fun back(a: Activity) {
        // A full press, down then up, as a real back key sends it.
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)); idle()
    }

    private fun cell(cal: Activity, day: Int): View {
        val month = cal.findViewById<RJCalendarView>(R.id.rj_calendar_view).getChildAt(0) as RJMonthView
        // Day cells are found by a tag equal to their day number; a day with no cell throws.
        return (0 until month.childCount).map { month.getChildAt(it) }.first { it.tag == day }
    }

    private fun marked(cal: Activity, day: Int) = cell(cal, day).findViewById<View>(R.id.day_item_tv_rj).visibility == View.VISIBLE

    private fun listed(cal: Activity) =
        (cal.findViewById<RecyclerView>(R.id.rcv_diary).adapter as SGLDiaryListAdapter).data.map { it.title }

    // Job 1: today's date and weekday; the write button opens today's editor; a sixth diary of the day is refused.
    @Test
    fun todayPageWriteButtonAndDailyLimit() {
        val main = diaryTab()
        val c = Calendar.getInstance()
        assertEquals("${today[1]}.${today[2]}/", text(main, R.id.tv_date))
        // DAY_OF_WEEK runs from 1 for Sunday, hence the - 1 index.
        assertEquals(arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")[c.get(Calendar.DAY_OF_WEEK) - 1], text(main, R.id.tv_week))
        assertEquals("${today[0]}年${today[1]}月${today[2]}日", text(main, R.id.tv_nyr))
        c.add(Calendar.DATE, -1)
        // Calendar months are 0-based, so + 1 gives the same [year, month, day] form as today.
        val yesterday = intArrayOf(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))
        (1..4).forEach { diary(it) }
        (5..9).forEach { diary(it, yesterday) }
        // Four today and five yesterday: only today's count counts, so the editor still opens.
        tap(main, R.id.tv_write_rj)
        val writer = follow(main, WriteDiaryActivitySG::class.java)
        assertEquals("${today[1]}月${today[2]}日", text(writer, R.id.tv_date))
        assertTrue(writer.findViewById<EditText>(R.id.et_title).isEnabled)
        // A fifth diary today; the next tap must be refused and start nothing.
        diary(10)
        tap(main, R.id.tv_write_rj)
        assertEquals("同一天内，最多可写5篇日记", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(main).nextStartedActivity)
    }

    // Job 2: title and content are required; weather, mood and background are chosen; saved under a new id.
    @Test
    fun writeDiaryWithWeatherMoodAndBackground() {
        // An earlier diary with id 3 sets the counter to 3, so the new diary is saved as 4.
        diary(3, intArrayOf(2020, 1, 1))
        val w = writeNew()
        tap(w, R.id.iv_save)
        assertEquals("请编辑日记标题", ShadowToast.getTextOfLatestToast())
        w.findViewById<EditText>(R.id.et_title).setText("春游")
        tap(w, R.id.iv_save)
        assertEquals("请编辑日记内容", ShadowToast.getTextOfLatestToast())
        // Saves refused for a missing title or content store nothing.
        assertEquals(listOf(3), ids())
        w.findViewById<EditText>(R.id.et_content).setText("去公园")
        // Picks are by list position: weather 1, mood 0 and background 3 give the values asserted
        // below.
        tap(w, R.id.ll_select_weather); pick(1)
        tap(w, R.id.ll_select_feel); pick(0)
        tap(w, R.id.ll_img); pick(3)
        assertEquals("多云", text(w, R.id.tv_add_weather))
        assertEquals("开心", text(w, R.id.tv_add_feel))
        assertEquals(View.VISIBLE, w.findViewById<View>(R.id.iv_select).visibility)
        tap(w, R.id.iv_save)
        assertTrue(w.isFinishing)
        assertEquals(listOf(3, 4), ids())
        assertEquals(4, MmkvUtil.getInt("diary_id"))
        val saved = DiaryUtils.getDiaryWithId(4)!!
        assertArrayEquals(today, saved.time)
        assertEquals("春游" to "去公园", saved.title to saved.content)
        assertEquals(R.mipmap.calendar11 to "多云", saved.SGWeatherBean!!.iconId to saved.SGWeatherBean!!.name)
        assertEquals(R.mipmap.calendar36 to "开心", saved.SGFeelBean!!.iconId to saved.SGFeelBean!!.name)
        assertEquals(R.mipmap.calendar_bg04, saved.imageBean!!.iconId)
    }

    // Job 3: a saved diary opens read-only; edit keeps its id (and the id counter); back asks; delete removes it.
    @Test
    fun openEditAndDeleteSavedDiary() {
        (1..3).forEach { diary(it) }
        val cal = calendar()
        val rcv = cal.findViewById<RecyclerView>(R.id.rcv_diary)
        // Row 0 is diary 1, whose title is checked next.
        row(rcv, 0).performClick(); idle()
        val w = follow(cal, WriteDiaryActivitySG::class.java)
        val title = w.findViewById<EditText>(R.id.et_title)
        assertEquals("标题1", title.text.toString())
        // A diary stored without weather or mood shows 晴天 and 幸福.
        assertEquals("晴天" to "幸福", text(w, R.id.tv_add_weather) to text(w, R.id.tv_add_feel))
        assertFalse(title.isEnabled || w.findViewById<View>(R.id.ll_select_weather).isEnabled)
        tap(w, R.id.iv_save)
        assertTrue(ShadowDialog.getLatestDialog() is EditDiaryDialog)
        dialogTap(R.id.iv_edit)
        assertTrue(title.isEnabled && w.findViewById<View>(R.id.ll_img).isEnabled)
        title.setText("改过的标题")
        back(w)
        // Back with unsaved changes keeps the screen open and asks.
        assertFalse(w.isFinishing)
        assertTrue(ShadowDialog.getLatestDialog() is DiaryOutDialogSG && ShadowDialog.getLatestDialog().isShowing)
        dialogTap(R.id.tv_cancel)
        tap(w, R.id.iv_save)
        assertTrue(w.isFinishing)
        assertEquals(setOf(1, 2, 3), ids().toSet())
        assertEquals("改过的标题", DiaryUtils.getDiaryWithId(1)!!.title)
        // Editing keeps id 1, so the counter stays at 3.
        assertEquals(3, MmkvUtil.getInt("diary_id"))
        // The edited diary moves to the end of the day's list.
        assertEquals(listOf("标题2", "标题3", "改过的标题"), listed(cal))
        idle()
        row(rcv, 0).performClick(); idle()
        val w2 = follow(cal, WriteDiaryActivitySG::class.java)
        tap(w2, R.id.iv_save)
        dialogTap(R.id.iv_delete)
        assertTrue(w2.isFinishing)
        // Diary 1 was stored after 3 when edited, so after deleting 2 the order is 3, 1.
        assertEquals(listOf(3, 1), ids())
        assertEquals(listOf("标题3", "改过的标题"), listed(cal))
    }

    // Job 4: marks, paging, a future day refused, a chosen day's list, a row opens its diary.
    @Test
    fun calendarMarksPagesAndListsDays() {
        // Month offsets from today as [year, month], crossing year ends.
        val last = QBWNLCalendarUtil.positionToDate(-1, today[0], today[1])
        val next = QBWNLCalendarUtil.positionToDate(1, today[0], today[1])
        diary(1, today, "今天的日记标题超过十二个字了吧")
        diary(2, intArrayOf(last[0], last[1], 1), "上月一日")
        diary(3, intArrayOf(next[0], next[1], 2), "下月二日")
        val cal = calendar()
        val rcv = cal.findViewById<RecyclerView>(R.id.rcv_diary)
        assertEquals("${today[0]}年${today[1]}月", text(cal, R.id.tv_month))
        assertTrue(marked(cal, today[2]))
        // Day 1 carries no diary, unless today is the 1st; then day 2 is checked.
        assertFalse(marked(cal, if (today[2] == 1) 2 else 1))
        // A title over twelve characters shows its first twelve plus "...".
        assertEquals("今天的日记标题超过十二个...", row(rcv, 0).findViewById<TextView>(R.id.title_tv).text.toString())
        tap(cal, R.id.tv_last_month)
        assertEquals("${last[0]}年${last[1]}月", text(cal, R.id.tv_month))
        assertTrue(marked(cal, 1))
        cell(cal, 1).performClick(); idle()
        assertEquals(listOf("上月一日"), listed(cal))
        row(rcv, 0).performClick(); idle()
        val w = follow(cal, WriteDiaryActivitySG::class.java)
        assertEquals("上月一日", w.findViewById<EditText>(R.id.et_title).text.toString())
        assertEquals("${last[1]}月1日", text(w, R.id.tv_date))
        // Twice: back to this month, then on to next month.
        tap(cal, R.id.tv_next_month)
        tap(cal, R.id.tv_next_month)
        assertEquals("${next[0]}年${next[1]}月", text(cal, R.id.tv_month))
        // A future day is marked even though tapping it is refused.
        assertTrue(marked(cal, 2))
        cell(cal, 2).performClick(); idle()
        assertEquals("大于当前时间不可点击", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), listed(cal))
    }

    // Leaving: read-only and half-written close at once; a filled new diary asks, and leaving stores nothing; with the diary lost it closes.
    @Test
    fun backLeavesOrAsks() {
        diary(1)
        val half = writeNew()
        half.findViewById<EditText>(R.id.et_title).setText("只有标题")
        // With only a title filled, back closes without asking.
        back(half)
        assertTrue(half.isFinishing)
        val full = writeNew()
        full.findViewById<EditText>(R.id.et_title).setText("标题")
        full.findViewById<EditText>(R.id.et_content).setText("内容")
        tap(full, R.id.iv_back)
        assertFalse(full.isFinishing)
        dialogTap(R.id.tv_out)
        assertTrue(full.isFinishing)
        // Leaving through the dialog stores nothing.
        assertEquals(listOf(1), ids())
        val cal = calendar()
        row(cal.findViewById(R.id.rcv_diary), 0).performClick(); idle()
        val view = follow(cal, WriteDiaryActivitySG::class.java)
        back(view)
        assertTrue(view.isFinishing)
        // the process was killed and the screen comes back without the diary handed to it
        WriteDiaryActivitySG::class.java.getDeclaredField("diaryBean").apply { isAccessible = true }.set(null, null)
        assertTrue(Robolectric.buildActivity(WriteDiaryActivitySG::class.java).setup().get().isFinishing)
    }

    // Ids: deleting the last diary stores "" and the next new diary restarts at 1 whatever the counter holds.
    @Test
    fun idsRestartWhenNoDiaryIsLeft() {
        diary(7)
        // Removing the only diary leaves the store as "".
        DiaryUtils.deleteDiaryList(WriteRecordBean(id = 7))
        assertEquals("", MmkvUtil.getString("diary"))
        assertTrue(DiaryUtils.getDiaryList().isEmpty())
        val w = writeNew()
        w.findViewById<EditText>(R.id.et_title).setText("新的")
        w.findViewById<EditText>(R.id.et_content).setText("开始")
        tap(w, R.id.iv_save)
        // The counter still holds 7, yet the first diary after an empty store gets id 1.
        assertEquals(listOf(1), ids())
    }
}
