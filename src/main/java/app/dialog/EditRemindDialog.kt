/*
 * Shows a dialog for editing a reminder's date, time and repeat rule, and reports the result to a
 * ReminderListener. init splits the starting millisecond time into year, month, day, hour and
 * minute fields and turns the repeat flags into a picker index. Three rows open a calendar, a time
 * picker or a repeat chooser, and each one overwrites those fields and its label. Confirming turns
 * the repeat index back into an AlarmConfig bit, builds the new time from the fields, calls the
 * listener and closes the dialog.
 */
package app.dialog

import android.app.Activity
import android.widget.RelativeLayout
import android.widget.TextView
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.alarm.AlarmConfig.EVERYDAY_BIT
import com.xt.memo.satisfactory.alarm.AlarmConfig.FRIDAY_BIT
import com.xt.memo.satisfactory.alarm.AlarmConfig.MONDAY_BIT
import com.xt.memo.satisfactory.alarm.AlarmConfig.SATURDAY_BIT
import com.xt.memo.satisfactory.alarm.AlarmConfig.SUNDAY_BIT
import com.xt.memo.satisfactory.alarm.AlarmConfig.THURSDAY_BIT
import com.xt.memo.satisfactory.alarm.AlarmConfig.TOMORROW_BIT
import com.xt.memo.satisfactory.alarm.AlarmConfig.TUESDAY_BIT
import com.xt.memo.satisfactory.alarm.AlarmConfig.WEDNESDAY_BIT
import com.xt.memo.satisfactory.calcore.utils.QBWNLCalendarUtil
import com.xt.memo.satisfactory.ui.base.BaseDialog
import com.xt.memo.satisfactory.utils.DateUtils
import com.xt.memo.satisfactory.utils.RxUtils
import java.text.SimpleDateFormat
import java.util.Calendar

class EditRemindDialog(private val activity: Activity, private var time: Long, private var repeatFlags: Int) : BaseDialog(activity) {

    /**
     * Month is 1-based because it is read from formatted text, not from Calendar.MONTH.
     */
    private var year = 0
    private var month = 0
    private var day = 0
    /**
     * Hour is on the 24-hour clock, as parsed from the HH pattern.
     */
    private var hour = 0
    private var minute = 0
    /**
     * Read once when the dialog is built, so the calendar always opens at this date, not at the
     * reminder's stored date.
     */
    private var currentDate = QBWNLCalendarUtil.getCurrentDate()
    /**
     * Repeat index: 0 means no repeat, 1 means every day and 2 means weekly.
     */
    private var repeatType = 0

    /**
     * Created on first use and then reused; its listener is replaced on each click.
     */
    private var timeDialog: TimePickerDialog? = null
    private var repeatDialog: ChoiceDialog? = null
    private var listener: ReminderListener? = null

    override fun getContentViewId() = R.layout.dialog_edit_remind

    override fun init() {
        // Formatting and splitting the text gives the fields in the default time zone, so they
        // match what the Calendar parse at confirm time rebuilds.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH-mm-ss")
        val format = dateFormat.format(time)

        // This pattern always has exactly one space, so the split gives a date part and a time
        // part.
        val split = format.split(" ")
        if (split.isNotEmpty()) {
            val date = split[0]
            val temp = split[1]
            val dateArr = date.split("-")
            val tempArr = temp.split("-")
            year = dateArr[0].toInt()
            month = dateArr[1].toInt()
            day = dateArr[2].toInt()
            findViewById<TextView>(R.id.tv_select_year).text = "${year}年${month}月${day}日"
            hour = tempArr[0].toInt()
            minute = tempArr[1].toInt()

            // Pads to two digits, so hour 9 and minute 5 show as 09:05.
            val fHour: String = if (hour < 10) "0$hour" else "$hour"
            val fMinute: String = if (minute < 10) "0$minute" else "$minute"
            findViewById<TextView>(R.id.tv_select_hour).text = "$fHour:$fMinute"

        }

        // Repeat flags are AlarmConfig's day masks: one weekday bit, EVERYDAY_BIT, or TOMORROW_BIT for
        // no repeat
        when (repeatFlags) {
            TOMORROW_BIT -> findViewById<TextView>(R.id.tv_select_repeat).text = "不重复"
            MONDAY_BIT, TUESDAY_BIT -> findViewById<TextView>(R.id.tv_select_repeat).text = "每周"
            WEDNESDAY_BIT, THURSDAY_BIT, FRIDAY_BIT, SATURDAY_BIT, SUNDAY_BIT -> findViewById<TextView>(R.id.tv_select_repeat).text = "每周"
            EVERYDAY_BIT -> findViewById<TextView>(R.id.tv_select_repeat).text = "每天"
            else -> findViewById<TextView>(R.id.tv_select_repeat).text = "不重复"
        }
        repeatType = when (repeatFlags) {
            EVERYDAY_BIT -> 1
            MONDAY_BIT, TUESDAY_BIT, WEDNESDAY_BIT, THURSDAY_BIT, FRIDAY_BIT, SATURDAY_BIT, SUNDAY_BIT -> 2
            else -> 0
        }


        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }



        RxUtils.doubleClick(findViewById<RelativeLayout>(R.id.rl_select_year), object : RxUtils.OnEvent {
            override fun onEventClick() {
                // The selected date only updates the fields; repeatFlags is not touched until
                // confirm, where a weekly repeat follows the new weekday.
                val calendarDialog = CalendarDialog(activity, currentDate[0], currentDate[1], currentDate[2])
                calendarDialog.setOnDateChooseListener(object : CalendarDialog.DateChooseListener {
                    override fun onDateSelected(newYear: Int, newMonth: Int, newDay: Int) {
                        year = newYear
                        month = newMonth
                        day = newDay

                        findViewById<TextView>(R.id.tv_select_year).text = "${year}年${month}月${day}日"
                    }
                })
                calendarDialog.show()
            }
        })

        RxUtils.doubleClick(findViewById<RelativeLayout>(R.id.rl_select_hour), object : RxUtils.OnEvent {
            override fun onEventClick() {
                if (timeDialog == null) {
                    timeDialog = TimePickerDialog(activity)
                }
                timeDialog?.setOnTimeListener(object : TimePickerDialog.TimeListener {
                    override fun onTimeSelected(newHour: Int, newMinute: Int) {
                        val fHour: String = if (newHour < 10) "0$newHour" else "$newHour"
                        val fMinute: String = if (newMinute < 10) "0$newMinute" else "$newMinute"
                        findViewById<TextView>(R.id.tv_select_hour).text = "$fHour:$fMinute"

                        hour = newHour
                        minute = newMinute
                    }
                })
                // The picker is shown first and then set to the stored hour and minute, so it
                // reopens at the last choice.
                timeDialog?.show()
                timeDialog?.setTime(hour, minute)
            }
        })
        RxUtils.doubleClick(findViewById<RelativeLayout>(R.id.rl_select_repeat), object : RxUtils.OnEvent {
            override fun onEventClick() {
                if (repeatDialog == null) {
                    repeatDialog = ChoiceDialog(activity)
                }
                repeatDialog?.setOnChooseListener(object : ChoiceDialog.ChoiceListener {
                    override fun onChoose(select: Int?) {
                        // A null choice counts as no repeat; other values outside 0 to 2 are
                        // stored but leave the label and the flags unchanged.
                        repeatType = select ?: 0
                        when (select) {
                            0 -> findViewById<TextView>(R.id.tv_select_repeat).text = "不重复"
                            1 -> findViewById<TextView>(R.id.tv_select_repeat).text = "每天"
                            2 -> findViewById<TextView>(R.id.tv_select_repeat).text = "每周"
                            else -> {
                            }
                        }
                    }
                })
                repeatDialog?.show()
            }
        })
        RxUtils.doubleClick(findViewById<TextView>(R.id.tv_sure), object : RxUtils.OnEvent {
            override fun onEventClick() {
                // repeatType starts from the flags the dialog was opened with and the repeat picker
                // changes it, so confirming without the picker keeps a daily or weekly repeat.
                when (repeatType) {
                    0 -> setRepeatFlags(TOMORROW_BIT)
                    1 -> setRepeatFlags(EVERYDAY_BIT)
                    2 -> {
                        // Weekly repeat uses the weekday of the chosen date, so a date that falls
                        // on a Friday stores FRIDAY_BIT. An unmatched weekday string leaves the
                        // previous flags.
                        when (DateUtils.getWeek(year, month, day)) {
                            "周一" -> setRepeatFlags(MONDAY_BIT)
                            "周二" -> setRepeatFlags(TUESDAY_BIT)
                            "周三" -> setRepeatFlags(WEDNESDAY_BIT)
                            "周四" -> setRepeatFlags(THURSDAY_BIT)
                            "周五" -> setRepeatFlags(FRIDAY_BIT)
                            "周六" -> setRepeatFlags(SATURDAY_BIT)
                            "周日" -> setRepeatFlags(SUNDAY_BIT)
                            else -> {
                            }
                        }
                    }
                    else -> {
                    }
                }

                // The flags are set before this parse, so they change even if the parse fails.
                // SimpleDateFormat accepts unpadded numbers here, so month 3 and minute 7 still
                // parse.
                val dateTemp = SimpleDateFormat("yyyy-MM-dd HH-mm")
                val instance = Calendar.getInstance()
                try {
                    val parse = dateTemp.parse("$year-$month-$day $hour-$minute")
                    instance.time = parse
                    listener?.remindTime(instance.timeInMillis, getRepeatFlags())
                    dismiss()
                } catch (e: Exception) {
                }

            }
        })
    }

    /**
     * Returns null for both animations.
     */
    override fun setEnterAnim() = null

    override fun setExitAnim() = null

    override fun setWidthScale() = 0.8f

    /**
     * Also called by confirm to store the flags it built from the repeat index.
     */
    fun setRepeatFlags(repeatFlags: Int) {
        this.repeatFlags = repeatFlags
    }

    fun setListener(listener: ReminderListener) {
        this.listener = listener
    }

    /**
     * Receives the new time in epoch milliseconds and the AlarmConfig day bits.
     */
    interface ReminderListener {
        fun remindTime(time: Long, repeatFlags: Int)
    }

    /**
     * Returns the constructor's flags until a confirm, or a call to setRepeatFlags, replaces them.
     */
    fun getRepeatFlags() = repeatFlags
}
