// Stand-in for com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager (not served here): a
// horizontally paged grid. Each page holds rows x columns items, filled row by row; pages sit side
// by side, a drag or fling settles on a whole page, and a PagerChangedListener hears the page count
// and the selected page.
package com.shencoder.pagergridlayoutmanager

import android.graphics.Rect
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Pages only horizontally; the library class also takes an orientation and can page vertically.
 */
open class PagerGridLayoutManager(rows: Int, columns: Int) : RecyclerView.LayoutManager() {

    /** Told when the number of pages changes and when another page is selected. */
    interface PagerChangedListener {
        fun onPagerCountChanged(pagerCount: Int)

        /** [prePagerIndex] is -1 before the first page is selected. */
        fun onPagerIndexSelected(prePagerIndex: Int, currentPagerIndex: Int)
    }

    /** Rows per page; a change keeps the first item of the current page in view. */
    var rows: Int = max(1, rows)
        set(value) {
            val newRows = max(1, value)
            if (newRows == field) return
            val firstItem = max(0, currentPagerIndex) * perPage
            field = newRows
            pendingPage = firstItem / perPage
            requestLayout()
        }
    val columns: Int = max(1, columns)

    /** When true, a horizontal drag on the grid keeps scrolling parents from taking the touch. */
    var isHandlingSlidingConflictsEnabled = false

    /** Longest duration in ms of the scroll that settles on a page (at least 1). */
    var maxScrollOnFlingDuration = 200
        set(value) {
            field = max(1, value)
        }

    private var pagerChangedListener: PagerChangedListener? = null

    /** Number of pages for the current item count. */
    var pagerCount = 0
        private set

    /** Index of the selected page, -1 while there is none. */
    var currentPagerIndex = -1
        private set

    private var offsetX = 0
    private var pendingPage = -1
    private var lastDispatchedCount = -1
    private var lastPageWidth = 0
    private var recyclerView: RecyclerView? = null
    private val decorRect = Rect()

    private val pageWidth get() = width - paddingLeft - paddingRight
    private val pageHeight get() = height - paddingTop - paddingBottom
    private val perPage get() = rows * columns
    private val maxOffset get() = max(0, (pagerCount - 1) * pageWidth)

    private val flingListener = object : RecyclerView.OnFlingListener() {
        override fun onFling(velocityX: Int, velocityY: Int): Boolean {
            val rv = recyclerView ?: return false
            if (pageWidth <= 0 || abs(velocityX) < rv.minFlingVelocity) return false
            val page = offsetX / pageWidth
            smoothScrollToPagerIndex(if (velocityX > 0) page + 1 else page)
            return true
        }
    }

    private val touchListener = object : RecyclerView.SimpleOnItemTouchListener() {
        private var downX = 0f
        private var downY = 0f

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            if (!isHandlingSlidingConflictsEnabled) return false
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = e.x
                    downY = e.y
                    rv.parent?.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = e.x - downX
                    val horizontal = abs(dx) > abs(e.y - downY)
                    rv.parent?.requestDisallowInterceptTouchEvent(
                        horizontal && rv.canScrollHorizontally(if (dx < 0) 1 else -1)
                    )
                }
            }
            return false
        }
    }

    /** Page listener. */
    fun setPagerChangedListener(listener: PagerChangedListener?) {
        pagerChangedListener = listener
    }

    fun scrollToPagerIndex(index: Int) {
        pendingPage = max(0, index)
        requestLayout()
    }

    fun smoothScrollToPagerIndex(index: Int) {
        val rv = recyclerView
        if (rv == null || pageWidth <= 0) {
            scrollToPagerIndex(index)
            return
        }
        val target = index.coerceIn(0, max(0, pagerCount - 1)) * pageWidth
        if (target == offsetX) {
            dispatchPageState()
        } else {
            rv.smoothScrollBy(target - offsetX, 0, null, maxScrollOnFlingDuration)
        }
    }

    override fun scrollToPosition(position: Int) = scrollToPagerIndex(position / perPage)

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) =
        smoothScrollToPagerIndex(position / perPage)

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT
    )

    override fun canScrollHorizontally() = true

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
        view.onFlingListener = flingListener
        view.addOnItemTouchListener(touchListener)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        if (view.onFlingListener === flingListener) view.onFlingListener = null
        view.removeOnItemTouchListener(touchListener)
        recyclerView = null
    }

    /** With a height that is not fixed, the grid is as tall as [rows] times the first item. */
    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY || state.itemCount == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec)
            return
        }
        val widthSize = chooseSize(widthSpec, paddingLeft + paddingRight, minimumWidth)
        val child = recycler.getViewForPosition(0)
        measureItem(child, (widthSize - paddingLeft - paddingRight) / columns, -1)
        val itemHeight = child.measuredHeight + decorRect.top + decorRect.bottom +
            (child.layoutParams as RecyclerView.LayoutParams).let { it.topMargin + it.bottomMargin }
        recycler.recycleView(child)
        setMeasuredDimension(widthSize, chooseSize(heightSpec, itemHeight * rows + paddingTop + paddingBottom, minimumHeight))
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (state.itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            pagerCount = 0
            offsetX = 0
            return
        }
        if (state.isPreLayout) return
        pagerCount = (state.itemCount + perPage - 1) / perPage
        val pw = pageWidth
        if (pendingPage >= 0) {
            offsetX = pendingPage * pw
            pendingPage = -1
        } else if (lastPageWidth > 0 && lastPageWidth != pw) {
            offsetX = (offsetX.toFloat() / lastPageWidth).roundToInt() * pw
        }
        lastPageWidth = pw
        offsetX = offsetX.coerceIn(0, maxOffset)
        fill(recycler, state.itemCount)
    }

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        dispatchPageState()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (state.itemCount == 0 || pageWidth <= 0) return 0
        val newOffset = (offsetX + dx).coerceIn(0, maxOffset)
        val consumed = newOffset - offsetX
        offsetX = newOffset
        fill(recycler, state.itemCount)
        for (holder in recycler.scrapList.toList()) recycler.recycleView(holder.itemView)
        return consumed
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state != RecyclerView.SCROLL_STATE_IDLE || pageWidth <= 0) return
        if (offsetX % pageWidth != 0) {
            smoothScrollToPagerIndex((offsetX.toFloat() / pageWidth).roundToInt())
        } else {
            dispatchPageState()
        }
    }

    override fun computeHorizontalScrollOffset(state: RecyclerView.State) = offsetX

    override fun computeHorizontalScrollRange(state: RecyclerView.State) = pagerCount * pageWidth

    override fun computeHorizontalScrollExtent(state: RecyclerView.State) = pageWidth

    /** Lays out the items of every page that is at least partly in view. */
    private fun fill(recycler: RecyclerView.Recycler, itemCount: Int) {
        detachAndScrapAttachedViews(recycler)
        val pw = pageWidth
        if (pw <= 0 || pageHeight <= 0) return
        val itemWidth = pw / columns
        val itemHeight = pageHeight / rows
        val firstPage = offsetX / pw
        val lastPage = minOf(pagerCount - 1, (offsetX + pw - 1) / pw)
        for (page in firstPage..lastPage) {
            for (i in 0 until perPage) {
                val position = page * perPage + i
                if (position >= itemCount) break
                val left = paddingLeft + page * pw + (i % columns) * itemWidth - offsetX
                val top = paddingTop + (i / columns) * itemHeight
                val child = recycler.getViewForPosition(position)
                addView(child)
                measureItem(child, itemWidth, itemHeight)
                layoutDecoratedWithMargins(child, left, top, left + itemWidth, top + itemHeight)
            }
        }
    }

    /** Measures [child] to fill a cell of the given size; a negative height leaves the height free. */
    private fun measureItem(child: View, cellWidth: Int, cellHeight: Int) {
        calculateItemDecorationsForChild(child, decorRect)
        val lp = child.layoutParams as RecyclerView.LayoutParams
        val widthSpec = View.MeasureSpec.makeMeasureSpec(
            max(0, cellWidth - decorRect.left - decorRect.right - lp.leftMargin - lp.rightMargin),
            View.MeasureSpec.EXACTLY
        )
        val heightSpec = if (cellHeight < 0) {
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        } else {
            View.MeasureSpec.makeMeasureSpec(
                max(0, cellHeight - decorRect.top - decorRect.bottom - lp.topMargin - lp.bottomMargin),
                View.MeasureSpec.EXACTLY
            )
        }
        child.measure(widthSpec, heightSpec)
    }

    /** Tells the listener about a new page count and, once settled on a page, a new selected page. */
    private fun dispatchPageState() {
        val count = pagerCount
        val pw = pageWidth
        val index = if (count == 0 || pw <= 0) -1 else (offsetX / pw).coerceIn(0, count - 1)
        if (count != lastDispatchedCount) {
            lastDispatchedCount = count
            if (DEBUG) Log.d(TAG, "pager count $count")
            pagerChangedListener?.onPagerCountChanged(count)
        }
        if (index != currentPagerIndex) {
            val previous = currentPagerIndex
            currentPagerIndex = index
            if (DEBUG) Log.d(TAG, "pager index $previous -> $index")
            pagerChangedListener?.onPagerIndexSelected(previous, index)
        }
    }

    companion object {
        private const val TAG = "PagerGridLayoutManager"

        private var DEBUG = false

        /** Debug logging of page changes. */
        @JvmStatic
        fun setDebug(debug: Boolean) {
            DEBUG = debug
        }
    }
}
