/*
 * Checks each settings row by tapping it and reading the intent Robolectric records, often
 * starting that activity to see what it shows. The agreement pages load their URL in
 * SimpleBrowserActivity and the about page shows the version. Feedback saves a QR image through
 * MediaStore once storage permission is granted. Clear data empties history, and the browser
 * settings dialogs change the engine, the user agent and the skin.
 */
package com.welveno.android.rocketbrowser.ui.setting

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.webkit.WebView
import android.widget.TextView
import app.engine.SearchEngineStore
import app.history.HistoryStore
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.tencent.mmkv.MMKV
import com.welveno.android.rocketbrowser.AppTesting
import com.welveno.android.rocketbrowser.dialog.row
import com.welveno.android.rocketbrowser.ui.SimpleBrowserActivity
import com.welveno.yysecretbrowser.R
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayOutputStream

/** The settings screen's rows and the pages they open. */
class SettingActivityTest : AppTesting() {

    @Test
    fun rowsOpenBrowserSettingsAgreementsAndAbout() {
        // The server's base URL is the expected start of both agreement links, followed by the
        // path and appId=local-app.
        val base = server { MockResponse().setBody("<html></html>") }.url("/").toString()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        fun open(row: Int): Intent {
            tap(settings.findViewById(row)!!)
            // Takes and removes the intent the tap started, so each call reads only its own row's
            // result.
            return shadowOf(settings).nextStartedActivity
        }
        assertEquals(BrowserSettingActivity::class.java.name, open(R.id.setting_browser).component!!.className)
        for ((row, title, path) in listOf(Triple(R.id.setting_user_agreement, "用户协议", "service"), Triple(R.id.setting_privacy, "隐私政策", "policy"))) {
            val page = open(row)
            val url = page.getStringExtra("url")!!
            assertTrue(url, url.startsWith(base + path + "?appId=local-app"))
            assertEquals(title, page.getStringExtra("title"))
            // Starting SimpleBrowserActivity with the recorded intent must load exactly its url
            // extra.
            val web = Robolectric.buildActivity(SimpleBrowserActivity::class.java, page).setup().get()
            assertEquals(url, shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        }
        val about = Robolectric.buildActivity(AboutUsActivity::class.java, open(R.id.setting_about)).setup().get()
        assertEquals("版本 1.0", about.findViewById<TextView>(R.id.text_version)!!.text.toString())
    }

    @Test
    fun feedbackRowOffersTheServiceQrCodeSavedToPicturesAfterThePermissionTips() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        tap(settings.findViewById(R.id.setting_feedback)!!)
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val save = activity.findViewById<TextView>(R.id.btn_save_qrcode)!!
        assertEquals("保存二维码到相册", save.text.toString())
        // Both permissions are granted before the first tap, so saving proceeds right after the
        // tips dialog.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        val jpeg = ByteArrayOutputStream()
        // The saved image is expected to be inserted as .../1, so writes to that URI land in jpeg;
        // a non-zero size shows the bytes were written.
        shadowOf(activity.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), jpeg)
        tap(save)
        val tips = ShadowDialog.getLatestDialog()
        assertEquals("存储权限", tips.findViewById<TextView>(R.id.must_permission_name_tv)!!.text.toString())
        // The tips dialog has closed by the time the save finishes.
        assertFalse(tips.isShowing)
        assertEquals("图片已保存", ShadowToast.getTextOfLatestToast())
        val saved = shadowOf(activity.contentResolver).insertStatements.single().contentValues
        assertEquals("Pictures", saved.getAsString("relative_path"))
        assertTrue(jpeg.size() > 0)

        shadowOf(app).denyPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is forced to 28 so this tap takes the runtime-permission path. The finally block
        // restores it, because the static field outlives this test.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
        try {
            tap(save)
            val asked = shadowOf(activity).lastRequestedPermission
            // Both permissions are answered with -1, which means denied.
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(2) { -1 })
            idle()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        assertEquals("请授予存储权限", ShadowToast.getTextOfLatestToast())
        // There is still only one insert, so the denied attempt saved nothing.
        assertEquals(1, shadowOf(activity.contentResolver).insertStatements.size)
    }

    @Test
    fun clearDataRowClearsTheTickedKinds() {
        val history = GlobalContext.get().get<HistoryStore>()
        // One history entry is added so there is something to clear.
        runBlocking { history.add("页", "http://a.test/", null) }
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        tap(settings.findViewById(R.id.setting_clear_data)!!)
        val sheet = ShadowDialog.getLatestDialog()
        // With no kind ticked, confirming only shows a toast and the sheet stays open.
        tap(sheet.findViewById(R.id.btn_sure)!!)
        assertEquals("请选择清理项", ShadowToast.getTextOfLatestToast())
        // Ticks the first kind, which the final await shows covers history.
        tap(sheet.row(0))
        tap(sheet.findViewById(R.id.btn_sure)!!)
        assertEquals("已清除", ShadowToast.getTextOfLatestToast())
        assertFalse(sheet.isShowing)
        // The clear is awaited because it may finish after the toast.
        await { history.historyRecords.isEmpty() }
    }

    @Test
    fun browserSettingsPickEngineAgentAndDarkMode() {
        val screen = Robolectric.buildActivity(BrowserSettingActivity::class.java).setup().get()
        // Opens the row's dialog, taps an option, and confirms it only when sure is set. The
        // dialog must then be closed, and the row's new text is returned.
        fun pick(row: Int, position: Int, sure: Boolean = false): String {
            tap(screen.findViewById(row)!!)
            ShadowDialog.getLatestDialog().run {
                tap(row(position))
                if (sure) tap(findViewById(R.id.btn_sure)!!)
                assertFalse(isShowing)
            }
            return screen.findViewById<TextView>(row)!!.text.toString()
        }
        assertEquals("搜索引擎：必应", pick(R.id.setting_search_engine, 1))
        assertEquals(1, GlobalContext.get().get<SearchEngineStore>().current.value.engineId)
        // The user-agent dialog needs the sure button; the engine and dark-mode dialogs close on
        // picking.
        assertEquals("浏览器标识：iPhone", pick(R.id.setting_user_agent, 2, sure = true))
        assertEquals(2, MMKV.defaultMMKV().decodeInt("UserAgent", 0))
        // Position 1, forced dark, gives skin 2. Position 2, follow system, gives skin 1 under the
        // light test configuration. SkinMode stores the position, 2, not the skin number.
        assertEquals("深色模式：强制深色", pick(R.id.setting_dark_mode, 1))
        assertEquals(2, QMUISkinManager.defaultInstance(app).currentSkin)
        assertEquals("深色模式：跟随系统", pick(R.id.setting_dark_mode, 2))
        assertEquals("the system is light", 1, QMUISkinManager.defaultInstance(app).currentSkin)
        assertEquals(2, MMKV.defaultMMKV().decodeInt("SkinMode", 0))
    }
}
