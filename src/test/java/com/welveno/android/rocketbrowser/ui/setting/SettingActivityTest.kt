package com.welveno.android.rocketbrowser.ui.setting

import android.content.Intent
import android.webkit.WebView
import android.widget.EditText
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

/** The settings screen's rows and the pages they open. */
class SettingActivityTest : AppTesting() {

    @Test
    fun rowsOpenBrowserSettingsAgreementsAboutAndFeedback() {
        val base = server { MockResponse().setBody("<html></html>") }.url("/").toString()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        fun open(row: Int): Intent {
            tap(settings.findViewById(row)!!)
            return shadowOf(settings).nextStartedActivity
        }
        assertEquals(BrowserSettingActivity::class.java.name, open(R.id.setting_browser).component!!.className)
        for ((row, title, path) in listOf(Triple(R.id.setting_user_agreement, "用户协议", "service"), Triple(R.id.setting_privacy, "隐私政策", "policy"))) {
            val page = open(row)
            val url = page.getStringExtra("url")!!
            assertTrue(url, url.startsWith(base + path + "?appId=local-app"))
            assertEquals(title, page.getStringExtra("title"))
            val web = Robolectric.buildActivity(SimpleBrowserActivity::class.java, page).setup().get()
            assertEquals(url, shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        }
        val about = Robolectric.buildActivity(AboutUsActivity::class.java, open(R.id.setting_about)).setup().get()
        assertEquals("版本 1.0", about.findViewById<TextView>(R.id.text_version)!!.text.toString())

        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, open(R.id.setting_feedback)).setup().get()
        tap(feedback.findViewById(R.id.btn_submit)!!)
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast())
        assertFalse(feedback.isFinishing)
        feedback.findViewById<EditText>(R.id.edit_feedback)!!.setText("页面打不开")
        tap(feedback.findViewById(R.id.btn_submit)!!)
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast())
        assertTrue(feedback.isFinishing)
    }

    @Test
    fun clearDataRowClearsTheTickedKinds() {
        val history = GlobalContext.get().get<HistoryStore>()
        runBlocking { history.add("页", "http://a.test/", null) }
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        tap(settings.findViewById(R.id.setting_clear_data)!!)
        val sheet = ShadowDialog.getLatestDialog()
        tap(sheet.findViewById(R.id.btn_sure)!!)
        assertEquals("请选择清理项", ShadowToast.getTextOfLatestToast())
        tap(sheet.row(0))
        tap(sheet.findViewById(R.id.btn_sure)!!)
        assertEquals("已清除", ShadowToast.getTextOfLatestToast())
        assertFalse(sheet.isShowing)
        await { history.historyRecords.isEmpty() }
    }

    @Test
    fun browserSettingsPickEngineAgentAndDarkMode() {
        val screen = Robolectric.buildActivity(BrowserSettingActivity::class.java).setup().get()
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
        assertEquals("浏览器标识：iPhone", pick(R.id.setting_user_agent, 2, sure = true))
        assertEquals(2, MMKV.defaultMMKV().decodeInt("UserAgent", 0))
        assertEquals("深色模式：强制深色", pick(R.id.setting_dark_mode, 1))
        assertEquals(2, QMUISkinManager.defaultInstance(app).currentSkin)
        assertEquals("深色模式：跟随系统", pick(R.id.setting_dark_mode, 2))
        assertEquals("the system is light", 1, QMUISkinManager.defaultInstance(app).currentSkin)
        assertEquals(2, MMKV.defaultMMKV().decodeInt("SkinMode", 0))
    }
}
