/*
 * Builds one month as a grid of day cells from a list of DateBean and shows which days have diary
 * entries. It greys out days outside the configured start and end dates, highlights the single
 * chosen day and routes cell clicks to the parent calendar. setAttrsBean must be called before
 * setDateList, because setDateList, setDayColor and the click handler read mAttrsBean with !!.
 * setDateList rebuilds the children and the leading and trailing counts that findDestView uses.
 * onMeasure makes every cell the same square size and onLayout places them seven per row. After a
 * current-month click stores that cell's diary marker, refresh shows or hides it from the diary
 * list.
 */
package com.xt.memo.satisfactory.calcore.diary

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.xt.memo.satisfactory.R
import com.xt.memo.satisfactory.app.ShuMyApplication
import com.xt.memo.satisfactory.calcore.bean.AttrsBean
import com.xt.memo.satisfactory.calcore.bean.DateBean
import com.xt.memo.satisfactory.calcore.utils.QBWNLCalendarUtil
import com.xt.memo.satisfactory.utils.DateUtils
import java.util.Arrays
import java.util.Date

class RJMonthView @JvmOverloads constructor(private val mContext: Context, attrs: AttributeSet? = null) : ViewGroup(mContext, attrs, 0) {
    /**
     * Used only in onMeasure, where it limits each cell's height to height / 6.
     */
    private val ROW = 6
    private val COLUMN = 7
    private val chooseDays = HashSet<Int>()

    /****************************************  get the variable from attribute  */
    private var mAttrsBean: AttrsBean? = null //属性Bean

    // COLOR_RESET = 0
    private val COLOR_RESET = 0
    // COLOR_SET = 1
    private val  COLOR_SET = 1

    /**
     * In single-choice mode this cell is reset to the normal colour when another current-month day
     * is clicked.
     */
    private var lastClickedView: View? = null //上一次点击的View  单选时重置它的颜色
    /**
     * Number of leading type 0 placeholder children, rebuilt on each setDateList call.
     */
    private var lastMonthDays = 0 //上月Month的天数
    /**
     * Number of trailing type 2 placeholder children, rebuilt on each setDateList call.
     */
    private var nextMonthDays = 0 //下月Month的天数
    private var currentMonthDays = 0 //当月有几天
    /**
     * Stays null until a current-month day is clicked in single-choice mode, and refresh does
     * nothing while it is null.
     */
    private var tvRj: TextView? = null //日记布局

    init {
        setBackgroundColor(Color.WHITE)
    }

    /**
     * Must be set before setDateList; otherwise the !! reads of mAttrsBean throw.
     */
    fun setAttrsBean(mAttrsBean: AttrsBean?) {
        this.mAttrsBean = mAttrsBean
    }

    /**
     * find the view of the given day in the current month
     *
     * @param day        the day to look for
     * @return the view, or null if it is disabled
     */
    private fun findDestView(day: Int): View? {
        var destView: View? = null
        // Only the current-month children are scanned, from index lastMonthDays up to childCount -
        // nextMonthDays. For example, 42 children with 3 leading and 4 trailing gives indices 3 to
        // 37.
        var i = lastMonthDays
        val len = childCount - nextMonthDays
        while (i < len) {
            val view = getChildAt(i)
            val tag = view.tag as Int
            if (tag == day) {
                destView = getChildAt(i)
                break
            }
            i++
        }
        //没找到就选择当月最后一天
        if (destView == null) {
            // Falls back to the month's last day. With 3 leading cells and 30 days, that is child
            // index 3 + 30 - 1 = 32.
            destView = getChildAt(currentMonthDays + lastMonthDays - 1)
        }
        //被禁用的日期tag为-1
        return if (destView!!.tag as Int != -1) destView else null
    }

    /**
     * change the view's background by state
     *
     * @param view  the choose day's View
     * @param state reset or set
     */
    private fun setDayColor(view: View, state: Int, year: Int, month: Int, currentSelectDay: Int) {
        val tvDay = view.findViewById<TextView>(R.id.diary_item_text_view)
        // COLOR_RESET clears the background and restores the solar text colour. COLOR_SET applies
        // the green oval and the choose colour. Any other state leaves the view unchanged.
        if (state == COLOR_RESET) {
            tvDay.setBackgroundResource(0)
            tvDay.setTextColor(mAttrsBean!!.colorSolar)
        } else if (state == COLOR_SET) {
            tvDay.setBackgroundResource(R.drawable.shape_oval_green)
            tvDay.setTextColor(mAttrsBean!!.colorChoose)
        }
    }

    /**
     * instead the NULL of LunarText，concisely the code and resolve the problem
     * which the press style set 'true' don't change the color when use TextView setText method
     *
     * @param text      get Lunar Text
     * @param mLunarTV  instead this TextView
     * @param size      text size
     * @param color     text Color
     * @param vis       3 state , is map key or the Date today or else
     */
    private fun setLunarText(text: String, mLunarTV: TextView, size: Int, color: Int, vis: String) {
        mLunarTV.setText(text)
        mLunarTV.setTextColor(color)
        // The tag holds the vis string rather than a day number.
        mLunarTV.tag = vis
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount == 0) {
            return
        }
        val childCount = childCount
        // onMeasure gives every child the same size, so the first child's measured size stands for
        // every cell.
        val firstView = getChildAt(0)
        val childWight = firstView.measuredWidth
        val childHeight = firstView.measuredHeight

        // 获取间距
        val left = (measuredWidth - childWight * COLUMN) / 14

        // 改变间距
        var space = 0
        // With 35 cells there are only 5 rows. Adding childHeight / 5 per row makes 5 * (h + h/5)
        // = 6h, the same height as 6 rows.
        if (childCount == 35) {
            space = childHeight / 5
        }

        for (position in 0 until childCount) {
            val childView = getChildAt(position)

            val column = position % COLUMN
            val l1 = 1 + 2 * column
            // The x position is (2c + 1) * left + c * width. For column 2 with left 5 and width
            // 90, that is 25 + 180 = 205.
            val l2 = l1 * left + column * childWight
            // The row is position / 7, so the child order must match the order of the dates list.
            val t2 = position / COLUMN * (childHeight + space)
            val r2 = l2 + childWight
            val b2 = t2 + childHeight
            childView.layout(l2, t2, r2, b2)
        }
    }

    /**
     * @param widthMeasureSpec  给的宽
     * @param heightMeasureSpec 给的高
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)

        val maxW = width / COLUMN
        setMeasuredDimension(width, height)
        val cCount = childCount
        // Cells are square and sized so 7 fit across and 6 fit down. For example, 700 x 480 gives
        // min(100, 80) = 80.
        val mSize = Math.min(maxW, height / ROW)
        for (i in 0 until cCount) {
            val child = getChildAt(i)
            //重新测量子view的宽高
            child.measure(
                View.MeasureSpec.makeMeasureSpec(mSize, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(mSize, View.MeasureSpec.EXACTLY)
            )
        }
    }

    /**
     * 设置日记本的布局
     */
    fun refresh(position: Int, date: Int, needAnim: Boolean) {
        // The first two entries are combined with date into the same three-element form as
        // DateBean.solar, so Arrays.equals matches diary entries for exactly that day.
        val array = QBWNLCalendarUtil.positionToDate(position, 1900, 1)
        if (tvRj != null) {
            val record = intArrayOf(array[0], array[1], date)
            val wirteModels = DiaryUtils.getDiaryList().filter {
                Arrays.equals(it.time, record)
            }

            if (wirteModels.isEmpty()) {
                tvRj!!.visibility = View.INVISIBLE
            } else {
                tvRj!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * switch the data and refresh view
     * @param dates the results after arranging
     */
    fun setDateList(dates: List<DateBean>, currentMonthDays: Int) {
        // Every call rebuilds all children and state from scratch, so earlier highlights and
        // counts do not carry over.
        if (childCount > 0) {
            removeAllViews()
        }
        //每次都是从0开始检索
        lastMonthDays = 0
        nextMonthDays = 0
        chooseDays.clear()
        this.currentMonthDays = currentMonthDays
        var hasInitSingleChoose = false
        for (i in dates.indices) {
            val mDate = dates[i]
            //上个月的日期
            if (mDate.type == 0) {
                // Leading days become plain empty Views with no tag and no listener. Only their
                // count is kept, for findDestView.
                ++lastMonthDays
                addView(View(mContext), i)
                continue
            } else if (mDate.type == 2) {
                //下个月的日期
                ++nextMonthDays
                addView(View(mContext), i)
                continue
            }


            // The marker below stays hidden unless some diary entry's time array equals this day's
            // solar array element by element.
            val mItemView = LayoutInflater.from(mContext).inflate(R.layout.month_layout_diary, null)
            val mTvItemDay = mItemView.findViewById<TextView>(R.id.diary_item_text_view)
            mTvItemDay.text = mDate.solar[2].toString()
            val tvItemRj = mItemView.findViewById<TextView>(R.id.day_item_tv_rj)
            val records = DiaryUtils.getDiaryList().filter {
                Arrays.equals(it.time, mDate.solar)
            }
            if (!records.isEmpty()) {
                tvItemRj.visibility = View.VISIBLE
            }

            //如果不是properties里面设置的一定范围内的就显示，如果是就禁用此事件
            if (mDate.type == 1) {
                //根据日期设置Tag
                mItemView.tag = mDate.solar[2]
                //限制开始时间
                if (mAttrsBean!!.disableStartDate != null) {
                    // A current-month day earlier than disableStartDate (compared in millis) gets
                    // the lunar colour and tag -1. It is added without a click listener, so it can
                    // never be chosen.
                    val startDate = QBWNLCalendarUtil.dateToMillis(mAttrsBean!!.disableStartDate!!)
                    val current = QBWNLCalendarUtil.dateToMillis(mDate.solar)
                    if (startDate > current) {
                        mTvItemDay.setTextColor(mAttrsBean!!.colorLunar)
                        //小于开始时间设为-1
                        mItemView.tag = -1
                        addView(mItemView, i)
                        continue
                    }
                }
                //限制结束时间
                if (mAttrsBean!!.disableEndDate != null) {
                    // Days later than disableEndDate are disabled the same way and also skip the
                    // initial selection and the listener.
                    val endDate = QBWNLCalendarUtil.dateToMillis(mAttrsBean!!.disableEndDate!!)
                    val current = QBWNLCalendarUtil.dateToMillis(mDate.solar)
                    if (endDate < current) {
                        mTvItemDay.setTextColor(mAttrsBean!!.colorLunar)
                        //大于结束时间设为-1
                        mItemView.tag = -1
                        addView(mItemView, i)
                        continue
                    }
                }
            }

            /*****************************************  判断初始化日历， 2选1   */
            if (mAttrsBean!!.chooseType == 0) {
                /**  单选  */
                if (mAttrsBean!!.singleDate != null && !hasInitSingleChoose && mDate.type == 1) {
                    // Only the first cell whose year, month and day all match singleDate is
                    // highlighted. hasInitSingleChoose stops any later match, and the cell becomes
                    // lastClickedView.
                    if ((mAttrsBean!!.singleDate!!)[0] == mDate.solar[0] && (mAttrsBean!!.singleDate!!)[1] == mDate.solar[1] &&
                        (mAttrsBean!!.singleDate!!)[2] == mDate.solar[2]
                    ) {
                        lastClickedView = mItemView
                        val year = (mAttrsBean!!.singleDate!!)[0]
                        val month = (mAttrsBean!!.singleDate!!)[1]
                        val nowDay = (mAttrsBean!!.singleDate!!)[2]
                        setDayColor(mItemView, COLOR_SET, year, month, nowDay)
                        hasInitSingleChoose = true
                    }
                }
            }

            mItemView.setOnClickListener {
                val realCurrDay = mDate.solar[2]
                // The direct parent must be an RJCalendarView, or this cast throws on the first
                // click.
                val rjCalendarView = parent as RJCalendarView
                val mCallBack = rjCalendarView.singleChooseListener
                //当前月
                if (mDate.type == 1) {
                    val time: Date? = DateUtils.getTime(mDate.solar[0], mDate.solar[1], mDate.solar[2])
                    // Days after the current time only show a toast. They get no highlight, no
                    // change to lastClickedView and no callback.
                    if (time != null && (time.time > DateUtils.getCurrentTime().time)) {
                        // 设置不可点击
                        Toast.makeText(ShuMyApplication.CONTEXT, "大于当前时间不可点击", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }

                    if (mAttrsBean!!.chooseType == 0) {
                        // The order is: tell the parent the day, clear the old highlight,
                        // highlight this cell, remember it, then run the callback.
                        rjCalendarView.setLastClickDay(realCurrDay)
                        if (lastClickedView != null) {
                            setDayColor(
                                lastClickedView!!,
                                COLOR_RESET,
                                mDate.solar[0],
                                mDate.solar[1],
                                mDate.solar[2]
                            )
                        }
                        setDayColor(it, COLOR_SET, mDate.solar[0], mDate.solar[1], mDate.solar[2])
                        // The marker TextView is also kept so a later refresh can show or hide
                        // this day's diary marker.
                        lastClickedView = it

                        //添加日记
                        tvRj = lastClickedView!!.findViewById<TextView>(R.id.day_item_tv_rj)

                        //此时单选状态，执行点击事件监听器回调
                        mCallBack?.onSingleChoose(it, mDate)
                    }
                }
                //上个月
                else if (mDate.type == 0) {
                    //切换月时是否选中点击的日期
                    if (mAttrsBean!!.isSwitchChoose) {
                        // When isSwitchChoose is set, the clicked day number is passed to the
                        // parent first. The view then switches to the previous month, and the
                        // callback still gets this cell's DateBean.
                        rjCalendarView.setLastClickDay(realCurrDay)
                    }
                    rjCalendarView.lastMonth() //上一个月

                    //回调
                    mCallBack?.onSingleChoose(it, mDate)
                }
                //下个月
                else if (mDate.type == 2) {
                    //切换月时是否选中点击的日期
                    if (mAttrsBean!!.isSwitchChoose) {
                        rjCalendarView.setLastClickDay(realCurrDay)
                    }
                    // Same as the leading case, but this switches the parent to the next month.
                    rjCalendarView.nextMonth() //下一个月

                    //回调
                    mCallBack?.onSingleChoose(it, mDate)
                }
            }
            // Each view is added at index i so its child index matches its place in dates, which
            // onLayout turns into row and column.
            addView(mItemView, i)
        }
        // The cell set may have changed between 35 and 42 children, so a new measure and layout
        // pass is requested.
        requestLayout()
    }
}
