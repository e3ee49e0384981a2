// Stand-in for the WheelView of the "com.contrarywind" wheel picker library, which no package
// registry here serves. A small working replacement written from the app's callers (adapter,
// currentItem, setGravity, setCyclic); not the library.
package com.contrarywind.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.OverScroller
import com.contrarywind.adapter.WheelAdapter
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A vertical wheel that shows the adapter's items around currentItem, the current one in the middle
 * between two lines. Dragging moves the items and a fling runs on; the wheel then settles on the
 * item nearest the middle. A cyclic wheel wraps from the last item to the first.
 */
class WheelView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var adapter: WheelAdapter<*>? = null
        set(value) {
            field = value
            currentItem = current
        }

    var currentItem: Int
        get() = current
        set(value) {
            stopScroll()
            offset = 0f
            current = normalize(value)
            invalidate()
        }

    private var current = 0
    private var cyclic = false
    private var gravity = Gravity.CENTER

    // how far the items have moved up past currentItem, in pixels, within half an item either way
    private var offset = 0f

    private val itemHeight = dp(44f)
    private val visibleItems = 5
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val linePaint = Paint().apply { color = Color.parseColor("#DDDDDD"); strokeWidth = dp(1f) }
    private val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20f, resources.displayMetrics)

    private val scroller = OverScroller(context)
    private var scrollerY = 0
    private var flinging = false
    private var velocityTracker: VelocityTracker? = null
    private var lastY = 0f
    private val minFling = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    private val maxFling = ViewConfiguration.get(context).scaledMaximumFlingVelocity

    private val scrollStep = object : Runnable {
        override fun run() {
            if (scroller.computeScrollOffset()) {
                scrollBy((scroller.currY - scrollerY).toFloat())
                scrollerY = scroller.currY
            }
            if (!scroller.isFinished) {
                postOnAnimation(this)
            } else if (flinging) {
                flinging = false
                settle()
            } else {
                offset = 0f
                invalidate()
            }
        }
    }

    fun setGravity(gravity: Int) {
        this.gravity = gravity
        invalidate()
    }

    fun setCyclic(cyclic: Boolean) {
        this.cyclic = cyclic
        invalidate()
    }

    private fun count() = adapter?.getItemsCount() ?: 0

    private fun normalize(index: Int): Int {
        val count = count()
        return when {
            count == 0 -> 0
            cyclic -> ((index % count) + count) % count
            else -> index.coerceIn(0, count - 1)
        }
    }

    /**
     * Moves the items up by distance pixels (down when negative); currentItem follows the item
     * nearest the middle. A wheel that is not cyclic stops at its first and last items.
     */
    private fun scrollBy(distance: Float) {
        val count = count()
        if (count == 0) {
            return
        }
        offset += distance
        while (offset >= itemHeight / 2 && (cyclic || current < count - 1)) {
            current = normalize(current + 1)
            offset -= itemHeight
        }
        while (offset < -itemHeight / 2 && (cyclic || current > 0)) {
            current = normalize(current - 1)
            offset += itemHeight
        }
        if (!cyclic) {
            if (current == count - 1 && offset > 0) offset = 0f
            if (current == 0 && offset < 0) offset = 0f
        }
        invalidate()
    }

    /**
     * When the wheel settles, nothing is notified: this stub has no OnItemSelectedListener, while
     * the library's WheelView reports the selected item to one.
     */
    private fun settle() {
        scrollerY = 0
        scroller.startScroll(0, 0, 0, (-offset).roundToInt(), 200)
        postOnAnimation(scrollStep)
    }

    private fun stopScroll() {
        removeCallbacks(scrollStep)
        scroller.forceFinished(true)
        flinging = false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (count() == 0) {
            return false
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker!!.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                stopScroll()
                parent?.requestDisallowInterceptTouchEvent(true)
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                scrollBy(lastY - event.y)
                lastY = event.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                velocityTracker!!.computeCurrentVelocity(1000, maxFling.toFloat())
                val velocity = velocityTracker!!.yVelocity.toInt()
                velocityTracker!!.recycle()
                velocityTracker = null
                if (event.actionMasked == MotionEvent.ACTION_UP && abs(velocity) > minFling) {
                    scrollerY = 0
                    flinging = true
                    scroller.fling(0, 0, 0, -velocity, 0, 0, Int.MIN_VALUE / 2, Int.MAX_VALUE / 2)
                    postOnAnimation(scrollStep)
                } else {
                    settle()
                }
            }
        }
        return true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopScroll()
        offset = 0f
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = dp(80f).toInt() + paddingLeft + paddingRight
        val height = (itemHeight * visibleItems).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val adapter = adapter ?: return
        val count = adapter.getItemsCount()
        val centerY = (paddingTop + height - paddingBottom) / 2f
        canvas.drawLine(0f, centerY - itemHeight / 2, width.toFloat(), centerY - itemHeight / 2, linePaint)
        canvas.drawLine(0f, centerY + itemHeight / 2, width.toFloat(), centerY + itemHeight / 2, linePaint)

        val x: Float
        when (Gravity.getAbsoluteGravity(gravity, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.LEFT -> {
                paint.textAlign = Paint.Align.LEFT
                x = paddingLeft.toFloat()
            }
            Gravity.RIGHT -> {
                paint.textAlign = Paint.Align.RIGHT
                x = (width - paddingRight).toFloat()
            }
            else -> {
                paint.textAlign = Paint.Align.CENTER
                x = (paddingLeft + width - paddingRight) / 2f
            }
        }
        val half = visibleItems / 2 + 1
        for (i in -half..half) {
            val index = current + i
            if (!cyclic && (index < 0 || index >= count)) {
                continue
            }
            val y = centerY + i * itemHeight - offset
            val distance = abs(y - centerY) / itemHeight
            paint.textSize = if (distance < 0.5f) textSize else textSize * 0.85f
            paint.color = if (distance < 0.5f) Color.parseColor("#333333") else Color.parseColor("#AAAAAA")
            val text = adapter.getItem(normalize(index)).toString()
            canvas.drawText(text, x, y - (paint.descent() + paint.ascent()) / 2, paint)
        }
    }

    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
