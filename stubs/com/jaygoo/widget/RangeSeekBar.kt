// Stand-in for com.jaygoo.widget.RangeSeekBar (jaygoo RangeSeekBar library, not served here): a
// working single-thumb horizontal slider with min/max/steps (layout attrs rsb_min, rsb_max,
// rsb_steps), setProgress, touch dragging and an OnRangeChangedListener; its colours and thumb can
// be changed at run time (SkinRangeSeekBar does so per skin).
package com.jaygoo.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.welveno.yysecretbrowser.R
import kotlin.math.roundToInt

open class RangeSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    var minProgress = 0f
        private set
    var maxProgress = 100f
        private set
    /** Number of equal steps between min and max the value snaps to; 0 means continuous. */
    var steps = 0
        private set

    /** The (only) thumb. */
    val leftSeekBar = SeekBar(this)

    private var listener: OnRangeChangedListener? = null
    private var progressDefaultColor = Color.parseColor("#D7D7D7")
    private var progressColor = Color.parseColor("#4BD962")
    private var stepsColor = Color.parseColor("#9A9A9A")
    private var tickMarkTextColor = Color.GRAY
    private var tickMarkInRangeTextColor = Color.GRAY
    private val density = resources.displayMetrics.density
    private val thumbSize = 26 * density
    private val trackHeight = 2 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar)
        minProgress = a.getFloat(R.styleable.RangeSeekBar_rsb_min, 0f)
        maxProgress = a.getFloat(R.styleable.RangeSeekBar_rsb_max, 100f)
        steps = a.getInt(R.styleable.RangeSeekBar_rsb_steps, 0)
        a.recycle()
        leftSeekBar.progress = minProgress
    }

    fun setRange(min: Float, max: Float) {
        minProgress = min
        maxProgress = max
        leftSeekBar.progress = leftSeekBar.progress.coerceIn(min, max)
        invalidate()
    }

    fun setOnRangeChangedListener(listener: OnRangeChangedListener?) {
        this.listener = listener
    }

    /** Moves the thumb to [value] (kept within range, snapped to a step) and tells the listener. */
    fun setProgress(value: Float) = update(value, false)

    /** [defaultColor] for the track, [color] for the part up to the thumb. */
    fun setProgressColor(defaultColor: Int, color: Int) {
        progressDefaultColor = defaultColor
        progressColor = color
        invalidate()
    }

    fun setStepsColor(color: Int) {
        stepsColor = color
        invalidate()
    }

    /**
     * Tick-mark text colours are only stored and cause a redraw; onDraw here draws no tick-mark
     * text, whereas the library draws its tick-mark labels in these colours when labels are set.
     */
    fun setTickMarkTextColor(color: Int) {
        tickMarkTextColor = color
        invalidate()
    }

    fun setTickMarkInRangeTextColor(color: Int) {
        tickMarkInRangeTextColor = color
        invalidate()
    }

    private fun update(value: Float, fromUser: Boolean) {
        var v = value.coerceIn(minProgress, maxProgress)
        if (steps > 0 && maxProgress > minProgress) {
            val step = (maxProgress - minProgress) / steps
            v = minProgress + ((v - minProgress) / step).roundToInt() * step
        }
        leftSeekBar.progress = v
        invalidate()
        listener?.onRangeChanged(this, v, maxProgress, fromUser)
    }

    private val trackStart get() = paddingLeft + thumbSize / 2
    private val trackEnd get() = width - paddingRight - thumbSize / 2

    private fun xOf(value: Float): Float {
        val span = maxProgress - minProgress
        val fraction = if (span > 0) (value - minProgress) / span else 0f
        return trackStart + fraction * (trackEnd - trackStart)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wanted = (thumbSize + paddingTop + paddingBottom).roundToInt()
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(wanted, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val thumbX = xOf(leftSeekBar.progress)
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = trackHeight
        paint.style = Paint.Style.STROKE
        paint.color = progressDefaultColor
        canvas.drawLine(trackStart, cy, trackEnd, cy, paint)
        paint.color = progressColor
        canvas.drawLine(trackStart, cy, thumbX, cy, paint)
        if (steps > 0) {
            paint.style = Paint.Style.FILL
            paint.color = stepsColor
            for (i in 0..steps) {
                canvas.drawCircle(xOf(minProgress + i * (maxProgress - minProgress) / steps), cy, trackHeight * 1.5f, paint)
            }
        }
        val half = thumbSize / 2
        val thumb = leftSeekBar.thumbDrawable
        if (thumb != null) {
            thumb.setBounds((thumbX - half).toInt(), (cy - half).toInt(), (thumbX + half).toInt(), (cy + half).toInt())
            thumb.draw(canvas)
        } else {
            paint.style = Paint.Style.FILL
            paint.color = Color.WHITE
            canvas.drawCircle(thumbX, cy, half - density, paint)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = density
            paint.color = progressDefaultColor
            canvas.drawCircle(thumbX, cy, half - density, paint)
        }
    }

    private fun valueAt(x: Float): Float {
        val span = trackEnd - trackStart
        val fraction = if (span > 0) ((x - trackStart) / span).coerceIn(0f, 1f) else 0f
        return minProgress + fraction * (maxProgress - minProgress)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onStartTrackingTouch(this, true)
                update(valueAt(event.x), true)
            }
            MotionEvent.ACTION_MOVE -> update(valueAt(event.x), true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                if (event.actionMasked == MotionEvent.ACTION_UP) update(valueAt(event.x), true)
                listener?.onStopTrackingTouch(this, true)
            }
            else -> return false
        }
        return true
    }
}
