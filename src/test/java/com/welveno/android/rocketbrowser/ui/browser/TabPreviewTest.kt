/*
 * Robolectric tests for the tab preview overlay. openPreviewOfTwoTabs() loads two mock-server
 * pages into two tabs through search intents, sets their titles by hand, and opens the preview
 * with the tabs button. Tests then press preview buttons and check the outcome through
 * tabViewModel, the tab fragments, the toolbar and the style saved in MMKV. openPreviewOfTwoTabs()
 * must run first because it sets browser and pages. secondTabBackHome() expects the preview to be
 * open when it is called.
 */
package com.welveno.android.rocketbrowser.ui.browser

import android.app.Instrumentation
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mmkv.MMKV
import com.welveno.android.rocketbrowser.AppTesting
import com.welveno.android.rocketbrowser.ui.browser.adapter.TabPreviewAdapter
import com.welveno.yysecretbrowser.R
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class TabPreviewTest : AppTesting() {
    private lateinit var browser: BrowserActivity
    private lateinit var pages: List<String>

    /**
     * Casts every tab to BrowserFragment, so a tab of any other kind would throw here.
     */
    private val tabs get() = browser.tabViewModel.tabs.map { it as BrowserFragment }
    /**
     * Null when no preview fragment holds the container, which is how the tests check that the
     * preview closed.
     */
    private val preview get() = browser.supportFragmentManager.findFragmentById(R.id.full_fragment_container) as TabPreviewFragment?
    private val previewButtons get() = preview!!.requireView()

    /** Two tabs, each showing its own page from the local server, and the tab preview over them. */
    private fun openPreviewOfTwoTabs(): RecyclerView {
        // Each page's title is its own path, such as "/a".
        val server = server { MockResponse().setBody("<title>${it.path}</title>") }
        pages = listOf(server.url("/a").toString(), server.url("/b").toString())
        browser = startBrowser()
        pages.forEachIndexed { i, url ->
            Instrumentation().callActivityOnNewIntent(browser, Intent("RBSearch").putExtra("query", url).putExtra("RBOpenUrlInNewTab", i > 0))
            idle()
            val web = tabs[i].webView!!
            // The titles are set to the last path segment ("a", "b"), and the title assertions
            // depend on them.
            shadowOf(web).webChromeClient.onReceivedTitle(web, url.substringAfterLast('/'))
        }
        return showPreview()
    }

    private fun showPreview(): RecyclerView {
        tap(browser.binding.btnTabs)
        // Waits until the list has one child per tab, so row(i) can find every holder.
        return previewButtons.requireViewById<RecyclerView>(R.id.preview_tab_recycler_view).also { await { it.childCount == tabs.size } }
    }

    /** The second tab goes back from its page to the home page, so the toolbar can go forward. */
    private fun secondTabBackHome() {
        tap(previewButtons.requireViewById(R.id.btn_return))
        // The pushed entry gives the second tab's shadow history a page, so pressing back moves to
        // the home page and leaves forward available.
        shadowOf(tabs[1].webView).pushEntryToHistory(pages[1])
        tap(browser.binding.btnBack)
        assertTrue(browser.binding.btnForward.isEnabled)
    }

    /**
     * Throws if the row at that position is not laid out.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!

    private fun RecyclerView.titles() = List(adapter!!.itemCount) { row(it).itemView.requireViewById<TextView>(R.id.title).text.toString() }

    @Test
    fun previewListsTheTabsInThreeStylesCycledByTheStyleButton() {
        var list = openPreviewOfTwoTabs()
        assertEquals(listOf("a", "b"), list.titles())
        // The tab opened last is the selected one.
        assertTrue(list.row(1).itemView.isSelected)
        assertFalse(list.row(0).itemView.isSelected)
        assertTrue(list.row(1) is TabPreviewAdapter.GridTabItemViewHolder)
        val image = { i: Int -> list.row(i).itemView.requireViewById<ImageView>(R.id.image_preview).drawable }
        // Only the selected tab gets a preview image.
        await { image(1) != null }
        assertNull(image(0))
        // Each pair is the style MMKV must hold after one tap and the holder class both rows must
        // then use. Starting from the grid, taps cycle through styles 2, 0, 1, 2.
        val styles = listOf(2 to TabPreviewAdapter.LinearTabItemViewHolder::class, 0 to TabPreviewAdapter.CarouselTabItemViewHolder::class,
            1 to TabPreviewAdapter.GridTabItemViewHolder::class, 2 to TabPreviewAdapter.LinearTabItemViewHolder::class)
        for ((style, holder) in styles) {
            tap(previewButtons.requireViewById(R.id.btn_switch_style))
            idle(100)
            assertEquals(style, MMKV.defaultMMKV().decodeInt("ItemStyle", -1))
            assertTrue(list.row(0)::class == holder && list.row(1)::class == holder)
            // Only the grid style (1) adds one item decoration; the other styles add none.
            assertEquals(if (style == 1) 1 else 0, list.itemDecorationCount)
        }
        tap(previewButtons.requireViewById(R.id.btn_return))
        assertNull(preview)
        list = showPreview()
        // Reopening uses the saved style 2, which shows that the choice persists.
        assertTrue(list.row(0) is TabPreviewAdapter.LinearTabItemViewHolder)
        assertEquals(listOf("a", "b"), list.titles())
    }

    @Test
    fun tappingATabSwitchesToItsOwnPageAndItsCloseButtonClosesIt() {
        openPreviewOfTwoTabs()
        secondTabBackHome()
        var list = showPreview()
        tap(list.row(0).itemView)
        assertNull(preview)
        assertEquals(0, browser.tabViewModel.selectedIndex)
        assertTrue(tabs[0].isVisible && tabs[1].isHidden)
        // Tab 0 has no forward history, so selecting it disables forward, unlike the state
        // secondTabBackHome() left.
        assertFalse(browser.binding.btnForward.isEnabled)
        assertEquals(pages[0], tabs[0].webView!!.url)
        // Switching tabs keeps each tab's own page.
        assertEquals(pages[1], tabs[1].webView!!.url)
        list = showPreview()
        assertTrue(list.row(0).itemView.isSelected)
        // Closing row 1 removes that tab, and the tabs button then shows a count of "1".
        tap(list.row(1).itemView.requireViewById(R.id.btn_close))
        await { list.adapter!!.itemCount == 1 }
        assertEquals(listOf(pages[0]), tabs.map { it.webView!!.url })
        assertEquals("1", browser.binding.btnTabs.text)
    }

    @Test
    fun privacyBrowseNewTabAndCloseAll() {
        openPreviewOfTwoTabs()
        secondTabBackHome()
        showPreview()
        tap(previewButtons.requireViewById(R.id.btn_privacy_browse))
        // Toggling privacy mode shows one toast when it turns on and another when it turns off.
        assertEquals("已开启无痕浏览", ShadowToast.getTextOfLatestToast())
        assertTrue(browser.browserViewModel.isPrivacyMode())
        tap(previewButtons.requireViewById(R.id.btn_privacy_browse))
        assertEquals("已关闭无痕浏览", ShadowToast.getTextOfLatestToast())
        assertFalse(browser.browserViewModel.isPrivacyMode())
        tap(previewButtons.requireViewById(R.id.btn_new_tab))
        assertNull(preview)
        // The new tab is appended at index 2, selected, and has no web view yet.
        assertEquals(3, tabs.size)
        assertEquals(2, browser.tabViewModel.selectedIndex)
        assertTrue(tabs[2].isVisible && tabs[2].webView == null)
        assertFalse(browser.binding.btnForward.isEnabled)
        // Keeps the old fragments so the test can check that close-all detached them.
        val old = tabs
        showPreview()
        tap(previewButtons.requireViewById(R.id.btn_close_all))
        idle()
        assertNull(preview)
        assertEquals(1, tabs.size)
        assertTrue(tabs[0].isVisible && tabs[0].webView == null)
        // Close-all removes every old tab and leaves one fresh tab whose coordinator layout is
        // GONE.
        assertTrue(old.none { it.isAdded })
        assertEquals(View.GONE, tabs[0].binding.coordinatorLayout.visibility)
    }
}
