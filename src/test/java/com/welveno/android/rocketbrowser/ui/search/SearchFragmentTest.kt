/*
 * Exercises the search page that a browser tab's search bar opens: the input buttons, submitting,
 * history rows read from the search_history table, recommendation rows served by a mock server,
 * the engine sheet, edit mode with its snackbar, and the clipboard row. A submitted search shows
 * up as an activity started on the app; loaded() hands it back to the browser as a new intent so
 * the URL the tab loads can be checked. Every test must call open() first, since it sets the
 * lateinit browser and page.
 */
package com.welveno.android.rocketbrowser.ui.search

import android.app.Instrumentation
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetListItemView
import com.tencent.mmkv.MMKV
import app.engine.SearchEngineStore
import com.welveno.android.repository.db.CacheDatabase
import com.welveno.android.rocketbrowser.AppTesting
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.welveno.yysecretbrowser.R
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class SearchFragmentTest : AppTesting() {
    private lateinit var browser: BrowserActivity
    private lateinit var page: SearchFragment
    /**
     * Casts the current tab, and throws if it is not a BrowserFragment.
     */
    private val tab get() = browser.tabManager().current() as BrowserFragment

    /**
     * The server and the history rows are set up before the browser starts, so the page sees them
     * on its first load. Each keyword's time is its vararg index, so later keywords are newer: in
     * open(null, "旧词", "新词") the second keyword gets time 1 and is listed first.
     */
    private fun open(intent: Intent? = null, vararg history: String) {
        server { MockResponse().setBody("""[{"title":"推荐一","query":"rec1"},{"title":"推荐二"}]""") }
        history.forEachIndexed { i, k ->
            GlobalContext.get().get<CacheDatabase>().writableDatabase.insert("search_history", null,
                ContentValues().apply { put("keyword", k); put("time", i) })
        }
        browser = startBrowser(intent)
        reopen()
    }

    private fun reopen() {
        tap(tab.binding.textSearch)
        // Throws ClassCastException if tapping the search bar did not put a SearchFragment in
        // full_fragment_container.
        page = browser.supportFragmentManager.findFragmentById(R.id.full_fragment_container) as SearchFragment
    }

    private val isOpen get() = browser.supportFragmentManager.findFragmentById(R.id.full_fragment_container) is SearchFragment

    private fun rows(): List<TextView> {
        // A measure and layout pass at 1080x5000 is forced so the RecyclerView creates its
        // children. The tall height lets every row in these tests fit.
        idle(100)
        val list = page.binding.recyclerView.apply { measure(0, 0); layout(0, 0, 1080, 5000) }
        // Each row must hold an R.id.title. Tests tap that view's parent as the whole row.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title)!! }
    }

    private fun texts() = rows().map { it.text.toString() }

    private fun submit(text: String) {
        page.binding.editSearch.setText(text)
        // IME_ACTION_SEARCH takes the same path as the keyboard's search key.
        page.binding.editSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    private val clipboard get() = app.getSystemService(ClipboardManager::class.java)!!

    /**
     * nextStartedActivity removes the intent it returns, so each call gives the next unread start,
     * and null means nothing was started since the last read.
     */
    private fun searched(): Intent? = shadowOf(app).nextStartedActivity

    /** Hands the started search to the (singleTask) browser and returns the URL its tab loads. */
    private fun loaded(intent: Intent): String {
        assertEquals("RBSearch", intent.action)
        Instrumentation().callActivityOnNewIntent(browser, intent)
        // Lets the tab act on the new intent before its WebView's last URL is read.
        idle()
        return shadowOf(tab.webView).lastLoadedUrl
    }

    @Test
    fun searchBarOpensPageWithItsAddressFocused() {
        val url = "https://example.org/news"
        // An RBSearch intent carrying the current address opens the page with that address in the
        // box, plus a row that copies it.
        open(Intent(app, BrowserActivity::class.java).setAction("RBSearch").putExtra("query", url))
        assertEquals(url, page.binding.editSearch.text.toString())
        assertTrue(page.binding.editSearch.hasFocus())
        assertEquals("复制当前网址：$url", texts()[0])
        tap(rows()[0].parent as View)
        assertEquals(url, clipboard.primaryClip!!.getItemAt(0).text)
        submit("kotlin")
        // The default is true, so a missing extra fails. A search made while an address is shown
        // must not ask to clear history.
        assertFalse(searched()!!.getBooleanExtra("RBClearHistory", true))
    }

    @Test
    fun buttonsFollowTextAndClearEmptiesBox() {
        open()
        assertEquals("", page.binding.editSearch.text.toString())
        assertEquals("取消", page.binding.btnSearch.text)
        // The clear button is hidden while the box is empty, and the main button then reads as
        // cancel.
        assertFalse(page.binding.btnRefresh.isShown)
        page.binding.editSearch.setText("abc")
        assertEquals("搜索", page.binding.btnSearch.text)
        assertTrue(page.binding.btnRefresh.isShown)
        tap(page.binding.btnRefresh)
        assertEquals("", page.binding.editSearch.text.toString())
        assertEquals("取消", page.binding.btnSearch.text)
    }

    @Test
    fun submitSavesKeywordAndOpensResultsInBrowser() {
        open()
        submit("kotlin 协程")
        val intent = searched()!!
        assertEquals("kotlin 协程", intent.getStringExtra("query"))
        // The default is false here, so only an explicit true passes.
        assertTrue(intent.getBooleanExtra("RBClearHistory", false))
        await { page.searchViewModel.history.value == listOf("kotlin 协程") }
        // With the default engine, the query is form-encoded: the space becomes + and non-ASCII
        // text becomes UTF-8 percent escapes.
        assertEquals("https://www.baidu.com/s?wd=kotlin+%E5%8D%8F%E7%A8%8B", loaded(intent))
        assertFalse(isOpen)
    }

    @Test
    fun blankInputAndIncognitoSearchesAreNotSaved() {
        open()
        // Blank input is cleared and starts nothing.
        submit("   ")
        assertEquals("", page.binding.editSearch.text.toString())
        assertNull(searched())
        // In privacy mode the search still starts, but the final check shows its keyword was not
        // saved.
        browser.browserViewModel.setPrivacyMode(true)
        page.binding.editSearch.setText("secret")
        tap(page.binding.btnSearch)
        assertEquals("secret", searched()!!.getStringExtra("query"))
        browser.browserViewModel.setPrivacyMode(false)
        submit("public")
        await { page.searchViewModel.history.value.isNotEmpty() }
        // Waits a further 200 ms after the first entry appears, so a late insert of the private
        // keyword would still be seen.
        idle(200)
        assertEquals(listOf("public"), page.searchViewModel.history.value)
    }

    @Test
    fun backAndCancelLeave() {
        open()
        tap(page.binding.root.findViewById(R.id.back_any)!!)
        assertFalse(isOpen)
        reopen()
        // With an empty box the button is the cancel button, so it closes the page without
        // searching.
        tap(page.binding.btnSearch)
        assertFalse(isOpen)
        assertNull(searched())
    }

    @Test
    fun engineSheetChangesEngineIconAndNextSearch() {
        open()
        tap(page.binding.imageSearchEngine)
        val sheet = ShadowDialog.getLatestDialog() as QMUIBottomSheet
        val items = mutableListOf<View>()
        // Walks the whole view tree recursively, because the sheet's items are nested inside
        // layout groups.
        fun collect(v: View) {
            if (v is QMUIBottomSheetListItemView) items += v
            (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).forEach { collect(g.getChildAt(it)) } }
        }
        sheet.window!!.decorView.apply { measure(0, 0); layout(0, 0, 1080, 3000) }.let(::collect)
        // Five engines are listed. Position 1 is stored as SearchEngine 1, switches the icon to
        // the Bing drawable, and makes the next search use the Bing URL.
        assertEquals(5, items.size)
        tap(items[1])
        assertFalse(sheet.isShowing)
        assertEquals(1, MMKV.defaultMMKV().decodeInt("SearchEngine", 0))
        assertEquals(R.drawable.icon_engine_bing, shadowOf(page.binding.engineIcon.drawable).createdFromResId)
        submit("kotlin")
        assertEquals("https://cn.bing.com/search?q=kotlin", loaded(searched()!!))
    }

    @Test
    fun historyAndRecommendationsShowAndSearch() {
        open(null, "旧词", "新词")
        // The newest history comes first, then the recommendations in server order.
        await { texts() == listOf("新词", "旧词", "推荐一", "推荐二") }
        tap(rows()[1].parent as View)
        assertEquals("旧词", searched()!!.getStringExtra("query"))
        tap(rows()[2].parent as View)
        // A recommendation searches its query field, not its title.
        assertEquals("rec1", searched()!!.getStringExtra("query"))
        // Removes the history rows and leaves the recommendations.
        tap(page.binding.root.findViewById(R.id.layout_cancel)!!)
        assertEquals(listOf("推荐一", "推荐二"), texts())
    }

    @Test
    fun editModeDeletesHistoryAndIsLeft() {
        open(null, "旧词", "新词")
        await { texts().size == 4 }
        // A lambda, so each call re-reads the rows after the layout pass that rows() forces.
        val close = { i: Int -> (rows()[i].parent as View).findViewById<View>(R.id.btn_close)!! }
        assertFalse(close(0).isShown)
        // A long press enters edit mode: the close buttons and a snackbar appear, and tapping a
        // row no longer searches.
        assertTrue((rows()[0].parent as View).performLongClick())
        val snackbar = page.snackbar!!
        idle(500)
        assertTrue(snackbar.isShownOrQueued)
        assertTrue(close(0).isShown)
        tap(rows()[0].parent as View)
        assertNull(searched())
        tap(close(0))
        await { texts() == listOf("旧词", "推荐一", "推荐二") }
        // The snackbar's action leaves edit mode, which hides the close buttons and makes rows
        // search again.
        tap(snackbar.view.findViewById(com.google.android.material.R.id.snackbar_action)!!)
        idle(500)
        assertFalse(snackbar.isShownOrQueued)
        assertFalse(close(0).isShown)
        tap(rows()[0].parent as View)
        assertEquals("旧词", searched()!!.getStringExtra("query"))
    }

    @Test
    fun clipboardWebUrlShowsAsRowToOpen() {
        // The clipboard is set before open(), so the page finds the link when it first loads.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "https://example.org/a"))
        open()
        assertEquals("打开复制的链接：https://example.org/a", texts()[0])
        tap(rows()[0].parent as View)
        assertEquals("https://example.org/a", searched()!!.getStringExtra("query"))
    }

    @Test
    fun queryBecomesUrl() {
        val store = GlobalContext.get().get<SearchEngineStore>()
        assertEquals("https://a.example/x?y=1", store.searchUrl("https://a.example/x?y=1"))
        assertEquals("http://example.com/path", store.searchUrl(" example.com/path "))
        assertEquals("https://www.baidu.com/s?wd=a%26b+c", store.searchUrl("a&b c"))
        // A new store then builds a Google URL. So the choice must be persisted rather than held
        // per instance, and the out-of-range 9 must leave position 4 in place.
        store.select(4)
        store.select(9)
        assertEquals("https://www.google.com/search?q=x", SearchEngineStore().searchUrl("x"))
    }
}
