// Stand-in for com.jaygoo.widget.OnRangeChangedListener (jaygoo RangeSeekBar library, not served here).
package com.jaygoo.widget

/** Told about value changes of a [RangeSeekBar] and about the user's touches on it. */
interface OnRangeChangedListener {
    /** The value changed; [isFromUser] is false for [RangeSeekBar.setProgress]. */
    fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean)

    fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}

    fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
}
