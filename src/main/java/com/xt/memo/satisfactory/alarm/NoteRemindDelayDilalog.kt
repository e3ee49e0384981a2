/*
 * Shows a picker of six delay options and reports the chosen one to a caller-supplied listener.
 * initView wires each option view to setType, which stores the option index in delayTime and moves
 * the selected background onto the matching view. The confirm view then passes that index to
 * ScheduleDelayListener and closes the dialog. What leaves this class is the index 1..6, not a
 * duration, so the receiver must map it to an actual delay.
 */
package com.xt.memo.satisfactory.alarm

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.dialog.DefaultDialogFragment
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.utils.RxUtils

class NoteRemindDelayDilalog(var mcontext: Context) : DefaultDialogFragment() {

    /**
     * Set through setScheduleDelayListener; while it is null, the confirm view neither reports nor
     * dismisses.
     */
    private var mScheduleDelayListener: ScheduleDelayListener? = null
    /**
     * Index of the chosen option, 1 to 6. It starts at 1, so confirming before any tap reports
     * option 1 even though setType has not yet highlighted any view.
     */
    private var delayTime = 1//五分钟

    /**
     * Every lookup goes through requireView(), so this must run after the view exists; options one
     * to six map to indices 1 to 6 in order.
     */
    private fun initView() {
        RxUtils.doubleClick(requireView().findViewById(R.id.tv_delay_one), object : RxUtils.OnEvent {
            override fun onEventClick() {
                setType(1)
            }
        })
        RxUtils.doubleClick(
            requireView().findViewById(R.id.tv_delay_two),
            object : RxUtils.OnEvent {
                override fun onEventClick() {
                    setType(2)
                }

            })
        RxUtils.doubleClick(
            requireView().findViewById(R.id.tv_delay_three),
            object : RxUtils.OnEvent {
                override fun onEventClick() {
                    setType(3)
                }

            })
        RxUtils.doubleClick(
            requireView().findViewById(R.id.tv_delay_four),
            object : RxUtils.OnEvent {
                override fun onEventClick() {
                    setType(4)
                }

            })
        RxUtils.doubleClick(
            requireView().findViewById(R.id.tv_delay_five),
            object : RxUtils.OnEvent {
                override fun onEventClick() {
                    setType(5)
                }

            })
        RxUtils.doubleClick(
            requireView().findViewById(R.id.tv_delay_six),
            object : RxUtils.OnEvent {
                override fun onEventClick() {
                    setType(6)
                }

            })

        RxUtils.doubleClick(
            requireView().findViewById(R.id.tv_confim), object : RxUtils.OnEvent {
                override fun onEventClick() {
                    // Reporting and dismissing both sit inside let, so with no listener registered
                    // the dialog stays open.
                    mScheduleDelayListener?.let {
                        it.scheduleDelay(delayTime)
                        dismiss()
                    }

                }
            })

    }

    /**
     * Clears all six backgrounds first so that only one option looks selected afterwards; e.g.
     * tapping option four after option two leaves only tv_delay_four highlighted.
     */
    private fun setType(delayTime: Int) {

        // reset every option to the unselected background
        requireView().findViewById<TextView>(R.id.tv_delay_one)
            .setBackgroundResource(R.drawable.delay_option_unselected)
        requireView().findViewById<TextView>(R.id.tv_delay_two)
            .setBackgroundResource(R.drawable.delay_option_unselected)
        requireView().findViewById<TextView>(R.id.tv_delay_three)
            .setBackgroundResource(R.drawable.delay_option_unselected)
        requireView().findViewById<TextView>(R.id.tv_delay_four)
            .setBackgroundResource(R.drawable.delay_option_unselected)
        requireView().findViewById<TextView>(R.id.tv_delay_five)
            .setBackgroundResource(R.drawable.delay_option_unselected)
        requireView().findViewById<TextView>(R.id.tv_delay_six)
            .setBackgroundResource(R.drawable.delay_option_unselected)

        // Stored before highlighting; an index outside 1..6 is still stored but leaves every
        // option unselected, because the when below has no matching branch.
        this.delayTime = delayTime

        // highlight the chosen option
        when (delayTime) {
            1 -> requireView().findViewById<TextView>(R.id.tv_delay_one)
                .setBackgroundResource(R.drawable.delay_option_selected)
            2 -> requireView().findViewById<TextView>(R.id.tv_delay_two)
                .setBackgroundResource(R.drawable.delay_option_selected)
            3 -> requireView().findViewById<TextView>(R.id.tv_delay_three)
                .setBackgroundResource(R.drawable.delay_option_selected)
            4 -> requireView().findViewById<TextView>(R.id.tv_delay_four)
                .setBackgroundResource(R.drawable.delay_option_selected)
            5 -> requireView().findViewById<TextView>(R.id.tv_delay_five)
                .setBackgroundResource(R.drawable.delay_option_selected)
            6 -> requireView().findViewById<TextView>(R.id.tv_delay_six)
                .setBackgroundResource(R.drawable.delay_option_selected)
        }
    }

    /**
     * initView needs requireView(), so it runs here, after the view has been created.
     */
    override fun viewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_note_remind_delay
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setScheduleDelayListener(listener: ScheduleDelayListener) {
        mScheduleDelayListener = listener
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

    /**
     * Declared as a fun interface so callers can pass a lambda; time receives the option index
     * 1..6, not a duration.
     */
    fun interface ScheduleDelayListener {
        fun scheduleDelay(time: Int)
    }
}
