package com.xt.memo.satisfactory.ui.home

import android.app.Activity
import android.app.Dialog
import android.os.Looper.getMainLooper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.ui.MainActivity
import com.xt.memo.satisfactory.utils.MmkvUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NotesTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * idle runs only due tasks; later() also advances the clock 2 s so delayed posts run.
     */
    private fun idle() = shadowOf(getMainLooper()).idle()
    private fun later() = ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick().also { idle() }
    private fun Dialog.tap(id: Int) = findViewById<View>(id).performClick().also { idle() }
    private fun Activity.type(id: Int, s: String) = findViewById<EditText>(id).setText(s)
    private fun visible(a: Activity, id: Int) = a.findViewById<View>(id).visibility == View.VISIBLE
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * Idling first makes a dialog shown by the last tap the latest one.
     */
    private fun dialog(): Dialog = idle().let { ShadowDialog.getLatestDialog() }
    private fun row(rv: RecyclerView, pos: Int): View = idle().let { rv.findViewHolderForAdapterPosition(pos)!!.itemView }
    private fun Dialog.row(id: Int, pos: Int) = row(findViewById(id), pos).performClick().also { idle() }
    private fun stored() = NoteUtils.getNoteList()
    private fun content(id: Int) = NoteUtils.getNoteWithId(id)!!.noteContent

    /**
     * A type 2 note is a checklist with entries "text-1" and "text-2", shown on its card as "☐
     * text-1\n☐ text-2".
     */
    private fun note(id: Int, text: String, label: String, time: Long, type: Int = 1) = NoteDaoBean(type).apply {
        this.id = id; noteContent = text; noteLabel = label; createTime = time
        if (type == 2) qd = mutableListOf(NoteDaoBean.QDBean("$text-1"), NoteDaoBean.QDBean("$text-2"))
    }

    private fun home(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    private fun cards(a: Activity): List<String> {
        val rv = a.findViewById<RecyclerView>(R.id.rv_notes)
        // A hidden list counts as no cards.
        if (rv.visibility != View.VISIBLE) return emptyList()
        return (0 until rv.adapter!!.itemCount).map { row(rv, it).findViewById<TextView>(R.id.tv_card_content).text.toString() }
    }

    /**
     * Absent text gives position -1, which has no holder, so row() throws.
     */
    private fun card(a: Activity, text: String) = row(a.findViewById(R.id.rv_notes), cards(a).indexOf(text))

    private fun editor(from: Activity): AddNoteOrListActivity =
        Robolectric.buildActivity(AddNoteOrListActivity::class.java, shadowOf(from).nextStartedActivity).setup().get().also { idle() }

    private fun popup(a: Activity, text: String): View {
        card(a, text).performLongClick(); idle()
        val wm = WindowManagerGlobal.getInstance()
        // The last window root holding ll_zd is the popup just opened by the long press.
        return wm.viewRootNames.map { wm.getRootView(it) }.last { it.findViewById<View>(R.id.ll_zd) != null }
    }

    private fun touch(v: View, action: Int, down: Long, x: Float, y: Float) =
        v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)).also { idle() }

    // a finger presses the view at (x, y), holds it for a long press if asked, moves it by dy and lets go
    private fun drag(v: View, x: Float, y: Float, dy: Float, hold: Boolean = false) {
        val down = SystemClock.uptimeMillis()
        touch(v, MotionEvent.ACTION_DOWN, down, x, y)
        // One second passes the long-press timeout, so the row is picked up before it moves.
        if (hold) ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Ten even steps, e.g. dy 400 moves 40 px each.
        for (i in 1..10) touch(v, MotionEvent.ACTION_MOVE, down, x, y + dy * i / 10)
        touch(v, MotionEvent.ACTION_UP, down, x, y + dy)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
    }

    private fun dragRow(rv: RecyclerView, x: Float) {
        val a = row(rv, 0)
        // dy carries row 0's centre 4 px past row 1's bottom. With 100 px rows at 0 and 100, dy =
        // 200 - 100 + 4 = 104, moving the centre from 50 to 154.
        drag(rv, x, a.top + a.height / 2f, row(rv, 1).bottom - a.bottom + 4f, hold = true)
    }

    // job 1: empty view, pull to refresh (again after a pull up), pinned first then newest first, filter by label
    @Test
    fun homeListsFiltersAndRefreshes() {
        val a = home()
        val pull = a.findViewById<View>(R.id.refreshLayout)
        assertTrue(visible(a, R.id.ll_empty)); assertFalse(visible(a, R.id.rv_notes))
        // Pinned first, then unpinned, each newest createTime first: B, A, D, C.
        listOf(note(1, "A", "学习", 5).apply { isZD = true }, note(2, "B", "学习", 9).apply { isZD = true },
            note(3, "C", "全部", 20), note(4, "D", "学习", 30)).forEach { NoteUtils.insertNote(it) }
        // Notes were written straight to storage, so a pull down from the top must refresh the
        // list.
        drag(pull, 100f, 50f, 400f)
        assertEquals(listOf("B", "A", "D", "C"), cards(a))
        assertFalse(visible(a, R.id.ll_empty))
        // A pull up from near the bottom; a later pull down must still refresh.
        drag(pull, 100f, pull.height - 20f, -200f)
        val labels = a.findViewById<RecyclerView>(R.id.rcv_label)
        // Label row 1 is 学习: C, labelled 全部, drops out.
        row(labels, 1).performClick(); idle()
        assertEquals(listOf("B", "A", "D"), cards(a))
        row(labels, 2).performClick(); idle()
        assertTrue(visible(a, R.id.ll_empty)); assertFalse(visible(a, R.id.rv_notes))
        // E is under 生活, the filter now shown, so only it appears after refreshing.
        NoteUtils.insertNote(note(5, "E", "生活", 40))
        drag(pull, 100f, 50f, 400f)
        assertEquals(listOf("E"), cards(a))
    }

    // job 2: new note with text, colour, sticker, label and pin; empty text refused
    @Test
    fun newNoteSavedWithItsChoices() {
        val a = home()
        a.tap(R.id.iv_main_new_task); a.tap(R.id.iv_add_note)
        val e = editor(a)
        assertEquals("添加笔记", e.findViewById<TextView>(R.id.tv_title).text)
        // Whitespace-only content counts as empty.
        e.type(R.id.et_content, " \n "); e.tap(R.id.tv_save)
        assertEquals("请输入笔记内容", toast()); assertFalse(e.isFinishing); assertTrue(stored().isEmpty())
        e.type(R.id.et_content, "买菜")
        e.tap(R.id.tv_select_color)
        // Colour position 3 is stored as colour id 4.
        dialog().apply { row(R.id.rcv_color, 3); tap(R.id.tv_sure) }
        e.tap(R.id.tv_select_icon)
        val req = shadowOf(e).nextStartedActivityForResult
        val icons = Robolectric.buildActivity(SelectIconActivity::class.java, req.intent).setup().get()
        row(icons.findViewById(R.id.rcv_icon), 2).performClick(); idle()
        assertTrue(icons.isFinishing)
        // The picker's result is handed back by hand.
        shadowOf(e).receiveResult(req.intent, shadowOf(icons).resultCode, shadowOf(icons).resultIntent); idle()
        e.tap(R.id.tv_select_label)
        dialog().row(R.id.rcv_select_label, 2)
        e.tap(R.id.iv_zd)
        later(); e.tap(R.id.tv_save)
        assertTrue(e.isFinishing)
        val n = stored().single()
        assertEquals(listOf("买菜", "生活", true, 4, 2131558477), listOf(n.noteContent, n.noteLabel, n.isZD, n.colorBean!!.id, n.iconBean!!.iconId))
        assertEquals(listOf("买菜"), cards(a))
        assertTrue(card(a, "买菜").findViewById<View>(R.id.iv_card_icon).visibility == View.VISIBLE)
    }

    // job 3: new checklist: entries added (empty refused), ticked, edited, dragged, saved; none refused
    @Test
    fun newChecklistSaved() {
        val a = home()
        a.tap(R.id.iv_main_new_task); a.tap(R.id.iv_add_list)
        val e = editor(a)
        assertEquals("添加清单", e.findViewById<TextView>(R.id.tv_title).text)
        e.tap(R.id.tv_save)
        assertEquals("清单不能为空", toast()); assertFalse(e.isFinishing)
        val rv = e.findViewById<RecyclerView>(R.id.rcv_list)
        // Two toasts: the earlier empty-list save and the blank entry; the blank entry is not
        // added.
        for (s in listOf("  ", "牛奶", "面包")) { e.type(R.id.et_list, s); later(); e.tap(R.id.iv_add_success) }
        assertEquals(2, ShadowToast.shownToastCount()); assertEquals(2, rv.adapter!!.itemCount)
        row(rv, 0).findViewById<View>(R.id.cb_qd).performClick(); idle()
        row(rv, 1).findViewById<EditText>(R.id.et_qd).setText("全麦面包")
        // The drag starts 18 px in from the row's right edge.
        dragRow(rv, rv.width - 18f)
        // Text left in the entry field is added as the last entry on save.
        e.type(R.id.et_list, "鸡蛋")
        later(); e.tap(R.id.tv_save)
        assertTrue(e.isFinishing)
        val qd = stored().single().qd!!.map { it!!.qdContent to it.isDui }
        // After the drag 全麦面包 leads; 牛奶 keeps its tick.
        assertEquals(listOf("全麦面包" to false, "牛奶" to true, "鸡蛋" to false), qd)
        assertEquals(listOf("☐ 全麦面包\n☑ 牛奶\n☐ 鸡蛋"), cards(a))
    }

    // job 4: open, change and save; back asks first; delete after confirmation
    @Test
    fun openEditDeleteAndBack() {
        NoteUtils.insertNote(note(1, "旧笔记", "学习", 1))
        NoteUtils.insertNote(note(2, "单", "学习", 2, type = 2))
        val a = home()
        card(a, "旧笔记").performClick()
        var e = editor(a)
        assertEquals("编辑笔记", e.findViewById<TextView>(R.id.tv_title).text)
        assertEquals("旧笔记", e.findViewById<EditText>(R.id.et_content).text.toString())
        e.type(R.id.et_content, "不保存")
        // Cancel keeps the editor open; sure leaves without saving the change.
        e.tap(R.id.iv_back); dialog().tap(R.id.tv_cancel)
        assertFalse(e.isFinishing)
        e.tap(R.id.iv_back); dialog().tap(R.id.tv_sure)
        assertTrue(e.isFinishing); assertEquals("旧笔记", content(1))
        card(a, "旧笔记").performClick()
        e = editor(a)
        e.type(R.id.et_content, "新笔记"); e.tap(R.id.tv_save)
        // Saving an edit replaces the note, so two notes remain.
        assertEquals(listOf("新笔记", 2), listOf(content(1), stored().size))
        card(a, "☐ 单-1\n☐ 单-2").performClick()
        e = editor(a)
        assertEquals("编辑清单", e.findViewById<TextView>(R.id.tv_title).text)
        e.tap(R.id.iv_delete)
        val d = dialog()
        assertEquals("是否删除你的清单", d.findViewById<TextView>(R.id.tv_content).text)
        d.tap(R.id.tv_sure)
        assertTrue(e.isFinishing)
        assertEquals(listOf(1), stored().map { it.id })
        assertEquals(listOf("新笔记"), cards(a))
    }

    // job 5: long-press a card: pin and unpin, move label (same refused), delete after confirmation
    @Test
    fun longPressPinMoveDelete() {
        NoteUtils.insertNote(note(1, "甲", "学习", 1))
        NoteUtils.insertNote(note(2, "乙", "学习", 2))
        val a = home()
        // The newer createTime comes first.
        assertEquals(listOf("乙", "甲"), cards(a))
        var p = popup(a, "甲")
        assertEquals("置顶", p.findViewById<TextView>(R.id.tv_zd_type).text)
        // Pinning moves 甲 ahead of the newer 乙.
        p.findViewById<View>(R.id.ll_zd).performClick(); idle()
        assertEquals(listOf("甲", "乙"), cards(a)); assertTrue(NoteUtils.getNoteWithId(1)!!.isZD)
        p = popup(a, "甲")
        assertEquals("取消置顶", p.findViewById<TextView>(R.id.tv_zd_type).text)
        p.findViewById<View>(R.id.ll_zd).performClick(); idle()
        assertFalse(NoteUtils.getNoteWithId(1)!!.isZD)
        popup(a, "乙").findViewById<View>(R.id.ll_change_label).performClick()
        // Row 1 is 学习, the note's own label, so the move is refused.
        dialog().row(R.id.rcv_select_label, 1)
        assertEquals("已经在同一标签下，不需要移动", toast()); assertEquals("学习", NoteUtils.getNoteWithId(2)!!.noteLabel)
        popup(a, "乙").findViewById<View>(R.id.ll_change_label).performClick()
        dialog().row(R.id.rcv_select_label, 2)
        assertEquals("生活", NoteUtils.getNoteWithId(2)!!.noteLabel)
        popup(a, "甲").findViewById<View>(R.id.ll_delete).performClick()
        val d = dialog()
        assertEquals("是否删除你的笔记", d.findViewById<TextView>(R.id.tv_content).text)
        d.tap(R.id.tv_sure)
        assertEquals(listOf(2), stored().map { it.id }); assertEquals(listOf("乙"), cards(a))
    }

    // job 6 and G3: add a label (empty or existing refused), drag it, delete the dragged one with its notes
    @Test
    fun labelsAddDragDelete() {
        NoteUtils.insertNote(note(1, "学1", "学习", 1))
        NoteUtils.insertNote(note(2, "生1", "生活", 2))
        val a = home()
        a.tap(R.id.ll_add_label)
        assertTrue(visible(a, R.id.include_add_label)); assertFalse(visible(a, R.id.refreshLayout))
        a.tap(R.id.ll_add_label_dismiss)
        for ((s, t) in listOf(" " to "标签内容不能为空", "学习" to "该标签已存在！")) {
            a.type(R.id.et_label, s); later(); a.tap(R.id.iv_add); assertEquals(t, toast())
        }
        // Spaces around the name are trimmed.
        a.type(R.id.et_label, " 工作 "); later(); a.tap(R.id.iv_add)
        val names = { LabelUtils.getLabelList().map { it.strLabel } }
        assertEquals(listOf("全部", "学习", "生活", "工作"), names())
        val top = a.findViewById<RecyclerView>(R.id.rcv_label)
        assertEquals("工作", row(top, 3).findViewById<TextView>(R.id.tv_label).text)
        val rv = a.findViewById<RecyclerView>(R.id.rcv_add_label)
        // The editable list starts at 学习, since 全部 is not in it; dragging it below 生活 reorders
        // both lists.
        dragRow(rv, 20f)
        assertEquals("生活", row(top, 1).findViewById<TextView>(R.id.tv_label).text)
        assertEquals("学习", row(rv, 1).findViewById<TextView>(R.id.labelName).text)
        assertEquals(listOf("全部", "生活", "学习", "工作"), names())
        // Deleting 学习 also removes its note 1.
        row(rv, 1).findViewById<View>(R.id.close).performClick(); idle()
        assertEquals(listOf("全部", "生活", "工作"), names())
        assertEquals(listOf(2), stored().map { it.id })
        assertEquals(listOf("生活", "工作"), (0 until rv.adapter!!.itemCount).map { row(rv, it).findViewById<TextView>(R.id.labelName).text })
    }

    // editor rules: new id is max+1 under the chosen label; colour confirm needs a choice; the label already chosen refused, the first one taken back; sticker back keeps none
    @Test
    fun newNoteRules() {
        // Ids 3 and 7 exist, so the new note gets 8 (max + 1, not count + 1).
        NoteUtils.insertNote(note(3, "x", "生活", 1)); NoteUtils.insertNote(note(7, "y", "全部", 2))
        val a = home()
        // Label row 1 (学习) becomes the new note's label.
        row(a.findViewById(R.id.rcv_label), 1).performClick(); idle()
        a.tap(R.id.iv_main_new_task); a.tap(R.id.iv_add_note)
        val e = editor(a)
        e.tap(R.id.tv_select_color)
        val c = dialog(); c.tap(R.id.tv_sure)
        assertEquals("请选择背景色", toast()); assertTrue(c.isShowing)
        // Cancel after a choice leaves the note without a colour.
        c.row(R.id.rcv_color, 0); c.tap(R.id.tv_cancel)
        assertFalse(c.isShowing)
        e.tap(R.id.tv_select_label); dialog().row(R.id.rcv_select_label, 1)
        assertEquals("已经在同一标签下，不需要移动", toast())
        // Choosing 生活, then 学习 again, ends on 学习.
        for (pick in listOf(2, 1)) { later(); e.tap(R.id.tv_select_label); dialog().row(R.id.rcv_select_label, pick) }
        e.tap(R.id.tv_select_icon)
        val req = shadowOf(e).nextStartedActivityForResult
        val icons = Robolectric.buildActivity(SelectIconActivity::class.java, req.intent).setup().get()
        // Back without choosing leaves the note without a sticker.
        icons.tap(R.id.iv_back)
        shadowOf(e).receiveResult(req.intent, shadowOf(icons).resultCode, shadowOf(icons).resultIntent); idle()
        e.type(R.id.et_content, "z"); e.tap(R.id.tv_save)
        val n = NoteUtils.getNoteWithId(8)!!
        assertEquals(listOf("z", "学习", null, null), listOf(n.noteContent, n.noteLabel, n.colorBean, n.iconBean))
        assertEquals(listOf("z"), cards(a))
    }

    // storage rules: insert replaces by id and puts pinned first, update keeps the place, clear stores ""; labels deduplicated by name
    @Test
    fun noteAndLabelStorageRules() {
        NoteUtils.insertNote(note(1, "a", "学习", 1)); NoteUtils.insertNote(note(2, "b", "学习", 2))
        NoteUtils.insertNote(note(3, "c", "学习", 3).apply { isZD = true })
        // The same id replaces note 1 rather than adding a fourth note.
        NoteUtils.insertNote(note(1, "a2", "生活", 4))
        assertEquals(listOf(3, 2, 1), stored().map { it.id })
        NoteUtils.updateNote(note(2, "b2", "生活", 5, type = 2).apply { isZD = true })
        val b = NoteUtils.getNoteWithId(2)!!
        // Updating keeps note 2 in its place even though it is now pinned.
        assertEquals(listOf(3, 2, 1), stored().map { it.id })
        assertEquals(listOf("b2", "生活", true, "b2-1"), listOf(b.noteContent, b.noteLabel, b.isZD, b.qd!![0]!!.qdContent))
        NoteUtils.deleteNoteList(b)
        assertEquals(listOf(3, 1), stored().map { it.id }); assertEquals(null, NoteUtils.getNoteWithId(2))
        NoteUtils.clearNote()
        // A cleared note store holds "".
        assertEquals("", MmkvUtil.getString("Note")); assertTrue(stored().isEmpty())
        LabelUtils.setLabelList(mutableListOf(LabelBean("全部"), LabelBean("学习"), LabelBean("学习"), LabelBean("生活")))
        LabelUtils.insertLabel(LabelBean("学习"))
        // Names are kept once each, with 学习 now after 生活.
        assertEquals(listOf("全部", "生活", "学习"), LabelUtils.getLabelList().map { it.strLabel })
        LabelUtils.clearLabel()
        assertTrue(LabelUtils.getLabelList().isEmpty())
    }
}
