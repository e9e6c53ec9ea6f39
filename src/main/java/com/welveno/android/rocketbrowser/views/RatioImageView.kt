/*
 * Measures like a normal image view, then replaces the height with width × ratioHeight /
 * ratioWidth. This happens only once both ratio parts are positive; until then the default size
 * stands.
 */
package com.welveno.android.rocketbrowser.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image view whose height follows its width at the ratio set by [setRadio] (width : height). */
class RatioImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private var ratioWidth = 0
    private var ratioHeight = 0

    fun setRadio(width: Int, height: Int) {
        // An unchanged ratio returns early, which skips a needless relayout.
        if (width == ratioWidth && height == ratioHeight) return
        ratioWidth = width
        ratioHeight = height
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Integer math truncates: a width of 1080 at 16:9 gives 1080 × 9 / 16 = 607.
        if (ratioWidth > 0 && ratioHeight > 0) setMeasuredDimension(measuredWidth, measuredWidth * ratioHeight / ratioWidth)
    }
}
