package browserhandlers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.welveno.ad.FeedAdListener
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.welveno.android.rocketbrowser.ui.browser.HotSearchActivity
import com.welveno.android.rocketbrowser.ui.browser.HotSearchViewModel
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.ShortCutEntryViewModel
import com.welveno.android.rocketbrowser.ui.search.SearchFragment
import com.welveno.yysecretbrowser.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.welveno.android.rocketbrowser.util.ToastUtils

/** The hot-search sources of the three home marquees: Baidu, Toutiao, Weibo. */
private val SOURCES = intArrayOf(4, 5, 1)

/**
 * The home page's buttons by code: 20/27/29 "more" of marquee 3/1/2 (the source's hot list), 21 scan,
 * 22/23 search button/text (the search page), 24 action (reload), 25 collect, 26/28 source 1/2 (tab highlight).
 */
class BrowserClickAction(private val fragment: BrowserFragment, private val code: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (code) {
            // SOURCES[2] is source 1, the third marquee's.
            20 -> openHotList(fragment, SOURCES[2])
            21 -> try {
                // With no app handling the scan intent, the launch throws and a toast is shown
                // instead.
                fragment.launcher.launch(Intent("com.google.zxing.client.android.SCAN"))
            } catch (e: ActivityNotFoundException) {
                ToastUtils.showMessageToast(fragment.requireContext(), "未找到扫码应用")
            }
            // The keyword is the current URL while a page is shown, else "". fromHome is true only
            // when no page is shown.
            22, 23 -> openPage(fragment, SearchFragment().apply { arguments = Bundle().apply { putString("searchKeyword", addressText(fragment._coordinatorVisible.value, fragment._copyUrlState.value)); putBoolean("fromHome", !fragment._coordinatorVisible.value) } })
            24 -> fragment.reload()
            25 -> fragment.toggleFavorite()
            26 -> fragment.updateTabSelection(hot = true)
            // SOURCES[0] is source 4, the first marquee's.
            27 -> openHotList(fragment, SOURCES[0])
            28 -> fragment.updateTabSelection(toutiao = true)
            else -> openHotList(fragment, SOURCES[1])
        }
    }
}

/** The third source label. */
class SourceClickAction(private val fragment: BrowserFragment) : (View) -> Unit {
    override fun invoke(view: View) = fragment.updateTabSelection(zhihu = true)
}

/** The search bar's text: the page's URL while a page is shown, else empty. */
private fun addressText(pageShown: Boolean, titleUrl: Pair<String, String>) = if (pageShown) titleUrl.second else ""

/**
 * HotSearchActivity reads the source from the "SourceType" extra.
 */
private fun openHotList(fragment: BrowserFragment, source: Int) =
    fragment.startActivity(Intent(fragment.requireContext(), HotSearchActivity::class.java).putExtra("SourceType", source))

/** Shows [page] over the browser (full_fragment_container), back returns. */
private fun openPage(fragment: BrowserFragment, page: androidx.fragment.app.Fragment) {
    // On the back stack, so back removes the page and shows the browser again.
    fragment.requireActivity().supportFragmentManager.beginTransaction()
        .replace(R.id.full_fragment_container, page).addToBackStack(null).commit()
}

/** The feed ad's click listener; the ad stand-in shows no feed ad. */
class ItemClickListener : FeedAdListener

/**
 * Puts the tab's state into its views while the view lives: settings into the web view, page shown /
 * forward / URL / favourite state into the bars, the shortcuts into the grid, the hot lists into the marquees.
 */
class BrowserStateCollector(private val fragment: BrowserFragment) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(fragment) {
        // The settings are applied again on every emission.
        scope.launch { browserViewModel.ownerFlow.collect { webView?.applySettings(it) } }
        scope.launch {
            _coordinatorVisible.collect {
                // This only hides the collect button; it shows again when a page finishes loading.
                if (!it) binding.btnCollect.isVisible = false
                (activity as? BrowserActivity)?.updateToolbar()
            }
        }
        // The collect button shows again once a page has finished loading.
        scope.launch { historyState.counter.collect { binding.btnCollect.isVisible = _coordinatorVisible.value } }
        scope.launch { _canGoForward.collect { (activity as? BrowserActivity)?.updateToolbar() } }
        // Re-emits whenever either flow changes.
        scope.launch { combine(_coordinatorVisible, _copyUrlState, ::addressText).collect { binding.textSearch.text = it } }
        scope.launch { favoriteViewModel.favorite.collect { binding.btnCollect.isSelected = it } }
        scope.launch { getViewModel<ShortCutEntryViewModel>().entries.collect { shortCutEntryAdapter.submitList(it) } }
        val hot = getViewModel<HotSearchViewModel>()
        // The adapter order matches SOURCES: marquee i shows source SOURCES[i].
        listOf(baiduMarqueeAdapter, toutiaoMarqueeAdapter, weiboMarqueeAdapter).forEachIndexed { i, adapter ->
            scope.launch { hot.fetchHotSearch(SOURCES[i]).collect { adapter.items = it } }
        }
        // invoke must return Unit, and with returns its last expression.
        Unit
    }
}
