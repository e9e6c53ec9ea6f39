/*
 * Adapts a PagerGridLayoutManager to the dots indicator's Pager contract. The dot count follows
 * the grid's page count, and selecting a dot scrolls the grid to that page. A null manager reads
 * as zero pages at index 0, and a null dots view skips refreshes.
 */
package indicator

import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.OnPageChangeListenerHelper

/** Drives a dots indicator from the pages of a pager grid (no grid: no pages). */
class PagerGridDotsPager(private val manager: PagerGridLayoutManager?, private val dots: BaseDotsIndicator?) :
    BaseDotsIndicator.Pager {
    override val isNotEmpty get() = count > 0
    /**
     * A negative page index, such as -1 before any page is laid out, is clamped to 0.
     */
    override val currentItem get() = manager?.currentPagerIndex?.coerceAtLeast(0) ?: 0
    override val isEmpty get() = count == 0
    override val count get() = manager?.pagerCount ?: 0

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        if (smoothScroll) manager?.smoothScrollToPagerIndex(item) else manager?.scrollToPagerIndex(item)
    }

    override fun removeOnPageChangeListener() {
        manager?.setPagerChangedListener(null)
    }

    override fun addOnPageChangeListener(onPageChangeListenerHelper: OnPageChangeListenerHelper) {
        manager?.setPagerChangedListener(object : PagerGridLayoutManager.PagerChangedListener {
            override fun onPagerCountChanged(pagerCount: Int) {
                dots?.refreshDots()
            }

            override fun onPagerIndexSelected(prePagerIndex: Int, currentPagerIndex: Int) {
                // Reports the new page as fully settled (offset 0), so the indicator jumps
                // straight to it. Negative indexes are ignored.
                if (currentPagerIndex >= 0) onPageChangeListenerHelper.onPageScrolled(currentPagerIndex, 0f)
            }
        })
    }
}
