package dialogs

import android.content.Context
import app.dialog.OnMenuItemCheckedListener
import app.dialog.MenuItem

/**
 * What the menu sheet is built from: a paged grid of [rowCount] x [columnCount] cells
 * holding [items], the header listener [listener], the cell host [itemListener] and the corner radius [sheetOption].
 */
class MenuBottomSheetBuilder(@JvmField val context: Context) {
    /**
     * The default page is 5 columns by 2 rows, which is 10 cells. Further items spill onto later
     * pages.
     */
    @JvmField var columnCount = 5
    @JvmField var rowCount = 2
    @JvmField var clickHandler: ViewExtensions? = null
    @JvmField var listener: MenuActionListener? = null
    @JvmField var itemListener: OnMenuItemCheckedListener? = null
    @JvmField val items: MutableList<MenuItem> = ArrayList()
    /**
     * 16dp in pixels, truncated. At density 2.75 this is 16 * 2.75 = 44.
     */
    @JvmField var sheetOption: Int = (16 * context.resources.displayMetrics.density).toInt()
    @JvmField var skinId = 0
    @JvmField var iconSize = 0

    /**
     * Every setter returns the builder, for chaining.
     */
    fun setListener(listener: OnMenuItemCheckedListener?) = apply { itemListener = listener }

    fun setToggleListener(listener: ViewExtensions?) = apply { clickHandler = listener }

    fun setHeaderListener(listener: MenuActionListener?) = apply { this.listener = listener }

    fun setSkinId(skinId: Int) = apply { this.skinId = skinId }

    fun setSpanCount(columns: Int) = apply { columnCount = columns }

    /** Rows per page of the grid. */
    fun setOrientation(rows: Int) = apply { rowCount = rows }

    fun setIconSize(px: Int) = apply { iconSize = px }

    /**
     * MenuItem takes the icon before the title, the reverse of this method's parameters.
     */
    fun addItem(id: Int, titleRes: Int, iconAttr: Int) = apply { items.add(MenuItem(id, iconAttr, titleRes)) }

    fun addItem(item: MenuItem) = apply { items.add(item) }

    fun addToggle(id: Int, titleRes: Int, iconAttr: Int) = apply { items.add(MenuItem(id, iconAttr, titleRes, toggle = true)) }
}
