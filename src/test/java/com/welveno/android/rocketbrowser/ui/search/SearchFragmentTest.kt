package com.welveno.android.rocketbrowser.ui.search

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.tencent.mmkv.MMKV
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class SearchFragmentTest : AppTesting() {
    private lateinit var browser: BrowserActivity
    private lateinit var page: SearchFragment

    private fun open(): SearchFragment {
        server { MockResponse().setBody("""[{"title":"推荐一","query":"rec1"},{"title":"推荐二"}]""") }
        browser = startBrowser()
        tap((browser.tabManager().current() as BrowserFragment).binding.textSearch)
        page = browser.supportFragmentManager.findFragmentById(R.id.full_fragment_container) as SearchFragment
        return page
    }

    private fun rows(): List<TextView> {
        idle(100)
        val list = page.binding.recyclerView
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title)!! }
    }

    private fun searched(): Intent? = shadowOf(app).nextStartedActivity

    @Test
    fun explore() {
        open()
        println("focused=" + page.binding.editSearch.hasFocus() + " text=" + page.binding.editSearch.text)
        println(rows().map { it.text })
    }
}
