// Stand-in for com.jaygoo.widget.SeekBar (jaygoo RangeSeekBar library): the thumb of a RangeSeekBar.
package com.jaygoo.widget

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** One thumb of [owner]: its value and its drawable. */
class SeekBar internal constructor(private val owner: RangeSeekBar) {

    /** Current value, between the owner's min and max progress. */
    var progress: Float = 0f
        internal set

    internal var thumbDrawable: Drawable? = null

    fun setThumbDrawableId(drawableId: Int) {
        thumbDrawable = ContextCompat.getDrawable(owner.context, drawableId)
        owner.invalidate()
    }
}
