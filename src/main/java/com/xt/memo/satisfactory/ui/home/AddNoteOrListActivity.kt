/*
 * Lets the user create or edit one note (itemType 1) or checklist (itemType 2). The target
 * NoteDaoBean and a callback are put into companion fields by actionStart before the activity
 * starts. initData copies the bean's fields into the select* working fields and into qdList, and
 * the dialogs and buttons change only that working state. On save, toAdd writes the state back
 * into the same shared bean, stores it with NoteUtils.insertNote and sends "add_note" to the
 * callback. Deleting sends "delete_note" instead. Checking a checklist item is saved right away
 * through NoteUtils.updateNote.
 */
package com.xt.memo.satisfactory.ui.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.QDAdapter
import adapter.ItemDragCallback as QDItemTouchCallback
import app.dialog.ColorPickerDialog
import app.dialog.ConfirmDialog
import app.dialog.ConfirmExitDialog
import app.dialog.EditRemindDialog
import app.dialog.LabelDialog
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.ui.base.BaseActivity
import com.xt.memo.satisfactory.utils.KeyboardUtils
import com.xt.memo.satisfactory.utils.ObjectUtils
import com.xt.memo.satisfactory.utils.RxUtils
import com.xt.memo.satisfactory.utils.StatusBarUtil
import com.xt.memo.satisfactory.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_add_note_or_list.*
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections

class AddNoteOrListActivity : BaseActivity() {

    /**
     * Checklist items taken from the note being edited, or a new empty list for a new note; it is
     * read only in initData, to fill qdList.
     */
    private var selectQD: MutableList<NoteDaoBean.QDBean?>? = null
    /**
     * Id the note is saved under: the existing id when editing, otherwise one more than the
     * highest stored id.
     */
    private var selectId: Int = 0
    /**
     * Reminder period and time, set only through EditRemindDialog and written to note.days and
     * note.time on save.
     */
    var selectDays: Int = 0
    var selectTime: Long = 0
    /**
     * Label used on save; a note with a null label falls back to "全部", the same default
     * LabelDialog's choice falls back to.
     */
    var selectLabel: String = "全部"
    var selectColorBean: ColorBean? = null
    private var selectIconBean: IconBean? = null
    /**
     * Pinned flag, flipped by iv_zd; initZD shows it.
     */
    private var selectZD: Boolean = false
    /**
     * Used only to show the creation date; toAdd replaces note.createTime with the current time on
     * every save, edits included.
     */
    private var selectCreateTime: Long = 0

    companion object {
        /**
         * Must be set through actionStart before the activity is created; initData reads it at
         * once, and an unset lateinit throws UninitializedPropertyAccessException. The bean is
         * shared and is changed in place by toAdd and the checklist toggle.
         */
        lateinit var note: NoteDaoBean
        var editNoteInterface: EditNoteInterface? = null
        /**
         * Stores the bean and callback in static fields instead of Intent extras, so the activity
         * edits the caller's own object rather than a copy.
         */
        fun actionStart(activity: Activity, noteDaoBean: NoteDaoBean, noteInterface: EditNoteInterface?) {
            note = noteDaoBean
            editNoteInterface = noteInterface
            activity.startActivity(Intent(activity, AddNoteOrListActivity::class.java))
        }

    }

    override fun setLayoutId(): Int {
        return R.layout.activity_add_note_or_list
    }

    override fun initData() {
        // An id of 0 marks a note not yet saved; any other id means editing.
        if (note.id == 0) {
            when (note.itemType) {
                1 -> {
                    tv_title.text = "添加笔记"
                }
                2 -> {
                    tv_title.text = "添加清单"
                }
            }
            val noteList = NoteUtils.getNoteList()
            // The new id is max + 1, so stored ids 3 and 7 give 8 and an empty store gives 1; the
            // !! holds because maxBy only returns null on an empty list, which is handled first.
            selectId = if (noteList.size == 0) 1 else noteList.maxBy { it.id }!!.id + 1
            selectDays = 0
            selectLabel = note.noteLabel ?: "全部"
            selectTime = System.currentTimeMillis()
            selectQD = ArrayList()
            selectCreateTime = System.currentTimeMillis()
            // A note not yet saved has nothing to delete, so the delete icon is hidden.
            iv_delete.visibility = View.GONE
        } else {
            when (note.itemType) {
                1 -> {
                    tv_title.text = "编辑笔记"
                }
                2 -> {
                    tv_title.text = "编辑清单"
                }
            }
            selectId = note.id
            selectDays = note.days
            selectTime = note.time
            selectLabel = note.noteLabel ?: "全部"
            selectIconBean = note.iconBean
            selectColorBean = note.colorBean
            selectZD = note.isZD
            selectQD = note.qd
            selectCreateTime = note.createTime
            et_content.setText(note.noteContent)
            iv_delete.visibility = View.VISIBLE
        }
        if (note.itemType == 2) {
            include_note?.visibility = View.GONE
            include_list?.visibility = View.VISIBLE
            tv_select_icon?.visibility = View.GONE
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            val format = simpleDateFormat.format(selectCreateTime)
            // The yyyy-MM-dd pattern always gives three dash-separated parts, so indexes 0 to 2
            // exist and are shown as year年month月day日.
            val split = format.split("-")
            if (split.isNotEmpty()) {
                tv_time.text = "${split[0]}年${split[1]}月${split[2]}日"
            }
            addQDAdapter = QDAdapter(this)
            rcv_list?.adapter = addQDAdapter
            // Lets rows be dragged; reordering goes back through the listener's onMove.
            val callback = QDItemTouchCallback(addQDAdapter)
            val helper = ItemTouchHelper(callback)
            helper.attachToRecyclerView(rcv_list)
            // New QDBean objects are built, so editing or toggling items in qdList does not change
            // the beans in selectQD until toAdd puts qdList on the note.
            if (!selectQD.isNullOrEmpty()) {
                selectQD!!.forEach {
                    qdList?.add(NoteDaoBean.QDBean(it!!.qdContent, it.isDui))
                }
            }
            addQDAdapter?.list = qdList
            addQDAdapter?.listener = object : QDAdapter.QDListener {
                override fun onEdit(position: Int, content: String, type: Int) {
                    // The text is always stored, but the list is redrawn and the keyboard hidden
                    // only when type is 1.
                    qdList!![position]!!.qdContent = content
                    if (type == 1) {
                        addQDAdapter?.notifyDataSetChanged()
                        toHideSoft()
                    }
                }

                override fun onCancel() {
                    toHideSoft()
                }

                override fun onComplete(position: Int) {
                    // Flips the item's checked state.
                    qdList!![position]!!.isDui = !qdList!![position]!!.isDui
                    addQDAdapter?.notifyItemChanged(position)
                    // The note counts as complete only when every item is non-null and checked; an
                    // empty list also gives true, since all() on nothing is true.
                    note.isComplate = qdList?.all { it != null && it.isDui } == true //设置
                    // Saved at once, without waiting for the save button.
                    NoteUtils.updateNote(note)
                }

                override fun onMove(fromPosition: Int, toPosition: Int) {
                    // Swaps just the two given positions, so a drag over several rows needs one
                    // call per step to move an item more than one place.
                    Collections.swap(qdList, fromPosition, toPosition)
                    addQDAdapter?.notifyDataSetChanged()
                }
            }
        } else if (note.itemType == 1) {
            include_note?.visibility = View.VISIBLE
            include_list?.visibility = View.GONE
            tv_select_icon?.visibility = View.VISIBLE
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
            val format = simpleDateFormat.format(selectCreateTime)
            // "yyyy-MM-dd HH:mm" splits on the space into date and time, then on "-" and ":", and
            // is shown as year年month月day日 HH:mm.
            val split = format.split(" ")
            if (split.isNotEmpty()) {
                val split1 = split[0].split("-")
                val split2 = split[1].split(":")
                if (split1.isNotEmpty() && split2.isNotEmpty()) {
                    tv_note_time.text = "${split1[0]}年${split1[1]}月${split1[2]}日 ${split2[0]}:${split2[1]}"
                }
            }

        }
        // Applies the pinned icon, colour and icon after the state fields are filled, since each
        // of these reads them.
        initZD()
        toSelectColor()
        toSelectIcon()
    }

    /**
     * Working checklist: it is filled in initData, changed by add, edit, toggle and drag, and
     * given as-is to note.qd on save.
     */
    private var qdList: MutableList<NoteDaoBean.QDBean?>? = kotlin.collections.ArrayList()
    private var addQDAdapter: QDAdapter? = null

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, rl_add_top)
        KeyboardUtils.assistActivity(this)
        iv_back.setOnClickListener {
            val confirmDialog = ConfirmExitDialog(this@AddNoteOrListActivity)
            confirmDialog.setOnExitListener(object : ConfirmExitDialog.ExitListener {
                override fun out() {
                    finish()
                }
            })
            confirmDialog.show()
        }

        // The RecyclerView does no vertical scrolling of its own.
        val manager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        rcv_list.layoutManager = manager
        RxUtils.doubleClick(iv_delete, object : RxUtils.OnEvent {
            override fun onEventClick() {
                val confirmDialog = ConfirmDialog(this@AddNoteOrListActivity, note.itemType)
                confirmDialog.setConfirmListener(object : ConfirmDialog.ConfirmListener {
                    override fun out() {
                        NoteUtils.deleteNoteList(note)
                        // Tells the caller the note is gone before the screen closes.
                        editNoteInterface?.edit("delete_note")
                        finish()
                    }
                })
                confirmDialog.show()
            }
        })
        iv_zd.setOnClickListener {
            selectZD = !selectZD
            initZD()
        }
        RxUtils.doubleClick(iv_add_success, object : RxUtils.OnEvent {
            override fun onEventClick() {
                // Newlines become spaces and the text is trimmed only for the empty check, so
                // input made only of whitespace or line breaks is refused; the untrimmed text,
                // with its line breaks, is what gets stored.
                val replace = et_list?.text.toString().replace("\n", " ")
                if (ObjectUtils.isEmpty(replace.trim())) {
                    ToastUtils.showShort("清单不能为空")
                    return
                }
                qdList?.add(NoteDaoBean.QDBean(et_list?.text.toString(), false))
                // The list is set on the adapter again so it shows the new item.
                addQDAdapter?.list = qdList
                et_list?.setText("")
                toHideSoft()
            }
        })
        RxUtils.doubleClick(tv_select_color, object : RxUtils.OnEvent {
            override fun onEventClick() {
                val colorPickerDialog = ColorPickerDialog(this@AddNoteOrListActivity, selectColorBean)
                colorPickerDialog.setListener(object : ColorPickerDialog.OnColorSelectedListener {
                    override fun select(bean: ColorBean) {
                        selectColorBean = bean
                        toSelectColor()
                    }

                })
                colorPickerDialog.show()
            }
        })
        RxUtils.doubleClick(tv_select_icon, object : RxUtils.OnEvent {
            override fun onEventClick() {
                val intent = Intent(this@AddNoteOrListActivity, SelectIconActivity::class.java)
                startActivityForResult(intent, 1000)
            }
        })
        RxUtils.doubleClick(tv_select_remind, object : RxUtils.OnEvent {
            override fun onEventClick() {
                val editRemindDialog = EditRemindDialog(this@AddNoteOrListActivity, selectTime, selectDays)
                editRemindDialog.setListener(object : EditRemindDialog.ReminderListener {
                    override fun remindTime(strTime: Long, period: Int) {
                        selectTime = strTime
                        selectDays = period
                    }
                })
                editRemindDialog.show()

            }
        })
        RxUtils.doubleClick(tv_select_label, object : RxUtils.OnEvent {
            override fun onEventClick() {
                val labelDialog = LabelDialog(this@AddNoteOrListActivity, selectLabel)
                labelDialog.setListener(object : LabelDialog.OnLabelSelectedListener {
                    // Choosing the label already selected is refused and selectLabel is left
                    // unchanged.
                    override fun selectType(bean: LabelBean) {
                        // Choosing the label already selected is refused and selectLabel is left
                        // unchanged.
                        if (bean?.strLabel == selectLabel) {
                            ToastUtils.showShort("已经在同一标签下，不需要移动")
                            return
                        }
                        selectLabel = bean?.strLabel ?: "全部"
                    }
                })
                labelDialog.show()
            }
        })
        RxUtils.doubleClick(tv_save, object : RxUtils.OnEvent {
            override fun onEventClick() {
                // For a note the content must not be blank. For a checklist, text still in et_list
                // is added as a last item; the save is refused only when that field is blank and
                // the list is empty.
                when (note.itemType) {
                    1 -> {
                        val replace = et_content?.text.toString().replace("\n", " ")
                        if (ObjectUtils.isEmpty(replace.trim())) {
                            ToastUtils.showShort("请输入笔记内容")
                            return
                        }
                    }
                    2 -> {
                        val replace = et_list?.text.toString().replace("\n", " ")
                        if (ObjectUtils.isEmpty(replace.trim())) {
                            if (qdList.isNullOrEmpty()) {
                                ToastUtils.showShort("清单不能为空")
                                return
                            }
                        } else {
                            qdList?.add(NoteDaoBean.QDBean(et_list?.text.toString(), false))
                        }
                        et_list?.setText("")
                        toHideSoft()
                    }
                }
                // Reached only when the checks above pass; every refusal returns first.
                toAdd()
            }
        })
    }

    private fun initZD() {
        // pinned / not pinned icon
        if (selectZD) {
            iv_zd.setImageResource(R.mipmap.pin_on)
        } else {
            iv_zd.setImageResource(R.mipmap.pin_off)
        }
    }

    private fun toAdd() {
        // The selected values overwrite the shared bean in place, so the caller's own object shows
        // the changes even before the callback runs.
        note.id = selectId
        note.days = selectDays
        note.time = selectTime
        note.noteContent = et_content.text.toString()
        note.noteLabel = selectLabel
        note.isZD = selectZD
        note.iconBean = selectIconBean
        note.colorBean = selectColorBean
        // The list object itself is passed, not a copy.
        note.qd = qdList
        note.createTime = System.currentTimeMillis()
        NoteUtils.insertNote(note)
        editNoteInterface?.edit("add_note")
        finish()
    }

    private fun toHideSoft() {
        // Hides the keyboard using the window token of the decor view.
        val decorView = window.peekDecorView()
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(decorView.windowToken, 0)
    }

    /**
     * Does nothing until a colour is chosen. After that, the background takes the colour and the
     * text, hints and add icon switch to the light versions, which nothing here switches back. The
     * adapter gets the colour so the rows can match.
     */
    fun toSelectColor() {
        val colorBean = selectColorBean ?: return
        ll_select_bg.setBackgroundColor(resources.getColor(colorBean.colorResource))
        // text colour used on a coloured background
        tv_note_time?.setTextColor(resources.getColor(R.color.white))
        // These views may be absent from the layout in use, hence the null-safe calls.
        et_content?.setHintTextColor(resources.getColor(R.color.white))
        et_content?.setTextColor(resources.getColor(R.color.white))
        tv_time?.setTextColor(resources.getColor(R.color.white))
        et_list?.setHintTextColor(resources.getColor(R.color.white))
        et_list?.setTextColor(resources.getColor(R.color.white))
        iv_add_success?.setImageResource(R.mipmap.list_add_light)
        addQDAdapter?.colorBean = selectColorBean
    }

    private fun toSelectIcon() {
        // With no icon chosen the default image stays.
        val iconBean = selectIconBean ?: return
        iv_note_icon.setImageResource(iconBean.iconId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result from SelectIconActivity, started with request code 1000, that returns code
        // 1001 and carries data is used; the "iconBean" extra is cast to IconBean.
        if (requestCode == 1000 && resultCode == 1001 && data != null) {
            selectIconBean = data.getParcelableExtra<Parcelable>("iconBean") as IconBean
            toSelectIcon()
        }
    }
}
