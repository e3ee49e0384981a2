/*
 * Runs the home screen: a row of label tabs, a two-column grid of notes filtered by the selected
 * tab with pinned notes first, and a label editor panel for adding, deleting and drag-reordering
 * labels. initView sets up the lists and buttons, then loads the labels and notes. getNoteData
 * reads every note from NoteUtils each time it runs, filters and sorts them, and rebinds the grid
 * and its click handlers. firstLabelList is the one list behind both label adapters and is saved
 * through LabelUtils after each change. The fragment passes itself as the EditNoteInterface to
 * AddNoteOrListActivity, whose edit callback refreshes the grid or deletes the last opened note.
 */
package com.xt.memo.satisfactory.ui.home

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.adapter.NoteAndListAdapter
import com.xt.memo.satisfactory.alarm.AlarmConfig
import com.xt.memo.satisfactory.ui.base.BaseFragment
import com.xt.memo.satisfactory.ui.mine.ProtectActivityShu
import com.xt.memo.satisfactory.utils.RxUtils
import com.xt.memo.satisfactory.utils.SizeUtils
import com.xt.memo.satisfactory.utils.StatusBarUtil
import com.xt.memo.satisfactory.utils.ToastUtils

import java.util.ArrayList
import java.util.Collections

import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import com.scwang.smart.refresh.layout.api.RefreshLayout

import app.dialog.ConfirmDialog
import app.dialog.LabelDialog

import app.label.adapter.LabelAdapter as AddLabelAdapter
import adapter.ItemDragCallback

import app.adapter.LabelAdapter

class MemoHomeFragment : BaseFragment(), OnRefreshListener, EditNoteInterface {
    /**
     * Text of the selected tab. "全部" turns off filtering in getNoteData, and new notes take this
     * value as their noteLabel.
     */
    private var label: String = "全部"
    private var labelAdapter: LabelAdapter? = null
    /**
     * Defaults written to LabelUtils only when its stored list is empty. Entry 0, "全部", stays
     * fixed: toAddLabel leaves it out of the editable list.
     */
    private val labelList = arrayListOf(LabelBean("全部", true), LabelBean("学习", false), LabelBean("生活", false))
    private var noteAndListAdapter: NoteAndListAdapter? = null
    /**
     * The note most recently opened or created and handed to AddNoteOrListActivity; edit() acts on
     * this bean.
     */
    private var noteBean: NoteDaoBean? = null
    private var addLabelAdapter: AddLabelAdapter? = null
    /**
     * Label list from LabelUtils, bound to labelAdapter and changed in place on select, add, move
     * and delete. It is null until getLabelData runs, and the !! uses depend on that call having
     * run.
     */
    private var firstLabelList: ArrayList<LabelBean>? = null

    /**
     * Null is ignored. The flag is set on the given object, the grid is reloaded and the bean's
     * alarm is cancelled. The popup delete path first calls NoteUtils.deleteNoteList;
     * edit("delete_note") calls this directly.
     */
    fun deleteNote(bean: NoteDaoBean?) {
        bean?.let {
            it.isComplate = true
            getNoteData()
            AlarmConfig.cancelAlarmClock(bean)
        }
    }

    /**
     * Called by initView with true, so "全部" starts highlighted. Only entry 0's isSelect is set
     * here; the other entries keep whatever flags they were stored with.
     */
    private fun getLabelData(isNeedUpdated: Boolean = false) {
        if (LabelUtils.getLabelList().size <= 0) {
            LabelUtils.setLabelList(labelList)
        }

        firstLabelList = LabelUtils.getLabelList()
        firstLabelList!![0].isSelect = isNeedUpdated

        labelAdapter?.setNewInstance(firstLabelList)
        // On a tab tap: reset the add-label button to its normal look, then highlight only the
        // entries whose text equals the tapped one and reload the grid. Matching is by text, and
        // adding a label rejects duplicates, so one tab ends up selected.
        labelAdapter?.setOnItemClickListener { adapter, view, position ->

            requireView().findViewById<LinearLayout>(R.id.ll_add_label)
                .setBackgroundResource(R.drawable.add_label_normal)

            // A label with null text falls back to "全部", which shows every note.
            label = firstLabelList!![position].strLabel ?: "全部"
            for ((index, item) in firstLabelList!!.withIndex()) {
                if (item.strLabel == label) {
                    firstLabelList!![index].isSelect = true
                } else {
                    firstLabelList!![index].isSelect = false
                }
            }
            labelAdapter?.notifyDataSetChanged()
            getNoteData()
        }
    }


    /**
     * Also restores the normal screen, hiding the label editor and showing the list and the
     * new-task button. Tapping a tab while the editor is open therefore closes the editor. The
     * empty view is shown in two cases: when there are no notes at all, and when the filter leaves
     * none.
     */
    fun getNoteData() {

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_main_new_task)?.visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.rl_cancel)?.visibility = View.GONE
        requireView().findViewById<View>(R.id.include_add_label)?.visibility = View.GONE

        //获取所有笔记数据
        var noteList: ArrayList<NoteDaoBean> = NoteUtils.getNoteList()

        if (noteList.isEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rv_notes)?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_empty)?.visibility = View.VISIBLE
        } else {
            // Keeps notes whose noteLabel exactly equals the selected tab text.
            if (label != "全部") {
                val labelNotelist = ArrayList<NoteDaoBean>()
                for (item in noteList) {
                    if (item.noteLabel == label) {
                        labelNotelist.add(item)
                    }
                }
                noteList = labelNotelist
            }

            if (noteList.isEmpty()) {
                requireView().findViewById<RecyclerView>(R.id.rv_notes)?.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_empty)?.visibility = View.VISIBLE

            } else {

                requireView().findViewById<RecyclerView>(R.id.rv_notes)?.visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_empty)?.visibility = View.GONE

                // sortedByDescending is stable, so the second sort groups pinned notes first while
                // keeping newest-first order within each group. Example: A(pinned, t=1),
                // B(unpinned, t=3), C(pinned, t=2) sorts to B, C, A and then to C, A, B.
                val data = noteList
                    .sortedByDescending { it.createTime }
                    .sortedByDescending { it.isZD } as MutableList<NoteDaoBean>
                noteAndListAdapter?.setNewInstance(data)
                noteAndListAdapter?.setLabel(label)

                // Listeners are attached again on every reload and capture this data snapshot, so
                // a position always indexes the list currently shown. A tap stores the note in
                // noteBean so edit() can act on it later.
                noteAndListAdapter?.setOnItemClickListener { adapter, view, position ->
                    noteBean = data[position]
                    AddNoteOrListActivity.actionStart(requireActivity(), noteBean!!, this)
                }

                // y is the on-screen bottom edge of the pressed card: the top from
                // getLocationOnScreen plus its height. Returning true consumes the long press so
                // no click follows.
                noteAndListAdapter?.setOnItemLongClickListener { adapter, view, position ->
                    showPopwindow(view, data[position], IntArray(2).also { view.getLocationOnScreen(it) }[1] + view.height)
                    true
                }
            }
        }
    }

    /**
     * Returns [widthPixels, heightPixels] read from the default display's metrics.
     */
    private fun getScreenSize(context: Context): IntArray {
        val size = IntArray(2)
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val w = wm.defaultDisplay
        val outMetrics = DisplayMetrics()
        w.getMetrics(outMetrics)
        size[0] = outMetrics.widthPixels
        size[1] = outMetrics.heightPixels
        return size
    }

    //显示编辑冒泡图标
    private fun showPopwindow(view: View?, noteDaoBean: NoteDaoBean, y: Int) {
        // Builds a popup with three actions (pin, change label, delete), each acting on the given
        // noteDaoBean and then refreshing the grid.
        val contentView =
            LayoutInflater.from(requireActivity()).inflate(R.layout.popup_note_action, null, false)
        val ll_toping: LinearLayout = contentView.findViewById(R.id.ll_zd)
        val ll_change: LinearLayout = contentView.findViewById(R.id.ll_change_label)
        val ll_delete: LinearLayout = contentView.findViewById(R.id.ll_delete)
        val iv_toping: ImageView = contentView.findViewById(R.id.iv_zd_type)
        val tv_toping: TextView = contentView.findViewById(R.id.tv_zd_type)


        // The last argument makes the popup focusable, so it takes key and touch focus while
        // shown.
        val popWindow = PopupWindow(
            contentView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        popWindow.isTouchable = true
        // Returning false leaves every touch to the popup's normal handling.
        popWindow.setTouchInterceptor { v, event ->
            false
        }

        popWindow.setBackgroundDrawable(ColorDrawable(0x00000000))
        val screenSize = getScreenSize(requireActivity())
        // Cards whose bottom is in the upper two thirds of the screen get the popup just above the
        // card's bottom (-30dp); lower cards get it 300dp up. Example: a screen height of 1920
        // gives a threshold of 1280, so y=1000 uses -30dp and y=1500 uses -300dp. Both shift 20dp
        // right.
        if (y < screenSize[1] / 1.5) {
            popWindow.showAsDropDown(view, SizeUtils.dp2px(20f), SizeUtils.dp2px(-30f))
        } else {
            popWindow.showAsDropDown(view, SizeUtils.dp2px(20f), SizeUtils.dp2px(-300f))
        }

        // The icon and text show the action the tap will take, based on the current pin state.
        if (noteDaoBean.isZD) {
            iv_toping.setImageResource(R.mipmap.pin_on)
            tv_toping.text = "取消置顶"
        } else {
            iv_toping.setImageResource(R.mipmap.pin_off)
            tv_toping.text = "置顶"
        }

        ll_toping.setOnClickListener {

            noteDaoBean.isZD = !noteDaoBean.isZD
            // Resetting createTime to now puts the note first within its pin group after the sort
            // in getNoteData.
            noteDaoBean.createTime = System.currentTimeMillis()
            NoteUtils.insertNote(noteDaoBean)
            getNoteData()

            popWindow.dismiss()
        }

        // The popup is dismissed before the dialog opens. The dialog is given the note's current
        // label.
        ll_change.setOnClickListener {
            popWindow.dismiss()
            val labelDialog = LabelDialog(requireActivity(),      noteDaoBean.noteLabel)
            labelDialog.setListener(object : LabelDialog.OnLabelSelectedListener {

                override fun selectType(bean: LabelBean) {
                    // Choosing the same label only shows a toast; nothing is saved or reloaded.
                    if (bean?.strLabel == noteDaoBean.noteLabel) {
                        ToastUtils.showShort("已经在同一标签下，不需要移动")
                        return
                    }
                    noteDaoBean.noteLabel = bean?.strLabel
                    NoteUtils.updateNote(noteDaoBean)
                    getNoteData()
                }
            })
            labelDialog.show()
        }

        // The dialog receives the itemType. On confirm, the note is removed from storage, and
        // deleteNote then reloads the grid and cancels its alarm.
        ll_delete.setOnClickListener {
            popWindow.dismiss()
            val confirmDialog = ConfirmDialog(requireActivity(),      noteDaoBean.itemType)
            confirmDialog.setConfirmListener(object : ConfirmDialog.ConfirmListener {
                override fun out() {
                    NoteUtils.deleteNoteList(noteDaoBean)
                    deleteNote(noteDaoBean)
                }
            })
            confirmDialog.show()
        }
    }

    /**
     * dragList is a subList view of firstLabelList from index 1, so the editor never shows "全部"
     * and shares storage with the tabs. Adding or removing items in firstLabelList invalidates the
     * view, so both onDelete and the add handler call toAddLabel again to build a fresh one.
     */
    private fun toAddLabel() {

        val dragList = firstLabelList!!.subList(1, firstLabelList!!.size)

        addLabelAdapter?.setLabels(dragList)

        addLabelAdapter?.listener = object : AddLabelAdapter.LabelActionListener {
            override fun onMove(fromPos: Int, toPos: Int) {
                // Positions in the adapter are offset by one from firstLabelList because "全部" is
                // excluded. Swapping at +1 reorders the backing list in step with the drag adapter,
                // which has already swapped its own copy. The new order is saved like an add or a
                // delete.
                Collections.swap(firstLabelList, fromPos + 1, toPos + 1)
                // Redraws the tab row so it follows the new order.
                labelAdapter?.notifyDataSetChanged()
                LabelUtils.setLabelList(firstLabelList!!)
            }

            // Removes every stored note carrying the deleted label, then the label itself, saves
            // the list and rebuilds the editor. Example: deleting drag position 0 removes "学习" in
            // the default list, which is firstLabelList index 1.
            override fun onDelete(position: Int) {

                // dragList[position] is read before the remove below, while the subList view is
                // still valid.
                val list = NoteUtils.getNoteList().filter {
                    it.noteLabel != dragList[position].strLabel
                }

                NoteUtils.setNoteList(list)

                firstLabelList!!.remove(dragList[position])
                labelAdapter?.notifyDataSetChanged()
                LabelUtils.setLabelList(firstLabelList!!)
                toAddLabel()
            }
        }
    }

    /**
     * Hides the keyboard through the window token of the activity's decor view.
     */
    private fun toHideSoft() {
        //关闭输入法
        val decorView: View = requireActivity().window.peekDecorView()
        val inputmanger =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputmanger.hideSoftInputFromWindow(
            decorView.windowToken, 0
        )
    }

    /**
     * Callback from AddNoteOrListActivity. Only "add_note" and "delete_note" are handled, and both
     * act on noteBean as it was when the editor opened. Any other status does nothing.
     */
    override fun edit(status: String) {
        when (status) {
            "add_note" -> {
                // After the reload, the alarm for the saved note is scheduled again so it matches
                // the edited values.
                if(noteBean!=null){
                    getNoteData()
                    //更新下提醒的信息
                    AlarmConfig.scheduleNextAlarm(noteBean!!)
                }
            }
            "delete_note" -> {
                deleteNote(noteBean)
            }
        }
    }


    /**
     * The adapters are created before getLabelData and getNoteData at the end. Those methods reach
     * the adapters through ?. and would bind nothing if they ran earlier.
     */
    override fun initView() {

        StatusBarUtil.setPaddingSmart(requireActivity(),    requireView().findViewById<RelativeLayout>(R.id.rl_home_top))

        //设置刷新监听
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)

        // Opens ProtectActivityShu from the settings text.
        RxUtils.doubleClick(requireView().findViewById<TextView>(R.id.tv_setting), object : RxUtils.OnEvent {
            override fun onEventClick() {
                val intent = Intent(requireActivity(), ProtectActivityShu::class.java)
                startActivity(intent)
            }
        })


        //标签
        val labelLayoutManager = object : LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false) {
            // The tab list does not scroll by itself. Horizontal movement comes from
            // hl_scrollview, which is scrolled fully right after a label is added.
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rcv_label)?.layoutManager = labelLayoutManager
        labelAdapter = LabelAdapter()
        requireView().findViewById<RecyclerView>(R.id.rcv_label)?.adapter = labelAdapter

        //添加标签
        val addLabelLayoutManager =
            object : LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false) {
                // Vertical scrolling is turned off for the label editor list, as it is for the
                // notes grid below.
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        requireView().findViewById<RecyclerView>(R.id.rcv_add_label)?.layoutManager = addLabelLayoutManager
        addLabelAdapter = AddLabelAdapter()
        requireView().findViewById<RecyclerView>(R.id.rcv_add_label)?.adapter = addLabelAdapter

        // 拖动事件
        val callback: ItemTouchHelper.Callback = ItemDragCallback(addLabelAdapter)
        // Drags in the label editor go through ItemDragCallback to addLabelAdapter, whose
        // listener's onMove reorders firstLabelList.
        val mItemTouchHelper = ItemTouchHelper(callback)
        mItemTouchHelper.attachToRecyclerView(requireView().findViewById(R.id.rcv_add_label))


        //数据
        val notesLayoutManager =
            object : GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        requireView().findViewById<RecyclerView>(R.id.rv_notes)?.layoutManager = notesLayoutManager
        noteAndListAdapter = NoteAndListAdapter()
        requireView().findViewById<RecyclerView>(R.id.rv_notes)?.adapter = noteAndListAdapter


        // The new-task button opens the rl_cancel menu and hides itself; iv_cancel_task below
        // reverses this.
        requireView().findViewById<ImageView>(R.id.iv_main_new_task)
            .setOnClickListener {
                requireView().findViewById<LinearLayout>(R.id.rl_cancel).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_main_new_task).visibility = View.GONE

            }

        requireView().findViewById<ImageView>(R.id.iv_cancel_task)
            .setOnClickListener {
                requireView().findViewById<LinearLayout>(R.id.rl_cancel).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_main_new_task).visibility = View.VISIBLE
            }

        RxUtils.doubleClick(requireView().findViewById<ImageView>(R.id.iv_add_note),
            object : RxUtils.OnEvent {
                override fun onEventClick() {
                    requireView().findViewById<LinearLayout>(R.id.rl_cancel).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.iv_main_new_task).visibility =
                        View.VISIBLE

                    // itemType 1 comes from the add-note button and 2 from the add-list button.
                    // The new bean takes the current tab label, so with "全部" selected it is saved
                    // under "全部".
                    noteBean = NoteDaoBean(itemType = 1)
                    noteBean?.noteLabel = label
                    AddNoteOrListActivity.actionStart(requireActivity(), noteBean!!, this@MemoHomeFragment)
                }
            })

        RxUtils.doubleClick(requireView().findViewById<ImageView>(R.id.iv_add_list),
            object : RxUtils.OnEvent {
                override fun onEventClick() {
                    requireView().findViewById<LinearLayout>(R.id.rl_cancel).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.iv_main_new_task).visibility =
                        View.VISIBLE

                    noteBean = NoteDaoBean(itemType = 2)
                    noteBean?.noteLabel = label
                    AddNoteOrListActivity.actionStart(requireActivity(), noteBean!!, this@MemoHomeFragment)
                }
            })

        // Opens the label editor: hides the notes and menus, clears every tab highlight, and binds
        // the editable labels.
        RxUtils.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_add_label),
            object : RxUtils.OnEvent {
                override fun onEventClick() {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.iv_main_new_task)?.visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.rl_cancel)?.visibility = View.GONE
                    requireView().findViewById<View>(R.id.include_add_label)?.visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.ll_add_label)
                        .setBackgroundResource(R.drawable.add_label_active)

                    if (firstLabelList != null && firstLabelList!!.size > 0) {
                        for (item in firstLabelList!!) {
                            item.isSelect = false
                        }
                        labelAdapter?.notifyDataSetChanged()
                    }
                    toAddLabel()
                }
            })

        // Swaps the add prompt for the input row; iv_cancel below swaps back and clears the text.
        RxUtils.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_add_label_dismiss),
            object : RxUtils.OnEvent {
                override fun onEventClick() {
                    requireView().findViewById<LinearLayout>(R.id.ll_add_label_dismiss).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_add_label_show).visibility = View.VISIBLE
                }
            })

        RxUtils.doubleClick(requireView().findViewById<ImageView>(R.id.iv_cancel),
            object : RxUtils.OnEvent {
                override fun onEventClick() {
                    requireView().findViewById<LinearLayout>(R.id.ll_add_label_dismiss).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.ll_add_label_show).visibility = View.GONE
                    requireView().findViewById<EditText>(R.id.et_label).setText("")
                }
            })

        RxUtils.doubleClick(requireView().findViewById<ImageView>(R.id.iv_add),
            object : RxUtils.OnEvent {
                override fun onEventClick() {
                    // Input is trimmed first, so text of only spaces counts as empty.
                    if (requireView().findViewById<EditText>(R.id.et_label).text.toString().trim().isEmpty()) {
                        ToastUtils.showShort("标签内容不能为空")
                    } else {
                        //遍历已有的标签去重
                        LabelUtils.getLabelList().forEach {
                            // Exact, case-sensitive comparison with the trimmed input. forEach is
                            // inline, so this return leaves onEventClick and nothing is added.
                            if (it.strLabel == requireView().findViewById<EditText>(R.id.et_label).text.toString().trim()) {
                                ToastUtils.showShort("该标签已存在！")
                                return
                            }
                        }
                        requireView().findViewById<LinearLayout>(R.id.ll_add_label_dismiss).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.ll_add_label_show).visibility = View.GONE

                        val bean = LabelBean(
                            requireView().findViewById<EditText>(R.id.et_label).text.toString().trim(),
                            false
                        )
                        // The label is added to the in-memory list and saved through insertLabel.
                        // toAddLabel then rebuilds the editor, because adding to firstLabelList
                        // invalidated the earlier subList.
                        firstLabelList?.add(bean)
                        labelAdapter?.notifyDataSetChanged()

                        LabelUtils.insertLabel(bean)

                        toAddLabel()
                        requireView().findViewById<EditText>(R.id.et_label).setText("")
                        toHideSoft()
                        //将HorizontalScrollView滚动到最右侧
                        requireView().findViewById<HorizontalScrollView>(R.id.hl_scrollview)
                            .fullScroll(View.FOCUS_RIGHT)
                    }
                }
            })
        // Loads the labels before the notes, with "全部" highlighted to match the initial value of
        // label.
        getLabelData(true)
        getNoteData()
    }


    override fun setLayoutResId(): Int {
        return R.layout.fragment_memo_home
    }


    override fun initData() {
    }

    /**
     * The reload is synchronous, so the refresh indicator finishes as soon as getNoteData returns.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        getNoteData()
        refreshLayout.finishRefresh()
    }
}
