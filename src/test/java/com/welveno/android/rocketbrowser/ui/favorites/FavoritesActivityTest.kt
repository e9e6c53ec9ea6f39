/*
 * Robolectric tests for the history and favourites pages of FavoritesActivity. Page index 1
 * selects HistoryFragment and index 0 selects FavoritesFragment. Entries are added either by
 * visit(), which drives a real browser tab's WebView callbacks by hand, or directly through the
 * HistoryStore and FavoriteStore taken from Koin. rows() flattens a list into strings by adapter
 * position: date headers become "#text" and entries become "title content". The tests compare
 * these strings and sample favicon pixels to tell which icon a row shows.
 */
package com.welveno.android.rocketbrowser.ui.favorites

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.util.Base64
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.favorites.FavoriteStore
import app.history.HistoryStore
import com.welveno.android.rocketbrowser.AppTesting
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.welveno.yysecretbrowser.R
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Native graphics give bitmaps real pixels, which getPixel, PNG compression and decoding below
 * rely on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FavoritesActivityTest : AppTesting() {
    private lateinit var site: MockWebServer
    /**
     * Looked up from Koin on each access instead of being cached in a field.
     */
    private val history get() = GlobalContext.get().get<HistoryStore>()
    private val favorites get() = GlobalContext.get().get<FavoriteStore>()

    @Before
    fun startSite() {
        // App classes read Robolectric's clock, the stores the real one: the date titles compare the two.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // Every path serves the same page.
        site = server { MockResponse().setBody("<html><title>page</title></html>") }
    }

    private fun url(path: String) = site.url(path).toString()

    @Test
    fun historyListsTheVisitedPagesUnderTheDateTitle() {
        val tab = browser()
        visit(tab, "/a", "A", icon(Color.BLUE))
        visit(tab, "/b", "B", null)
        val dataUri = "data:image/png;base64," + Base64.encodeToString(png(Color.RED), Base64.NO_WRAP)
        runBlocking { history.add("Data page", url("/d"), dataUri) }
        val list = open<HistoryFragment>(1).binding.recyclerView
        // Entries are listed newest first under a single header. Visited pages keep the URL as
        // their title, so those rows read "url url".
        assertRows(list, "#今天", "Data page ${url("/d")}", "${url("/b")} ${url("/b")}", "${url("/a")} ${url("/a")}")
        // The data-URI favicon decodes to red, and the icon passed to visit() stays blue.
        await { faviconColour(list, 1) == Color.RED && faviconColour(list, 3) == Color.BLUE }
        // Page B was visited with no icon, so it falls back to the default link icon.
        assertEquals(defaultColour(), faviconColour(list, 2))
    }

    @Test
    fun historyTitlesEarlierDaysAsYesterdayOrTheDate() {
        record("A" to "/a")
        // The date string is taken before the clock moves, so it names the day the entry was
        // recorded.
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 86_400_000)
        assertRows(open<HistoryFragment>(1).binding.recyclerView, "#昨天", "A ${url("/a")}")
        // This sets Robolectric's clock three days past the real time rather than adding to the
        // earlier shift, so the entry is old enough to be titled by its date.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 3 * 86_400_000)
        assertRows(open<HistoryFragment>(1).binding.recyclerView, "#$day", "A ${url("/a")}")
    }

    @Test
    fun historySearchFiltersAndCancelClears() {
        record("News" to "/a", "Weather" to "/news", "Sport" to "/b")
        val page = open<HistoryFragment>(1)
        await { rows(page.binding.recyclerView).size == 4 }
        // "NEWS" matches both the "News" title and the "/news" path, so the search ignores case
        // and checks URLs too.
        page.binding.editSearch.setText("NEWS")
        assertRows(page.binding.recyclerView, "#今天", "Weather ${url("/news")}", "News ${url("/a")}")
        assertTrue(page.binding.btnCancelSearch.isVisible)
        tap(page.binding.btnCancelSearch)
        assertEquals("", page.binding.editSearch.text.toString())
        await { rows(page.binding.recyclerView).size == 4 }
        assertFalse(page.binding.btnCancelSearch.isVisible)
    }

    @Test
    fun tappingAHistoryEntryOpensItInTheBrowser() {
        record("News" to "/a")
        val page = open<HistoryFragment>(1)
        await { rows(page.binding.recyclerView).size == 2 }
        // Row 0 is the date header, so row 1 is the entry.
        assertOpens(page, page.binding.recyclerView.getChildAt(1), url("/a"))
    }

    @Test
    fun historyEditModeTicksCountsAndDeletes() {
        record("A" to "/a", "B" to "/b", "C" to "/c")
        val page = open<HistoryFragment>(1)
        val b = page.binding
        val list = b.recyclerView
        await { rows(list).size == 4 }
        val edit = b.root.requireViewById<View>(R.id.btn_edit_k2)
        tap(edit)
        assertTrue(b.editActionBar.isVisible && checkboxes(list).all { it.isVisible })
        // In edit mode the normal bar is hidden and the edit action bar is shown.
        assertFalse(b.root.requireViewById<View>(R.id.edit_action_bar_k2).isVisible)
        // With nothing ticked, the delete button shows its plain label and is disabled.
        assertDelete(b.btnDelete, "删除")
        // Row 1 is the newest entry, C. Leaving edit mode and entering it again clears the tick.
        tap(list.getChildAt(1))
        assertDelete(b.btnDelete, "删除(1)")
        tap(b.btnDone)
        assertFalse(b.editActionBar.isVisible || checkboxes(list).any { it.isVisible })
        assertTrue(b.root.requireViewById<View>(R.id.edit_action_bar_k2).isVisible)
        tap(edit)
        assertDelete(b.btnDelete, "删除")
        assertFalse(checkboxes(list).any { it.isChecked })
        toggle(b.btnSelectAll)
        assertDelete(b.btnDelete, "删除(3)")
        assertTrue(checkboxes(list).all { it.isChecked })
        // After select-all, unticking C leaves A and B, so deleting them keeps only C.
        tap(list.getChildAt(1))
        assertDelete(b.btnDelete, "删除(2)")
        tap(b.btnDelete)
        assertRows(list, "#今天", "C ${url("/c")}")
        assertEquals(listOf("C"), history.historyRecords.map { it.title })
        assertDelete(b.btnDelete, "删除")
    }

    @Test
    fun clearEmptiesTheHistory() {
        record("A" to "/a", "B" to "/b")
        val page = open<HistoryFragment>(1)
        await { rows(page.binding.recyclerView).size == 3 }
        tap(page.binding.root.requireViewById(R.id.btn_clear_k2))
        await { page.binding.emptyView.root.isVisible }
        assertFalse(page.binding.recyclerView.isVisible)
        assertTrue(history.historyRecords.isEmpty())
    }

    @Test
    fun favouritesListTheSavedPages() {
        val tab = browser()
        visit(tab, "/a", "Alpha", icon(Color.BLUE), collect = true)
        visit(tab, "/b", "Beta", null, collect = true)
        await { favorites.items.value.size == 2 }
        runBlocking {
            favorites.add("Broken", url("/c"), Base64.encodeToString("not an image".toByteArray(), Base64.NO_WRAP))
            favorites.add("Garbled", url("/d"), "not base64")
        }
        val list = open<FavoritesFragment>(0).binding!!.recyclerView
        assertRows(list, "Garbled ${url("/d")}", "Broken ${url("/c")}", "Beta ${url("/b")}", "Alpha ${url("/a")}")
        await { faviconColour(list, 3) == Color.BLUE }
        (0..2).forEach { assertEquals(defaultColour(), faviconColour(list, it)) }
    }

    @Test
    fun tappingAFavouriteOpensItInTheBrowser() {
        runBlocking { favorites.add("Alpha", url("/a"), null) }
        val page = open<FavoritesFragment>(0)
        await { rows(page.binding!!.recyclerView).size == 1 }
        assertOpens(page, page.binding!!.recyclerView.getChildAt(0), url("/a"))
    }

    @Test
    fun favouritesEditModeSelectsAndDeletes() {
        runBlocking { favorites.add("Alpha", url("/a"), null); favorites.add("Beta", url("/b"), null) }
        val b = open<FavoritesFragment>(0).binding!!
        await { rows(b.recyclerView).size == 2 }
        tap(b.btnEditK2)
        assertTrue(b.editActionBar.isVisible && checkboxes(b.recyclerView).all { it.isVisible })
        toggle(b.btnSelectAll)
        assertDelete(b.btnDelete, "删除(2)")
        tap(b.btnDone)
        assertFalse(b.editActionBar.isVisible || checkboxes(b.recyclerView).any { it.isVisible })
        assertDelete(b.btnDelete, "删除")
        tap(b.btnEditK2)
        // Row 0 is Beta, the newest. Done and a new edit session clear the tick before Alpha, in
        // row 1, is deleted.
        tap(b.recyclerView.getChildAt(0))
        assertDelete(b.btnDelete, "删除(1)")
        tap(b.btnDone)
        tap(b.btnEditK2)
        assertFalse(checkboxes(b.recyclerView).any { it.isChecked })
        tap(b.recyclerView.getChildAt(1))
        tap(b.btnDelete)
        assertRows(b.recyclerView, "Beta ${url("/b")}")
        assertEquals(listOf("Beta"), favorites.items.value.map { it.title })
    }

    private fun browser(): BrowserFragment =
        startBrowser(Intent("RBSearch").putExtra("query", url("/")))
            .supportFragmentManager.fragments.filterIsInstance<BrowserFragment>().single()

    /** The tab's web view shows [path] with WebView's callbacks (its title stays the URL); [collect] taps the favourite button. */
    private fun visit(tab: BrowserFragment, path: String, title: String, icon: Bitmap?, collect: Boolean = false) {
        val web = tab.webView!!
        web.loadUrl(url(path))
        val shadow = shadowOf(web)
        // The callbacks run in the order of a real page load. The history record is awaited before
        // the optional favourite tap.
        shadow.webViewClient.onPageStarted(web, url(path), null)
        shadow.setFavicon(icon)
        shadow.webChromeClient.onReceivedTitle(web, title)
        icon?.let { shadow.webChromeClient.onReceivedIcon(web, it) }
        shadow.webViewClient.onPageFinished(web, url(path))
        await { history.historyRecords.any { it.url == url(path) } }
        if (collect) tap(tab.binding.btnCollect)
    }

    /**
     * Adds entries straight to the store with no icon, in argument order, so the last pair is the
     * newest.
     */
    private fun record(vararg pages: Pair<String, String>) = runBlocking { pages.forEach { history.add(it.first, url(it.second), null) } }

    private inline fun <reified T : Fragment> open(page: Int): T {
        val activity = Robolectric.buildActivity(FavoritesActivity::class.java, Intent().putExtra("page", page)).setup().get()
        // Waits until a fragment of type T has been created and its view attached.
        await { activity.supportFragmentManager.fragments.any { it is T && it.view != null } }
        return activity.supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    private fun assertOpens(page: Fragment, row: View, url: String) {
        tap(row)
        assertTrue(page.requireActivity().isFinishing)
        // The tap finishes the activity and starts the browser, so the captured intent is replayed
        // into a new browser to check the URL that tab loaded.
        val tab = startBrowser(shadowOf(app).nextStartedActivity).supportFragmentManager.fragments.filterIsInstance<BrowserFragment>().single()
        assertEquals(url, shadowOf(tab.webView).lastLoadedUrl)
    }

    private fun assertRows(list: RecyclerView, vararg expected: String) {
        // runCatching swallows the wait's failure, so the assertEquals below reports the expected
        // and actual rows.
        runCatching { await { rows(list) == expected.toList() } }
        assertEquals(expected.toList(), rows(list))
    }

    /**
     * Child order is not adapter order, so the children are sorted by adapter position.
     */
    private fun rowViews(list: RecyclerView) = list.children.sortedBy { list.getChildAdapterPosition(it) }.toList()

    private fun rows(list: RecyclerView) = rowViews(list).map {
        // Date headers are plain TextViews, and entry rows hold a title view and a content view.
        if (it is TextView) "#${it.text}" else "${it.requireViewById<TextView>(R.id.title).text} ${it.requireViewById<TextView>(R.id.content).text}"
    }

    private fun checkboxes(list: RecyclerView) = rowViews(list).mapNotNull { it.findViewById<CheckBox>(R.id.checkbox) }

    private fun assertDelete(button: TextView, text: String) {
        assertEquals(text, button.text.toString())
        // Delete is enabled only when the label shows a count.
        assertEquals(text != "删除", button.isEnabled)
    }

    /** A tap on a toggle button, which tap() refuses as it has no click listener. */
    private fun toggle(button: View) {
        idle(300)
        button.performClick()
        idle()
    }

    private fun faviconColour(list: RecyclerView, row: Int): Int? =
        ((rowViews(list)[row].requireViewById<ImageView>(R.id.favicon).drawable as? BitmapDrawable)?.bitmap)?.let { it.getPixel(it.width / 2, it.height / 2) }

    private fun defaultColour() = BitmapFactory.decodeResource(app.resources, R.drawable.icon_default_link).let { it.getPixel(it.width / 2, it.height / 2) }

    /**
     * A solid 9x9 bitmap, so the centre pixel at (4, 4) holds the given colour.
     */
    private fun icon(colour: Int): Bitmap = Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }

    private fun png(colour: Int): ByteArray = ByteArrayOutputStream().also { icon(colour).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
}
