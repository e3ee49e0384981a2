/*
 * Shows a reminder for one note with its kind, title text and date, and offers two actions. The
 * delay action opens a NoteRemindDelayDilalog whose listener passes the chosen option index to
 * toDelay, which reschedules the note through AlarmConfig.setupNoteClock before this dialog
 * closes. The acknowledge action marks the note complete, saves it on a coroutine and dismisses at
 * once.
 */
package com.xt.memo.satisfactory.alarm

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.dialog.DefaultDialogFragment
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.ui.home.NoteDaoBean
import com.xt.memo.satisfactory.ui.home.NoteUtils
import com.xt.memo.satisfactory.utils.ActivityUtil
import com.xt.memo.satisfactory.utils.ObjectUtils
import com.xt.memo.satisfactory.utils.RxUtils
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NoteRemindDialog(var mcontext: Context, private var note: NoteDaoBean) : DefaultDialogFragment() {


    private var mSGScheduleRemindDelayDilalog: NoteRemindDelayDilalog? = null
    private fun initView() {

        // itemType 1 shows the note's own text; every other type is treated as a list and shows
        // the first entry's qdContent. When the text or the list is empty, the title view keeps
        // whatever the layout set.
        if (note.itemType == 1) {
            requireView().findViewById<TextView>(R.id.tv_type).setText("你的笔记")
            if (!ObjectUtils.isEmpty(note.noteContent)) {
                requireView().findViewById<TextView>(R.id.tv_note_title).setText(note.noteContent)
            }
        } else {
            requireView().findViewById<TextView>(R.id.tv_type).setText("你的清单")
            if (!note.qd.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.tv_note_title)
                    .setText(note.qd!![0]!!.qdContent)
            }
        }


        // The pattern has only year, month and day, so the time of day of note.time is not shown.
        requireView().findViewById<TextView>(R.id.tv_note_time)
            .setText(SimpleDateFormat("yyyy年MM月dd日").format(note.time))

        RxUtils.doubleClick(
            requireView().findViewById(R.id.dialog_schedule_remind_ten_late),
            object : RxUtils.OnEvent {
                override fun onEventClick() {
                    //弹出延迟框
                    mSGScheduleRemindDelayDilalog =
                        NoteRemindDelayDilalog(mcontext)
                    mSGScheduleRemindDelayDilalog!!.setScheduleDelayListener { time ->
                        toDelay(time)
                        dismiss()
                    }
                    mSGScheduleRemindDelayDilalog!!.showDialog((ActivityUtil.getInstance()
                        .currentActivity() as FragmentActivity).supportFragmentManager)
                }

            })

        RxUtils.doubleClick(
            requireView().findViewById(R.id.dialog_schedule_remind_i_know),
            object : RxUtils.OnEvent {
                override fun onEventClick() {
                    // dismiss() runs right after launch without waiting for it. Any exception from
                    // updateNote is caught and dropped, so the dialog closes whether or not the
                    // save succeeds.
                    CoroutineScope(Dispatchers.Main).launch {
                        try {
                            note.isComplate = true
                            NoteUtils.updateNote(note)
                        } catch (e: Exception) {
                        }

                    }
                    dismiss()
                }

            })

    }

    /**
     * Maps a picker index to the value passed to setupNoteClock: 1 gives 300, 2 gives 15 * 60 =
     * 900, 3 gives 1800, 4 gives 3600, 5 gives 10800 and 6 gives 18000. Any other index schedules
     * nothing.
     */
    internal fun toDelay(i: Int) {
        when (i) {
            1 -> AlarmConfig.setupNoteClock(note, 300)
            2 -> AlarmConfig.setupNoteClock(note, 15 * 60)
            3 -> AlarmConfig.setupNoteClock(note, 30 * 60)
            4 -> AlarmConfig.setupNoteClock(note, 1 * 60 * 60)
            5 -> AlarmConfig.setupNoteClock(note, 3 * 60 * 60)
            6 -> AlarmConfig.setupNoteClock(note, 5 * 60 * 60)
        }
    }

    /**
     * initView reads its views through requireView(), so it runs only once the view exists.
     */
    override fun viewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_note_remind
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

}
