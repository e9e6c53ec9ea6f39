/*
 * Declares a marker interface and an adapter that feeds hot-search keywords to an adapter view,
 * one text row per item. The adapter reuses a recycled TextView or builds a skinned one, shows the
 * item's keyword (its query, or its title when there is none) and sends taps to the browser
 * fragment.
 */
package hotsearch

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.qmuiteam.qmui.skin.QMUISkinHelper
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.welveno.yysecretbrowser.R
import entity.HotSearchItem

/** Marks the receiver of the recent-history list (the browser tab). */
interface HistoryListItem

/** One hot-search source in a marquee (AdapterViewFlipper): one keyword a row; a tap searches it. */
class HotSearchMarqueeAdapter(private val fragment: BrowserFragment) : BaseAdapter() {
    var items: List<HotSearchItem> = emptyList()
        set(value) {
            // Only assigning a new list refreshes the view, because the setter is the only place
            // that calls notifyDataSetChanged.
            field = value
            notifyDataSetChanged()
        }

    override fun getCount() = items.size
    override fun getItem(position: Int) = items[position]
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The cast assumes that every recycled view is a TextView built by this method.
        val view = convertView as TextView? ?: TextView(parent.context).apply {
            gravity = Gravity.CENTER_VERTICAL
            maxLines = 1
            setTextColor(ContextCompat.getColor(context, R.color.primaryText))
            QMUISkinHelper.setSkinValue(this, "textColor:app_skin_primary_text_color")
        }
        val item = items[position]
        view.text = item.keyword
        // The listener is set again on each bind, so a reused row searches its current item and
        // not the one it was first built for.
        view.setOnClickListener { fragment.onHotItemClicked(item) }
        return view
    }
}
