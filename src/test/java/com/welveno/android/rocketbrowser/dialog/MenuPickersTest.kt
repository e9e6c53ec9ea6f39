/*
 * Robolectric tests that open each picker from the browser's menu sheet and drive its rows and
 * buttons. After each choice they check stored preferences, WebView settings, toasts and the menu
 * cell's selected state. Every test starts a browser first: startPage when the current tab's
 * WebView settings are checked, startBrowser otherwise. pick depends on the menu sheet closing
 * before the picker becomes Robolectric's latest shown dialog. Several tests reopen the same
 * picker to show that a choice persists, or that a cell behaves differently once its mode is on.
 */
package com.welveno.android.rocketbrowser.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.recyclerview.widget.RecyclerView
import app.history.HistoryStore
import app.repository.BrowserRepository
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.tencent.mmkv.MMKV
import com.welveno.android.repository.db.CacheDatabase
import com.welveno.android.rocketbrowser.AppTesting
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.yysecretbrowser.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The pickers the menu cells open: dark mode, no-image, clear data, user agent, font size. */
class MenuPickersTest : AppTesting() {

    @Test
    fun darkModePickerAppliesAndKeepsTheChoice() {
        val browser = startBrowser()
        // Row 1 then confirm: the stored SkinMode becomes 1, the skin manager's current skin
        // becomes 2, and the open screen's root background takes the dark color.
        pick(browser, R.id.menu_id_dark_mode).run {
            tap(row(1))
            tap(findViewById(R.id.btn_sure)!!)
        }
        assertEquals(1, MMKV.defaultMMKV().decodeInt("SkinMode", 0))
        assertEquals(2, skin())
        assertEquals("the open screen turns dark", app.getColor(R.color.darkBackground), background(browser))
        assertTrue(menu(browser).cell(R.id.menu_id_dark_mode).isSelected)
        // The sheet is dismissed so that the next pick opens it again from the menu button.
        browser.menuBottomSheet.dismiss()

        // With the night qualifier set, row 2 also ends on skin 2.
        RuntimeEnvironment.setQualifiers("+night")
        pick(browser, R.id.menu_id_dark_mode).run {
            tap(row(2))
            tap(findViewById(R.id.btn_sure)!!)
        }
        assertEquals(2, skin())
        // Cancel after tapping row 0 leaves SkinMode at 2, so a row tap alone stores nothing and
        // only btn_sure applies the choice.
        pick(browser, R.id.menu_id_dark_mode).run {
            tap(row(0))
            tap(findViewById(R.id.btn_cancel)!!)
        }
        assertEquals("cancel keeps the choice", 2, MMKV.defaultMMKV().decodeInt("SkinMode", 0))
        // Row 0 confirmed goes back to skin 1 and the light background, even though the night
        // qualifier is still set.
        pick(browser, R.id.menu_id_dark_mode).run {
            tap(row(0))
            tap(findViewById(R.id.btn_sure)!!)
        }
        assertEquals(1, skin())
        assertEquals("and light again", app.getColor(R.color.background), background(browser))
    }

    @Test
    fun noImagePickerTurnsOnAndTheCellTurnsItOff() {
        // startPage is needed because blockNetworkImage is read from the current tab's WebView.
        val browser = startPage()
        pick(browser, R.id.menu_id_no_image).run {
            tap(row(1))
            tap(findViewById(R.id.btn_sure)!!)
            assertFalse(isShowing)
        }
        assertEquals("已开启无图模式", ShadowToast.getTextOfLatestToast())
        assertEquals(2, browser.viewModel().imageMode())
        assertTrue(browser.webView().settings.blockNetworkImage)

        assertTrue(menu(browser).cell(R.id.menu_id_no_image).isSelected)
        // Once no-image is on, the cell switches it off directly: the latest dialog is still the
        // menu sheet, so no picker opened. The toast, mode 0 and the unblocked images confirm the
        // switch.
        tap(browser.menuBottomSheet.cell(R.id.menu_id_no_image))
        assertSame("no picker when on", browser.menuBottomSheet, ShadowDialog.getLatestDialog())
        assertFalse(browser.menuBottomSheet.isShowing)
        assertEquals("已关闭无图模式", ShadowToast.getTextOfLatestToast())
        assertEquals(0, browser.viewModel().imageMode())
        assertFalse(browser.webView().settings.blockNetworkImage)

        // Row 0 stores image mode 1, and the cell is still selected, so modes 1 and 2 both show as
        // on.
        pick(browser, R.id.menu_id_no_image).run {
            tap(row(0))
            tap(findViewById(R.id.btn_sure)!!)
        }
        assertEquals("auto counts as on", 1, browser.viewModel().imageMode())
        assertTrue(menu(browser).cell(R.id.menu_id_no_image).isSelected)
    }

    @Test
    fun clearDataClearsEachTickedKind() {
        val koin = GlobalContext.get()
        // Three kinds of data are seeded before the browser starts: a history record, a
        // search_history row and a cookie.
        runBlocking { koin.get<HistoryStore>().add("页", "http://a.test/", null) }
        koin.get<CacheDatabase>().writableDatabase.execSQL("INSERT INTO search_history(keyword, time) VALUES ('猫', 1)")
        CookieManager.getInstance().setCookie("http://a.test/", "k=v")
        val browser = startBrowser()
        val sheet = pick(browser, R.id.menu_id_clear_cache)
        // Confirming with nothing ticked only shows a prompt toast and keeps the sheet open.
        tap(sheet.findViewById(R.id.btn_sure)!!)
        assertEquals("请选择清理项", ShadowToast.getTextOfLatestToast())
        assertTrue(sheet.isShowing)
        // Rows 0 and 2 are ticked. Afterwards history and cookies are empty, but the
        // search_history row survives because its kind was left unticked.
        tap(sheet.row(0))
        tap(sheet.row(2))
        tap(sheet.findViewById(R.id.btn_sure)!!)
        assertEquals("已清除", ShadowToast.getTextOfLatestToast())
        assertFalse(sheet.isShowing)
        // The history store is polled, since its clearing may finish after the toast has shown.
        await { koin.get<HistoryStore>().historyRecords.isEmpty() }
        assertFalse(CookieManager.getInstance().hasCookies())
        val left = koin.get<CacheDatabase>().readableDatabase.rawQuery("SELECT * FROM search_history", null).use { it.count }
        assertEquals("form data not ticked", 1, left)
    }

    @Test
    fun userAgentPickerSetsTheAgent() {
        val browser = startPage()
        pick(browser, R.id.menu_id_ua_setting).run {
            tap(row(1))
            tap(findViewById(R.id.btn_sure)!!)
        }
        assertEquals("UA已切换到【电脑】", ShadowToast.getTextOfLatestToast())
        // The row index matches the index in BrowserRepository.USER_AGENTS, so row 1 applies
        // USER_AGENTS[1].
        assertEquals(BrowserRepository.USER_AGENTS[1].userAgent, browser.webView().settings.userAgentString)
        val sheet = pick(browser, R.id.menu_id_ua_setting)
        // Reopening the picker shows the check mark on the row that was applied.
        assertTrue(sheet.row(1).findViewById<View>(R.id.iv_item_us_set_center_check)!!.isShown)
    }

    @Test
    fun fontSizeSheetSetsTheTextSize() {
        val browser = startPage()
        // The font picker is a FontSizeBottomSheet, so its binding gives direct access to the
        // slider and buttons.
        var sheet = pick(browser, R.id.menu_id_font) as FontSizeBottomSheet
        val slider = sheet.binding.fontSizeSeekBar
        // The slider opens at 100, the WebView's text zoom at that point.
        assertEquals(100f, slider.leftSeekBar.progress)
        // Increase adds 10: 100 becomes 110.
        tap(sheet.binding.btnFontIncrease)
        assertEquals(110, browser.webView().settings.textZoom)
        slider.setProgress(150f)
        // Decrease works from the slider's position, not from the last zoom: the slider was set to
        // 150, so the zoom becomes 140 rather than 100.
        tap(sheet.binding.btnFontDecrease)
        assertEquals(140, browser.webView().settings.textZoom)
        sheet.dismiss()
        // Reopening the sheet reads the stored size back into the slider (140) and does not reset
        // the WebView's zoom.
        sheet = pick(browser, R.id.menu_id_font) as FontSizeBottomSheet
        assertEquals(140f, sheet.binding.fontSizeSeekBar.leftSeekBar.progress)
        assertEquals("opening keeps the size", 140, browser.webView().settings.textZoom)
    }

    /**
     * Current skin of the default QMUI skin manager, as an index.
     */
    private fun skin() = QMUISkinManager.defaultInstance(app).currentSkin

    /**
     * Fails with a cast error unless the root's background is a plain ColorDrawable.
     */
    private fun background(browser: BrowserActivity) = (browser.binding.root.background as ColorDrawable).color

    /** Taps the menu cell [id]; the menu closes and the picker it opens is returned. */
    private fun pick(browser: BrowserActivity, id: Int): Dialog {
        // menu taps the browser's menu button and returns its menuBottomSheet.
        val sheet = menu(browser)
        tap(sheet.cell(id))
        assertFalse(sheet.isShowing)
        // The picker is found as the most recent dialog Robolectric recorded, and it must be
        // showing.
        return ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }
    }
}

/** Row [position] of the (first) list in this dialog, laid out as on a phone. */
fun Dialog.row(position: Int): View {
    // Depth-first search in child order. It returns the first RecyclerView found, or null when the
    // tree has none.
    fun find(v: View): RecyclerView? = v as? RecyclerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    val list = find(window!!.decorView)!!
    // The list is measured at a phone width of 1080 and at most 2000 high, then laid out, so view
    // holders exist for the rows that fit. A row beyond that height has no holder, and the !!
    // below throws.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
    list.layout(0, 0, 1080, list.measuredHeight)
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}
