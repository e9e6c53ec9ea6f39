/*
 * Robolectric tests of the browser activity and its home tab. They cover the hot-search marquees,
 * the shortcut grid, recent history, navigation, favorites, the start-up dialog chain, ad removal
 * and route actions. start wraps a local MockWebServer that records every request path and answers
 * by path or by the type query parameter, or fails everything. Pages are driven by hand: the
 * shadow WebView is told about history entries and finished loads, and the stores reached through
 * Koin are polled with await. The start-up tests build the activity directly with Robolectric and
 * follow the dialogs through ShadowDialog.
 */
package com.welveno.android.rocketbrowser.ui.browser

import android.app.Activity
import android.app.AppOpsManager
import android.app.Instrumentation
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads.InterstitialTaskManager
import app.bridge.AgreementUrls
import app.browser.action.BrowserRouteAction
import app.favorites.FavoriteStore
import app.history.HistoryStore
import app.repository.BrowserRepository
import app.shortcut.ShortcutStore
import com.tencent.mmkv.MMKV
import com.welveno.android.rocketbrowser.AppTesting
import com.welveno.android.rocketbrowser.ui.explorer.home.ExplorerMainActivity
import com.welveno.android.rocketbrowser.ui.favorites.FavoritesActivity
import com.welveno.android.rocketbrowser.ui.shortcut.LinkShortCutNewFragment
import com.welveno.yysecretbrowser.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

class BrowserActivityTest : AppTesting() {
    /**
     * Synchronized because the server adds paths on its own thread while the test reads the list
     * on the main thread.
     */
    private val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
    private lateinit var web: MockWebServer

    /** The browser over a local server for its web services and pages; [path] is opened first. */
    private fun start(path: String? = null, fail: Boolean = false): BrowserActivity {
        // With fail every request gets a 500. A request with a type parameter gets one hot item
        // titled hot<type> whose source is that type. /shortcut/list gets two Dev links, and
        // anything else gets a small page.
        web = server {
            requests += it.path!!
            val type = it.requestUrl!!.queryParameter("type")
            when {
                fail -> MockResponse().setResponseCode(500)
                type != null -> MockResponse().setBody("""[{"title":"hot$type","source":$type}]""")
                it.path == "/shortcut/list" -> MockResponse().setBody("""[{"title":"Kotlin","url":"http://kotlin.test/","category":"Dev"},{"title":"Java","url":"http://java.test/","category":"Dev"}]""")
                else -> MockResponse().setBody("<title>page</title>")
            }
        }
        // When path is given, the page is opened through an RBSearch intent at start.
        return startBrowser(path?.let { Intent("RBSearch").putExtra("query", page(it)) })
    }

    private fun page(path: String) = web.url(path).toString()

    private fun BrowserActivity.search(query: String) {
        // The intent goes to the running activity as a new intent, the way a second search
        // arrives.
        Instrumentation().callActivityOnNewIntent(this, Intent("RBSearch").putExtra("query", query))
        idle()
    }

    /**
     * The current tab, cast to BrowserFragment.
     */
    private val BrowserActivity.tab get() = tabViewModel.current() as BrowserFragment

    /** What WebView does once a page has loaded. */
    private fun BrowserFragment.finishPage(url: String) {
        // The history entry is pushed first so that back and forward have entries to move between.
        // onPageFinished then lets the tab react to the load.
        shadowOf(webView).pushEntryToHistory(url)
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        idle()
    }

    /**
     * Only the laid-out children are read, not every adapter item.
     */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).requireViewById<TextView>(id).text.toString() }

    private inline fun <reified T> get(): T = GlobalContext.get().get()

    @Test
    fun homePageShowsHotSearchShortcutsAndRecentHistory() {
        runBlocking {
            (1..4).forEach { get<HistoryStore>().add("t$it", "http://h$it.test/", null) }
            get<ShortcutStore>().entries.value
            (1..13).forEach { get<ShortcutStore>().add("s$it", "http://s$it.test/", null) }
        }
        val tab = start().tab
        val b = tab.binding
        // Waits for the third marquee, so all three hot lists have loaded.
        await { b.marqueeView3.adapter.count == 1 }
        // The marquees ask for types 4, 5 and 1 in that order, which the titles echo.
        assertEquals(listOf("hot4", "hot5", "hot1"), listOf(b.marqueeView1, b.marqueeView2, b.marqueeView3).map { (it.adapter.getItem(0) as entity.HotSearchItem).title })
        // 16 = the 2 fixed cells (bookmarks and history) + 13 shortcuts + the add cell.
        await { b.recyclerView.adapter!!.itemCount == 16 }
        idle()
        assertEquals(listOf("书签", "历史", "s1"), b.recyclerView.texts(R.id.text).take(3))
        // The grid is three rows of 84dp high, so at a density of 1 it is 252px. The dot indicator
        // shows two pages for the 16 cells.
        assertEquals(3 * (84 * app.resources.displayMetrics.density).toInt(), b.recyclerView.layoutParams.height)
        assertEquals(2, (b.dotIndicator.getChildAt(0) as ViewGroup).childCount)
        // Recent history shows three records, newest first: t4, t3, t2 out of four.
        assertEquals(listOf("t4", "t3", "t2"), b.recentHistory.texts(R.id.tv_home_recent_history_title))
        assertEquals(0, b.feedAdContainer.childCount)
        tap((b.marqueeView1.currentView as ViewGroup).getChildAt(0))
        val search = shadowOf(app).nextStartedActivity
        // Tapping a hot item starts an RBSearch intent whose query is its title.
        assertEquals("RBSearch" to "hot4", search.action to search.getStringExtra("query"))
        tap(b.textSource1)
        assertTrue(b.root.requireViewById<View>(R.id.btn_hot).isSelected)
        tap(b.btnMore1)
        val hot = shadowOf(app).nextStartedActivity
        // More opens HotSearchActivity with SourceType 4, the source of the first marquee.
        assertEquals(HotSearchActivity::class.java.name to 4, hot.component!!.className to hot.getIntExtra("SourceType", 0))
        tap(b.textSearch)
        // Tapping the search text opens a SearchFragment in the full-screen container.
        assertTrue(tab.parentFragmentManager.findFragmentById(R.id.full_fragment_container) is com.welveno.android.rocketbrowser.ui.search.SearchFragment)
    }

    @Test
    fun openingPagesNavigatesAndRecordsHistory() {
        val activity = start()
        val url = page("/a")
        activity.search(url)
        val tab = activity.tab
        // Loading a URL shows the web content over the home view.
        assertEquals(url, shadowOf(tab.webView).lastLoadedUrl)
        assertEquals(View.VISIBLE, tab.binding.coordinatorLayout.visibility)
        tab.finishPage(url)
        // Exactly one history record, for the finished page.
        await { get<HistoryStore>().historyRecords.map { it.url } == listOf(url) }
        assertEquals(url, tab.binding.textSearch.text.toString())
        activity.search("kotlin coroutines")
        // Text that is not a URL becomes a Baidu query, with spaces encoded as +.
        assertEquals("https://www.baidu.com/s?wd=kotlin+coroutines", shadowOf(tab.webView).lastLoadedUrl)
        tab.finishPage(shadowOf(tab.webView).lastLoadedUrl)
        tap(activity.binding.btnRefresh)
        assertEquals(1, shadowOf(tab.webView).reloadInvocations)
        tap(activity.binding.btnBack)
        assertEquals(url, tab.webView!!.url)
        tap(activity.binding.btnForward)
        assertEquals("https://www.baidu.com/s?wd=kotlin+coroutines", tab.webView!!.url)
        // From the search page, the first back goes to the first page and the second back returns
        // to the home view, with the coordinator layout hidden.
        tap(activity.binding.btnBack)
        tap(activity.binding.btnBack)
        assertEquals(View.GONE, tab.binding.coordinatorLayout.visibility)
        assertEquals(url, tab.binding.recentHistory.texts(R.id.tv_home_recent_history_title).last())
        // Forward stays enabled from home and shows the web content again.
        assertTrue(activity.binding.btnForward.isEnabled)
        tap(activity.binding.btnForward)
        assertEquals(View.VISIBLE, tab.binding.coordinatorLayout.visibility)
        // After a detach and attach the WebView is put back into the coordinator layout.
        activity.supportFragmentManager.run { beginTransaction().detach(tab).commitNow(); beginTransaction().attach(tab).commitNow() }
        assertTrue(tab.webView!!.parent === tab.binding.coordinatorLayout)
        // Closing the tab removes it and leaves one tab that shows the home view.
        tap(activity.binding.btnCloseTab)
        assertFalse(tab.isAdded)
        assertEquals(1, activity.tabViewModel.tabs.size)
        assertEquals(View.GONE, activity.tab.binding.coordinatorLayout.visibility)
    }

    @Test
    fun privateModeAndAgreementPagesAreNotRecorded() {
        val tab = start("/a").tab
        // A page finished in privacy mode and the policy agreement page are both left out of
        // history, so only /b is recorded.
        tab.browserViewModel.setPrivacyMode(true)
        tab.finishPage(page("/a"))
        tab.browserViewModel.setPrivacyMode(false)
        tab.finishPage(AgreementUrls.getPolicyUrl(app))
        tab.finishPage(page("/b"))
        await { get<HistoryStore>().historyRecords.map { it.url } == listOf(page("/b")) }
    }

    @Test
    fun favouriteTogglesOnAndOff() {
        val tab = start("/fav").tab
        val url = page("/fav")
        tab.finishPage(url)
        // The collect button shows once a page has finished loading, and each tap flips the stored
        // favorite.
        assertTrue(tab.binding.btnCollect.isShown)
        tap(tab.binding.btnCollect)
        await { tab.binding.btnCollect.isSelected }
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(url), get<FavoriteStore>().items.value.map { it.url })
        tap(tab.binding.btnCollect)
        await { !tab.binding.btnCollect.isSelected }
        assertTrue(get<FavoriteStore>().items.value.isEmpty())
    }

    @Test
    fun shortcutsOpenEditRemoveAndAdd() {
        val activity = start()
        val grid = activity.tab.binding.recyclerView
        // With no shortcuts the grid has three cells, and child 2 is the add cell that opens the
        // link page.
        await { grid.childCount == 3 }
        tap(grid.getChildAt(2))
        val page = activity.supportFragmentManager.findFragmentById(R.id.full_fragment_container) as LinkShortCutNewFragment
        val categories = page.requireView().requireViewById<RecyclerView>(R.id.recycler_view)
        await { categories.childCount == 1 }
        val links = categories.getChildAt(0).requireViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(listOf("Kotlin", "Java"), links.texts(R.id.title))
        // Both links are added at once, without waiting for the first.
        idle(300)
        (0..1).forEach { assertTrue(links.getChildAt(it).requireViewById<View>(R.id.add).performClick()) }
        // 5 = 2 fixed cells + the 2 added links + the add cell.
        await { grid.adapter!!.itemCount == 5 }
        // An added link shows as selected on the link page.
        assertTrue(links.getChildAt(0).requireViewById<View>(R.id.add).isSelected)
        activity.onBackPressed()
        idle(500)
        assertEquals(setOf("书签", "历史", "Kotlin", "Java", "添加"), grid.texts(R.id.text).toSet())
        val kotlin = (0 until grid.childCount).first { grid.texts(R.id.text)[it] == "Kotlin" }
        tap(grid.getChildAt(kotlin))
        assertEquals("http://kotlin.test/", shadowOf(activity.tab.webView).lastLoadedUrl)
        // Child 0 opens FavoritesActivity on page 0.
        tap(grid.getChildAt(0))
        val favorites = shadowOf(activity).nextStartedActivity
        assertEquals(FavoritesActivity::class.java.name, favorites.component!!.className)
        assertEquals(0, favorites.getIntExtra("page", -1))
        // A long click enters edit mode and shows the remove button. Removing child 2 drops the
        // grid to 4 items.
        assertTrue(grid.getChildAt(2).performLongClick())
        idle()
        assertTrue(grid.getChildAt(2).requireViewById<View>(R.id.btn_remove).isShown)
        tap(grid.getChildAt(2).requireViewById(R.id.btn_remove))
        await { grid.adapter!!.itemCount == 4 }
        // Back first leaves edit mode, hides the remove buttons and keeps the activity open.
        activity.onBackPressed()
        idle()
        assertFalse(grid.getChildAt(0).requireViewById<View>(R.id.btn_remove).isShown)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun changesMadeTogetherAllStayInTheStores() {
        val shortcuts = get<ShortcutStore>()
        val history = get<HistoryStore>()
        val favorites = get<FavoriteStore>()
        // Twenty rounds, each launching 6 adds at once (3 stores × 2 URLs). Every store must end
        // up holding both URLs, so adds made together do not drop each other.
        repeat(20) { r ->
            val urls = listOf("http://a$r.test/", "http://b$r.test/")
            val adds = listOf<suspend (String) -> Unit>({ shortcuts.add("s", it, null) }, { history.add("h", it, null) }, { favorites.add("f", it, null) })
            val jobs = adds.flatMap { add -> urls.map { url -> MainScope().launch { add(url) } } }
            await { jobs.all { it.isCompleted } }
            for (stored in listOf(shortcuts.entries.value.map { it.url }, history.historyRecords.map { it.url }, favorites.items.value.map { it.url }))
                assertTrue("$r: $stored", stored.containsAll(urls))
        }
    }

    @Test
    fun startUpChainAsksConsentThenCustomDialogThenInterstitialEachOncePerStart() {
        // Built without start, so no server is set up. The consent dialog is the first dialog
        // shown.
        val controller = Robolectric.buildActivity(BrowserActivity::class.java).setup()
        val activity = controller.get()
        idle()
        val privacy = ShadowDialog.getLatestDialog()
        // Disagreeing once shows a second, different dialog. Agreeing there closes both and stores
        // the consent.
        tap(privacy.requireViewById(R.id.btn_disagree))
        val confirm = ShadowDialog.getLatestDialog()
        assertTrue(confirm.isShowing && confirm !== privacy)
        tap(confirm.requireViewById(R.id.btn_agree))
        assertFalse(privacy.isShowing || confirm.isShowing)
        assertTrue(MMKV.defaultMMKV().decodeBool(BrowserActivity.KEY_PRIVACY_AGREED, false))
        // After consent comes the VIP dialog. Dismissing it shows the ad-block dialog and leaves
        // no interstitial tasks pending.
        val custom = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.text_vip_title), custom.requireViewById<TextView>(R.id.dialog_title).text)
        tap(custom.requireViewById(R.id.must_confirm_any))
        assertFalse(custom.isShowing)
        assertEquals(app.getString(R.string.text_ad_block_title), ShadowDialog.getLatestDialog().requireViewById<TextView>(R.id.dialog_title).text)
        assertTrue(InterstitialTaskManager.pendingTasks.isEmpty())
        assertFalse(activity.isFinishing)
        // Left with back and started again the next day, in the same process: the custom dialog shows once.
        controller.pause().stop().destroy()
        // Setting the stored day to yesterday makes the custom dialog due again on the next start.
        MMKV.defaultMMKV().encode(BrowserActivity.KEY_CUSTOM_DIALOG_DAY, BrowserActivity.today() - 1)
        val shown = ShadowDialog.getShownDialogs().size
        Robolectric.buildActivity(BrowserActivity::class.java).setup()
        idle()
        Thread.sleep(1500)
        idle()
        // Exactly one more dialog is shown, and it is the VIP dialog, so consent is not asked
        // again.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size)
        assertEquals(app.getString(R.string.text_vip_title), ShadowDialog.getLatestDialog().requireViewById<TextView>(R.id.dialog_title).text)
    }

    @Test
    fun disagreeingTwiceFinishesAndTheConsentIsAskedAgainBeforeTheCustomDialog() {
        val first = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        idle()
        tap(ShadowDialog.getLatestDialog().requireViewById(R.id.btn_disagree))
        tap(ShadowDialog.getLatestDialog().requireViewById(R.id.btn_disagree))
        // Two refusals finish the activity and store no consent, so the next start asks again.
        // Agreeing then goes straight to the VIP dialog.
        assertTrue(first.isFinishing)
        Robolectric.buildActivity(BrowserActivity::class.java).setup()
        idle()
        val privacy = ShadowDialog.getLatestDialog()
        tap(privacy.requireViewById(R.id.btn_agree))
        assertFalse(privacy.isShowing)
        assertEquals(app.getString(R.string.text_vip_title), ShadowDialog.getLatestDialog().requireViewById<TextView>(R.id.dialog_title).text)
    }

    @Test
    fun removeAdsAfterRewardAndConfirm() {
        val activity = start()
        tap(activity.binding.btnRemoveAd)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.text_ad_block_title), dialog.requireViewById<TextView>(R.id.dialog_title).text)
        tap(dialog.requireViewById(R.id.must_confirm_any))
        assertFalse(dialog.isShowing)
        // Confirming the ad-block dialog shows a toast. The removal time is written
        // asynchronously, so it is polled until it is non-zero.
        assertEquals("广告去除成功，次日生效", ShadowToast.getTextOfLatestToast())
        await { MMKV.defaultMMKV().decodeLong(BrowserRepository.KEY_AD_REMOVED, 0) > 0 }
    }

    @Test
    fun routesAskForStorageAccessResetShowInterstitialAndExit() {
        val activity = start()
        ShadowEnvironment.addExternalDir("sdcard")
        val allFiles = { mode: Int -> shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode("android:manage_external_storage", Process.myUid(), app.packageName, mode) }
        // With all-files access ignored, route 4 asks for the manage-all-files settings screen. A
        // cancelled result shows a toast, and a result with access allowed starts
        // ExplorerMainActivity.
        allFiles(AppOpsManager.MODE_IGNORED)
        BrowserRouteAction(activity, 4)()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        assertEquals("需要开启管理所有文件权限，才能更好的使用文件管理", ShadowToast.getTextOfLatestToast())
        allFiles(AppOpsManager.MODE_ALLOWED)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        assertEquals(ExplorerMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Route 1 with portrait lock on forces portrait over the landscape request.
        activity.browserViewModel.setLockPortrait(true)
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        BrowserRouteAction(activity, 1)()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        // Route 7 clears a pending interstitial show.
        activity.interstitialViewModel.setPendingShow(true)
        BrowserRouteAction(activity, 7)()
        idle()
        assertFalse(activity.interstitialViewModel.pendingShow.value)
        // Route 8 resets the orientation and finishes the activity.
        BrowserRouteAction(activity, 8)()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun failedWebServicesLeaveOnlyTheirOwnSlotsEmpty() {
        val activity = start(fail = true)
        val b = activity.tab.binding
        // Even with every web service failing, the grid still shows its three local cells.
        await { b.recyclerView.childCount == 3 }
        tap(b.recyclerView.getChildAt(2))
        // 4 requests = three hot-search types + /shortcut/list, made after the add cell opens the
        // link page.
        await { requests.size == 4 }
        Thread.sleep(300)
        idle()
        // Each failed service leaves only its own list empty: the three marquees and the link
        // categories.
        assertEquals(listOf(0, 0, 0), listOf(b.marqueeView1, b.marqueeView2, b.marqueeView3).map { it.adapter.count })
        val page = activity.supportFragmentManager.findFragmentById(R.id.full_fragment_container) as LinkShortCutNewFragment
        assertEquals(0, page.requireView().requireViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
        // The local store still works: a new shortcut raises the grid to 4 items.
        runBlocking { get<ShortcutStore>().add("k", "http://k.test/", null) }
        await { b.recyclerView.adapter!!.itemCount == 4 }
    }
}
