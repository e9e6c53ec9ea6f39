/*
 * Robolectric tests of the sheet opened by the browser's menu button: the guest or signed-in
 * header, the two-tab row, the paged grid of cells, toggle cells, and cells that start screens or
 * close the browser. The file-level helpers startPage, webView, menu and cell are shared with the
 * picker tests. cell scrolls the sheet's pager to the page that holds an item and lays it out, so
 * its view holder exists before it is read. Toggles are flipped through their parent row, and a
 * dismissed sheet is reopened to check that the state is rebuilt.
 */
package com.welveno.android.rocketbrowser.dialog

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.CompoundButton
import app.account.AccountManager
import app.favorites.FavoriteStore
import com.welveno.android.repository.network.api.model.UserInfoResponse
import com.welveno.android.rocketbrowser.AppTesting
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.welveno.android.rocketbrowser.ui.browser.TabPreviewFragment
import com.welveno.android.rocketbrowser.ui.favorites.FavoritesActivity
import com.welveno.android.rocketbrowser.ui.register.RegisterActivity
import com.welveno.android.rocketbrowser.ui.setting.SettingActivity
import com.welveno.yysecretbrowser.R
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** The menu button's sheet: header, tab row, paged cells, toggles and the cells that open or close things. */
class MenuSheetTest : AppTesting() {

    @Test
    fun menuButtonShowsGuestHeaderTabsAndPagedCells() {
        val browser = startBrowser()
        val sheet = menu(browser)
        assertTrue(sheet.isShowing)
        // A guest sees the default avatar resource and the sign-in prompt as the name.
        assertEquals(R.drawable.icon_default_user_avatar, shadowOf(sheet.binding.userAvatar.drawable).createdFromResId)
        assertEquals("立即登录", sheet.binding.userName.text.toString())
        // The sheet holds 13 menu items across its pages.
        assertEquals(13, sheet.adapter.itemCount)
        assertEquals("书签/历史", sheet.cell(R.id.menu_id_favorites).text.toString())
        // The collect cell is disabled without a loaded page.
        assertFalse("no page: nothing to collect", sheet.cell(R.id.menu_id_collect).isEnabled)
        assertEquals(2, sheet.binding.tabLayout.tabCount)
        // Tapping the second tab moves the pager to page 1. idle(1000) lets the paging scroll
        // settle before the index is read.
        tap(sheet.binding.tabLayout.getTabAt(1)!!.view)
        idle(1000)
        assertEquals(1, sheet.layoutManager.currentPagerIndex)
        assertEquals("窗口", sheet.cell(R.id.menu_id_windows).text.toString())
        // A guest's tap on the name closes the sheet and starts RegisterActivity.
        tap(sheet.binding.userName)
        assertFalse(sheet.isShowing)
        assertEquals(RegisterActivity::class.java.name, shadowOf(browser).nextStartedActivity.component!!.className)
    }

    @Test
    fun signedInUserShowsNameAndAvatar() {
        // The PNG bytes are served as the avatar. Each response gets a clone, because writing an
        // okio Buffer into a response consumes it.
        val png = Buffer().write(android.util.Base64.decode(PNG, 0))
        val avatar = server { MockResponse().setHeader("Content-Type", "image/png").setBody(png.clone()) }
        // Signing in before the browser starts makes the header show this user's nickname.
        GlobalContext.get().get<AccountManager>().signIn("t", UserInfoResponse(nickname = "小明", avatar = avatar.url("/a.png").toString()))
        val browser = startBrowser()
        val sheet = menu(browser)
        assertEquals("小明", sheet.binding.userName.text.toString())
        // Waits until the header has actually fetched the avatar from the local server.
        await { avatar.requestCount > 0 }
        tap(sheet.binding.userAvatar)
        // A signed-in tap on the avatar starts no activity.
        assertNull("signed in: no sign-in screen", shadowOf(browser).nextStartedActivity)
    }

    @Test
    fun togglesShowAndFlipTheirState() {
        val browser = startPage()
        // The loaded page's URL is what the collect toggle stores in favorites.
        val page = browser.webView().url
        var sheet = menu(browser)
        val privacy = sheet.cell(R.id.menu_id_privacy_mode) as CompoundButton
        assertFalse(privacy.isChecked)
        // flip taps the row, not the CompoundButton, so the row's click handler must change the
        // state.
        flip(privacy)
        assertTrue(browser.viewModel().isPrivacyMode())
        flip(sheet.cell(R.id.menu_id_lock_portrait))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, browser.requestedOrientation)
        val collect = sheet.cell(R.id.menu_id_collect) as CompoundButton
        assertTrue(collect.isEnabled)
        flip(collect)
        val favorites = GlobalContext.get().get<FavoriteStore>()
        // Favorites are written asynchronously, so the store is polled.
        await { favorites.items.value.any { it.url == page } }
        sheet.dismiss()

        // The sheet is reopened to check that all three toggles are rebuilt from the stored state.
        sheet = menu(browser)
        listOf(R.id.menu_id_privacy_mode, R.id.menu_id_lock_portrait, R.id.menu_id_collect)
            .forEach { assertTrue((sheet.cell(it) as CompoundButton).isChecked) }
        // A collected page changes the collect cell's label.
        assertEquals("取消收藏", sheet.cell(R.id.menu_id_collect).text.toString())
        flip(sheet.cell(R.id.menu_id_privacy_mode))
        flip(sheet.cell(R.id.menu_id_lock_portrait))
        flip(sheet.cell(R.id.menu_id_collect))
        assertFalse(browser.viewModel().isPrivacyMode())
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, browser.requestedOrientation)
        await { favorites.items.value.none { it.url == page } }
    }

    @Test
    fun cellsDoWhatTheyNameAndCloseTheMenu() {
        val browser = startPage()
        val page = browser.webView().url
        // pick taps a grid cell, header taps a view in the sheet's header, and next reads the next
        // started activity. The first two assert that the sheet has closed.
        fun pick(id: Int) = menu(browser).also { tap(it.cell(id)); assertFalse(it.isShowing) }
        fun next() = shadowOf(browser).nextStartedActivity.component!!.className
        fun header(id: Int) = menu(browser).also { tap(it.binding.root.findViewById(id)!!); assertFalse(it.isShowing) }

        pick(R.id.menu_id_favorites)
        assertEquals(FavoritesActivity::class.java.name, next())
        header(R.id.btn_setting)
        assertEquals(SettingActivity::class.java.name, next())
        header(R.id.btn_share)
        // Share starts a chooser, and the actual share intent is its EXTRA_INTENT, carrying the
        // page URL as text.
        val share = shadowOf(browser).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(page, share.getStringExtra(Intent.EXTRA_TEXT))
        pick(R.id.menu_id_refresh)
        assertEquals(1, shadowOf(browser.webView()).reloadInvocations)
        pick(R.id.menu_id_windows)
        assertTrue(browser.supportFragmentManager.findFragmentById(R.id.full_fragment_container) is TabPreviewFragment)
        // The back stack is popped to close the tab preview before the menu is opened again.
        browser.supportFragmentManager.popBackStackImmediate()
        // Exit finishes the activity instead of only closing the sheet.
        tap(menu(browser).cell(R.id.menu_id_exit))
        assertTrue(browser.isFinishing)
    }

    /** A tap on a toggle cell (its row). */
    private fun flip(cell: View) = tap(cell.parent as View)

    companion object {
        const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="
    }
}

/** The browser showing a page of a local server, loaded as WebView reports it. */
fun AppTesting.startPage(): BrowserActivity {
    // A local server serves an empty HTML page, which is opened through an RBSearch intent.
    val page = server { MockResponse().setBody("<html></html>") }.url("/page").toString()
    val browser = startBrowser(Intent("RBSearch").putExtra("query", page))
    // The shadow WebView loads nothing, so the client's onPageFinished is sent by hand, followed
    // by an idle so its handlers run.
    shadowOf(browser.webView()).webViewClient.onPageFinished(browser.webView(), page)
    idle()
    return browser
}

/**
 * The current tab must be a BrowserFragment with a WebView, or the cast or the !! throws.
 */
fun BrowserActivity.webView() = (tabManager().currentTab() as BrowserFragment).webView!!

fun AppTesting.menu(browser: BrowserActivity): MenuBottomSheet {
    tap(browser.binding.btnMenu)
    return browser.menuBottomSheet
}

/** The cell of menu item [id], its page scrolled to and laid out as on a phone. */
fun MenuBottomSheet.cell(id: Int): android.widget.TextView {
    // The item's index in the adapter list. An unknown id gives -1, and the view holder lookup
    // then fails on the !!.
    val position = adapter.currentList.indexOfFirst { it.id == id }
    // Ten cells per page: position 11 lies on page 1 and position 3 on page 0.
    layoutManager.scrollToPagerIndex(position / 10)
    val exactly = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
    // The list is given exactly 1080 by 500 and laid out, so the cells of the scrolled-to page get
    // view holders.
    binding.recyclerView.run { measure(exactly(1080), exactly(500)); layout(0, 0, 1080, 500) }
    return binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.text)!!
}
