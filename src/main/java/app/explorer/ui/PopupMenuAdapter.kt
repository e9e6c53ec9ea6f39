/*
 * Supplies the two text rows of a popup list, building a TextView only when no recycled one is
 * passed in. Positions match PopupItemClickListener's handling, so reordering ITEMS changes what a
 * tap does.
 */
package app.explorer.ui

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.qmuiteam.qmui.skin.QMUISkinHelper
import com.welveno.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity
import com.welveno.yysecretbrowser.R

/** Rows of the edit bar's popup menu: 0 "全选", 1 "详情". */
class PopupMenuAdapter(private val activity: BaseExplorerEditableActivity) : BaseAdapter() {

    override fun getCount() = ITEMS.size

    override fun getItem(position: Int) = ITEMS[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val density = activity.resources.displayMetrics.density
        // A recycled row keeps its styling. A new row gets 16 by 12 dp padding scaled by density,
        // so at density 3 that is 48 by 36 pixels.
        val row = convertView as? TextView ?: TextView(activity).apply {
            setPadding((16 * density).toInt(), (12 * density).toInt(), (16 * density).toInt(), (12 * density).toInt())
            textSize = 15f
            setTextColor(ContextCompat.getColor(activity, R.color.primaryText))
            QMUISkinHelper.setSkinValue(this, "textColor:app_skin_primary_text_color")
        }
        row.text = ITEMS[position]
        return row
    }

    companion object {
        val ITEMS = listOf("全选", "详情")
    }
}
