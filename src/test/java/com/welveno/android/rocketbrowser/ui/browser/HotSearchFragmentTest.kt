/*
 * Robolectric tests for the hot-search screens. A mock server stands in for the ranking API, and
 * each fragment variant is shown either inside the browser activity or inside the hot-search
 * activity that the browser launches. Each row's text carries the requested type and the item
 * index, so the tests can check which source was asked for and which items were kept. start() has
 * to run first in every test, because host() and the launch tests use the browser it creates.
 */
package com.welveno.android.rocketbrowser.ui.browser

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.welveno.android.rocketbrowser.AppTesting
import com.welveno.yysecretbrowser.R
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class HotSearchFragmentTest : AppTesting() {
    /**
     * Set by start(); host() fails on this lateinit field if start() has not run.
     */
    private lateinit var browser: BrowserActivity

    private fun start() {
        // The handler answers 500 for any other path and for type 10, which drives the
        // failed-request case. Otherwise it returns a JSON array of eight entries: entry i has
        // title "t<type>-i", source i and query "qi". For example, type=4 gives titles t4-0
        // through t4-7.
        server { request ->
            val type = request.requestUrl!!.queryParameter("type")
            if (request.requestUrl!!.encodedPath != "/rank/hot" || type == "10") MockResponse().setResponseCode(500)
            else MockResponse().setBody((0 until 8).joinToString(",", "[", "]") { """{"title":"t$type-$it","source":$it,"query":"q$it"}""" })
        }
        browser = startBrowser()
    }

    private fun host(fragment: Fragment, source: Int? = null): View {
        // With a null source, arguments become null, so the fragment gets no SourceType at all.
        fragment.arguments = source?.let { Bundle().apply { putInt("SourceType", it) } }
        // commitNow attaches the fragment synchronously, so requireView() below already has a
        // view.
        browser.supportFragmentManager.beginTransaction().replace(R.id.full_fragment_container, fragment).commitNow()
        return fragment.requireView()
    }

    private fun rows(root: View): List<View> {
        idle(100)
        // Zero measure specs are UNSPECIFIED, and the 5000px-tall layout gives room for every row.
        // Only rows that are laid out count as children, so the whole list is laid out first.
        val list = root.findViewById<RecyclerView>(R.id.recyclerView)!!.apply { measure(0, 0); layout(0, 0, 1080, 5000) }
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun texts(root: View) = rows(root).map { it.findViewById<TextView>(R.id.content)!!.text.toString() }

    private fun tapSearches(row: View, query: String) {
        tap(row)
        // A tap must start exactly one search intent carrying the row's query.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("RBSearch", intent.action)
        assertEquals(query, intent.getStringExtra("query"))
    }

    @Test
    fun moreOpensGridOfSixNumberedItemsWithSourceTitle() {
        start()
        // The "more" button on the current tab starts the hot-search activity, and the next line
        // builds it from that captured intent.
        tap((browser.tabManager().current() as BrowserFragment).binding.btnMore3)
        val hot = Robolectric.buildActivity(HotSearchActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val root = hot.supportFragmentManager.fragments.single().requireView()
        await { texts(root).isNotEmpty() }
        // Only six of the eight entries show, numbered from 1, so row n reads "n.t1-(n-1)". This
        // means the launched screen asked for type 1.
        assertEquals((1..6).map { "$it.t1-${it - 1}" }, texts(root))
        assertEquals("微博热搜", root.findViewById<TextView>(R.id.title_stv)!!.text)
        tapSearches(rows(root)[2], "q2")
        // The title closes only the hot-search activity and leaves the browser running.
        tap(root.findViewById(R.id.title)!!)
        assertTrue(hot.isFinishing)
        assertFalse(browser.isFinishing)
    }

    @Test
    fun gridSourceRulesAndFailedRequest() {
        start()
        var root = host(HotSearchFragment(), 9)
        await { texts(root).isNotEmpty() }
        // SourceType 9 makes the fragment request type 4.
        assertEquals("1.t4-0", texts(root)[0])
        assertEquals("百度热搜", root.findViewById<TextView>(R.id.title_stv)!!.text)
        // Type 10 gets a 500, so the grid stays empty and the title falls back to the generic
        // label.
        root = host(HotSearchFragment(), 10)
        idle(500)
        assertEquals(emptyList<String>(), texts(root))
        assertEquals("热搜榜", root.findViewById<TextView>(R.id.title_stv)!!.text)
    }

    @Test
    fun k2GridShowsSixItemsOfItsSourceAndSearches() {
        start()
        val root = host(HotSearchK2Fragment(), 5)
        await { texts(root).isNotEmpty() }
        // SourceType 5 requests type 5 and keeps the first six entries.
        assertEquals((1..6).map { "$it.t5-${it - 1}" }, texts(root))
        tapSearches(rows(root)[5], "q5")
    }

    @Test
    fun v2ListShowsAllSourcesWithBadgesAndSearches() {
        start()
        val root = host(HotSearchV2Fragment())
        await { texts(root).isNotEmpty() }
        // The list variant shows all eight entries with no rank prefix, and their titles show that
        // it requested type 0.
        assertEquals((0 until 8).map { "t0-$it" }, texts(root))
        // A badge counts only when shown. In the server data, only sources 1, 4 and 5 get a
        // visible badge.
        val badges = rows(root).map { it.findViewById<TextView>(R.id.type)!!.run { if (isShown) text.toString() else null } }
        assertEquals(listOf(null, "微博", null, null, "百度", "头条", null, null), badges)
        tapSearches(rows(root)[4], "q4")
    }
}
