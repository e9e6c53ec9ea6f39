@file:JvmName("ViewExtensions")

package extensions

import android.view.View
import androidx.core.view.isVisible
import app.click.DebouncedClickListener
import com.qmuiteam.qmui.util.QMUIDisplayHelper

/**
 * The debounced click (QMUI's throttled `View.onClick(wait = 200)`): [block] runs for a click unless this view
 * accepted one less than 200 ms before. Java calls it as `ViewExtensions.setOnClick(view, block)`.
 */
fun View.setOnClick(block: (View) -> Unit) =
    setOnClickListener(DebouncedClickListener(200L, block))

/** VISIBLE or GONE (androidx.core `isVisible`). */
fun View.setVisible(visible: Boolean) {
    // False gives GONE, not INVISIBLE, so the view also gives up its layout space; true gives
    // VISIBLE.
    isVisible = visible
}

/** dp to px with the system display metrics (QMUIDisplayHelper.dpToPx). */
fun dp2px(dp: Int): Int = QMUIDisplayHelper.dpToPx(dp)
