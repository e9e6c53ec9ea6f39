package com.welveno.android.rocketbrowser.ui.browser

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.favorites.FavoriteStore
import app.history.HistoryStore
import app.bridge.AgreementUrls
import android.app.Instrumentation
import com.welveno.android.rocketbrowser.AppTesting
import com.welveno.yysecretbrowser.R
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class BrowserActivityTest : AppTesting() {
    private val requests = mutableListOf<String>()

    private fun start(query: String? = null): BrowserActivity {
        server {
            requests += it.path!!
            val type = it.requestUrl!!.queryParameter("type")
            when {
                type != null -> MockResponse().setBody("""[{"title":"hot$type","source":$type}]""")
                it.path == "/shortcut/list" -> MockResponse().setBody("""[{"title":"Kotlin","url":"http://kotlin.test/","category":"Dev"}]""")
                else -> MockResponse().setBody("<title>page</title>")
            }
        }
        return startBrowser(query?.let { Intent("RBSearch").putExtra("query", it) })
    }

    private fun BrowserActivity.search(query: String) {
        Instrumentation().callActivityOnNewIntent(this, Intent("RBSearch").putExtra("query", query))
        idle()
    }

    private val BrowserActivity.tab get() = tabViewModel.current() as BrowserFragment

    /** What WebView does once a page has loaded. */
    private fun BrowserFragment.finishPage(url: String) {
        shadowOf(webView).pushEntryToHistory(url)
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        idle()
    }

    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).requireViewById<TextView>(id).text.toString() }

    private inline fun <reified T> get(): T = GlobalContext.get().get()

    @Test
    fun homePageShowsHotSearchShortcutsAndRecentHistory() {
        runBlocking { (1..4).forEach { get<HistoryStore>().add("t$it", "http://h$it.test/", null) } }
        val tab = start().tab
        val b = tab.binding
        await { b.marqueeView3.adapter.count == 1 }
        assertEquals(listOf("hot4", "hot5", "hot1"), listOf(b.marqueeView1, b.marqueeView2, b.marqueeView3).map { (it.adapter.getItem(0) as model.HotSearchItem).title })
        await { b.recyclerView.childCount == 3 }
        assertEquals(listOf("书签", "历史", "添加"), b.recyclerView.texts(R.id.text))
        assertEquals((84 * app.resources.displayMetrics.density).toInt(), b.recyclerView.layoutParams.height)
        assertEquals(listOf("t4", "t3", "t2"), b.recentHistory.texts(R.id.title))
        assertEquals(0, b.feedAdContainer.childCount)
        tap(b.textSource1)
        assertTrue(b.root.requireViewById<View>(R.id.btn_hot).isSelected)
        tap(b.btnMore1)
        val hot = tab.parentFragmentManager.findFragmentById(R.id.full_fragment_container) as HotSearchFragment
        assertEquals(4, hot.requireArguments().getInt("SourceType"))
        tab.requireActivity().onBackPressed()
        idle()
        tap(b.textSearch)
        assertTrue(tab.parentFragmentManager.findFragmentById(R.id.full_fragment_container) is com.welveno.android.rocketbrowser.ui.search.SearchFragment)
    }

    @Test
    fun openingPagesNavigatesAndRecordsHistory() {
        val activity = start()
        val url = "http://localhost/a"
        activity.search(url)
        val tab = activity.tab
        assertEquals(url, shadowOf(tab.webView).lastLoadedUrl)
        assertEquals(View.VISIBLE, tab.binding.coordinatorLayout.visibility)
        tab.finishPage(url)
        await { get<HistoryStore>().historyRecords.map { it.url } == listOf(url) }
        assertEquals(url, tab.binding.textSearch.text.toString())
        activity.search("kotlin coroutines")
        assertEquals("https://www.baidu.com/s?wd=kotlin+coroutines", shadowOf(tab.webView).lastLoadedUrl)
        tab.finishPage(shadowOf(tab.webView).lastLoadedUrl)
        tap(activity.binding.btnRefresh)
        assertEquals(1, shadowOf(tab.webView).reloadInvocations)
        tap(activity.binding.btnBack)
        assertEquals(url, tab.webView!!.url)
        tap(activity.binding.btnBack)
        assertEquals(View.GONE, tab.binding.coordinatorLayout.visibility)
        assertTrue(activity.binding.btnForward.isEnabled)
        tap(activity.binding.btnForward)
        assertEquals(View.VISIBLE, tab.binding.coordinatorLayout.visibility)
        tap(activity.binding.btnCloseTab)
        assertFalse(tab.isAdded)
        assertEquals(1, activity.tabViewModel.tabs.size)
        assertEquals(View.GONE, activity.tab.binding.coordinatorLayout.visibility)
    }

    @Test
    fun privateModeAndAgreementPagesAreNotRecorded() {
        val tab = start("http://localhost/a").tab
        tab.browserViewModel.setPrivacyMode(true)
        tab.finishPage("http://localhost/a")
        tab.browserViewModel.setPrivacyMode(false)
        tab.finishPage(AgreementUrls.getPolicyUrl(app))
        tab.finishPage("http://localhost/b")
        await { get<HistoryStore>().historyRecords.isNotEmpty() }
        idle(500)
        assertEquals(listOf("http://localhost/b"), get<HistoryStore>().historyRecords.map { it.url })
    }

    @Test
    fun favouriteTogglesOnAndOff() {
        val url = "http://localhost/fav"
        val tab = start(url).tab
        tab.finishPage(url)
        assertTrue(tab.binding.btnCollect.isShown)
        tap(tab.binding.btnCollect)
        await { tab.binding.btnCollect.isSelected }
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(url), get<FavoriteStore>().items.value.map { it.url })
        tap(tab.binding.btnCollect)
        await { !tab.binding.btnCollect.isSelected }
        assertTrue(get<FavoriteStore>().items.value.isEmpty())
    }
}
