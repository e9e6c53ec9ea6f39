package dialogs

import android.view.View
import android.widget.CompoundButton
import app.dialog.OnMenuItemCheckedListener
import app.dialog.MenuItem
import com.google.android.material.tabs.TabLayout
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager
import com.welveno.android.rocketbrowser.dialog.MenuAdapter
import com.welveno.android.rocketbrowser.dialog.MenuBottomSheet

/** The menu sheet's header actions (BrowserActivity). */
interface MenuActionListener {
    /** [index]: 0 avatar, 1 user name, 2 share, 3 settings. The sheet is already dismissed. */
    fun onMenuHeaderClick(sheet: MenuBottomSheet, index: Int)
}

/** Marker for the builder's toggle listener, which the sheet only stores. */
interface ViewExtensions

/** Avatar (0), name (1), share (2) or settings (3) of the menu header: closes the sheet and tells its listener. */
class MenuClickListener(private val sheet: MenuBottomSheet, private val index: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        // The sheet is dismissed before the listener runs, so the listener can open another screen
        // or dialog without the sheet on top.
        sheet.dismiss()
        sheet.listener?.onMenuHeaderClick(sheet, index)
    }
}

/** Keeps the tab row in step with the grid: one tab per page, the current page's tab selected. */
class MenuPageListener(private val sheet: MenuBottomSheet, @Suppress("unused") private val builder: MenuBottomSheetBuilder) :
    PagerGridLayoutManager.PagerChangedListener {

    override fun onPagerCountChanged(pagerCount: Int) {
        val tabs = sheet.binding.tabLayout
        // Tabs are only added or removed at the end, and added unselected. With 3 tabs and
        // pagerCount 1, tabs 2 then 1 are removed.
        while (tabs.tabCount < pagerCount) tabs.addTab(tabs.newTab(), false)
        while (tabs.tabCount > pagerCount) tabs.removeTabAt(tabs.tabCount - 1)
    }

    override fun onPagerIndexSelected(prePagerIndex: Int, currentPagerIndex: Int) {
        val tab = sheet.binding.tabLayout.getTabAt(currentPagerIndex)
        // The guard stops a reselect from calling MenuTabListener, which would scroll to the page
        // already shown.
        if (tab != null && !tab.isSelected) tab.select()
    }
}

/** A tapped tab scrolls the grid to its page. */
class MenuTabListener(private val sheet: MenuBottomSheet) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Skips the scroll when the grid is already on that page. This ends the loop: page change,
        // tab select, scroll.
        if (sheet.layoutManager.currentPagerIndex != tab.position) sheet.layoutManager.smoothScrollToPagerIndex(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}

/** A toggle cell flipped by the user goes to the sheet's host. */
class MenuToggleListener(
    private val host: OnMenuItemCheckedListener?,
    private val sheet: MenuBottomSheet,
    private val item: MenuItem,
    @Suppress("unused") private val holder: MenuAdapter.MenuItemToggleViewHolder,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // onCheckedChanged also fires for setChecked calls while this listener is attached. With a
        // null host, the flip only changes the switch.
        host?.onMenuItemChecked(sheet, item, isChecked)
    }
}
