// Stand-in for com.mig35.carousellayoutmanager.CarouselLayoutManager (not served here): a horizontal
// carousel. Items sit in a row; the one at the centre is full size and the others shrink and fade
// with their distance from it.
package com.mig35.carousellayoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 * Always horizontal, unlike the library class, whose constructor takes an orientation.
 */
class CarouselLayoutManager : LinearLayoutManager(null as Context?, HORIZONTAL, false) {

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        scaleChildren()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        scaleChildren()
        return scrolled
    }

    /** Views leave with their normal size, so another layout manager can reuse them. */
    override fun removeAndRecycleAllViews(recycler: RecyclerView.Recycler) {
        for (i in 0 until childCount) {
            getChildAt(i)?.apply {
                scaleX = 1f
                scaleY = 1f
                alpha = 1f
            }
        }
        super.removeAndRecycleAllViews(recycler)
    }

    private fun scaleChildren() {
        val center = width / 2f
        if (center <= 0f) return
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            val distance = min(1f, abs(childCenter - center) / center)
            val scale = 1f - 0.2f * distance
            child.scaleX = scale
            child.scaleY = scale
            child.alpha = 1f - 0.4f * distance
        }
    }
}
