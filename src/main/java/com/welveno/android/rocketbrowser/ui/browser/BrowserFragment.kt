/*
 * Hosts a web page inside a coordinator layout that sits over a home screen with three hot-search
 * marquees, a paged shortcut grid and a feed ad container. onViewCreated wires the click actions,
 * adapters and grid layout manager, then reloads the stored URL and starts a state collector on
 * the view lifecycle scope. loadUrl shows the web page and pushes visibility, forward and copy-URL
 * values into MutableStateFlows, which outside handlers read through the getters; hideCoordinator
 * returns to the home screen and resets them. handleBack picks between leaving edit mode, going
 * back in web history, hiding the page and finishing the activity, while onStart and onStop pair
 * marquee flipping with history listener registration.
 */
package com.welveno.android.rocketbrowser.ui.browser

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import browserhandlers.BrowserClickAction
import browserhandlers.BrowserStateCollector
import browserhandlers.ItemClickListener
import app.browser.action.OwnerProvider
import browserhandlers.SourceClickAction
import app.browser.action.ViewModelInitializer
import com.welveno.ad.SQAdBridge
import com.welveno.android.rocketbrowser.browser.web.RocketWebView
import com.welveno.android.rocketbrowser.databinding.FragmentBrowserBinding
import com.welveno.android.rocketbrowser.dialog.ConfirmWithCheckboxDialog
import com.welveno.android.rocketbrowser.ui.InterstitialAdViewModel
import com.welveno.android.rocketbrowser.ui.browser.adapter.ShortCutEntryAdapter
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.FavoriteStateViewModel
import com.welveno.yysecretbrowser.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager
import delegate.StringArgument
import delegate.BrowserDelegate
import delegate.FragmentHolder
import delegate.WebViewCallback
import app.history.HistoryStore
import extensions.dp2px
import extensions.setOnClick
import history.HistoryChangeListener
import hotsearch.HistoryListItem
import hotsearch.HotSearchMarqueeAdapter
import callback.ShortCutCallback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import android.util.Log
import entity.HotSearchItem
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.scope.Scope
import com.welveno.android.rocketbrowser.util.ToastUtils
import kotlin.math.min

class BrowserFragment : Fragment(), FragmentHolder,
    WebViewCallback, AndroidScopeComponent, HistoryListItem, ShortCutCallback {

    lateinit var binding: FragmentBrowserBinding
    /**
     * A blank value makes the loadUrl call in onViewCreated return at once, so the home screen
     * stays visible.
     */
    var mUrl: String by StringArgument
    val browserViewModel: BrowserViewModel by viewModel()
    val interstitialViewModel: InterstitialAdViewModel by viewModel()
    val favoriteViewModel: FavoriteStateViewModel by viewModel()
    val adBridge: SQAdBridge by inject()

    /**
     * Read from Koin properties when the fragment is constructed; it is null when no such property
     * is set.
     */
    val hotSearchUrl: String? = getKoin().getProperty<String>("hotSearchUrl")
    /**
     * hideCoordinator resets this and favicon on every call, and toggleFavorite stores it as the
     * favorite's title, using an empty string when it is null.
     */
    var pageTitle: String? = "首页"
    var favicon: Bitmap? = null

    // Resizes the shortcut grid whenever entries are added or removed
    val autoHeightObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            updateRecyclerHeight()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            updateRecyclerHeight()
        }
    }
    /**
     * Registered with HistoryStore in onStart and removed in onStop, so it receives history
     * changes only while the fragment is started.
     */
    val historyChangeListener = HistoryChangeListener(this, 3)
    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment reaches the created state; results go to OwnerProvider.
     */
    val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), OwnerProvider(this))

    val hotSearchItems = MutableStateFlow<List<HotSearchItem>>(emptyList())
    val _coordinatorVisible = MutableStateFlow(false)
    val _canGoForward = MutableStateFlow(false)
    /**
     * Holds a label and a URL; both are empty strings until the first successful loadUrl.
     */
    val _copyUrlState = MutableStateFlow(Pair("", ""))

    // The names the handlers (BrowserClickHandler, HistoryCallbackHandler, TabPreviewClickHandler) use for the states above
    val canGoForwardState get() = _canGoForward
    val coordinatorVisible get() = _coordinatorVisible
    val titleUrlState get() = _copyUrlState
    var forwardPending = false
    var historyUpdating = false
    val historyState = webview.HistoryState()
    val historyTabs = MutableStateFlow<List<webview.HistoryTabType>>(emptyList())
    /**
     * True only after the first non-blank loadUrl, because the web view is created lazily there.
     */
    fun isWebViewInitialized() = webView != null
    fun goBack() = handleBack()
    fun refresh() = reload()

    companion object

    /**
     * Each flag sets the selected state of one tab, and every flag defaults to false, so passing a
     * single true also clears the other two; a tab whose view is not found is skipped.
     */
    fun updateTabSelection(hot: Boolean = false, toutiao: Boolean = false, zhihu: Boolean = false) {
        binding.root.findViewById<QMUIAlphaTextView>(R.id.btn_hot)?.isSelected = hot
        binding.root.findViewById<QMUIAlphaTextView>(R.id.btn_toutiao)?.isSelected = toutiao
        binding.root.findViewById<QMUIAlphaTextView>(R.id.btn_zhihu)?.isSelected = zhihu
    }

    /**
     * Rows grow by one for each full group of five entries and are capped at three. For example, 4
     * entries give 4/5+1 = 1 row, 5 give 2, and 20 give min(5, 3) = 3. The height is rows times
     * dp2px(84), and the layout manager gets the same row count, so its pages match the visible
     * height.
     */
    fun updateRecyclerHeight() {
        val rows = min(shortCutEntryAdapter.listSize / 5 + 1, 3)
        val itemHeight = dp2px(84)
        binding.recyclerView.updateLayoutParams {
            height = itemHeight * rows
        }
        pagerGridLayoutManager?.rows = rows
    }

    override val scope: Scope by fragmentScope()
    override fun onCloseScope() {}

    var webView: RocketWebView? = null
    lateinit var browserDelegate: BrowserDelegate

    /**
     * The host activity must implement BrowserDelegate, otherwise attaching throws
     * IllegalStateException; loadUrl later hands this delegate to the web view.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BrowserDelegate) {
            browserDelegate = context
        } else throw IllegalStateException("activity must implement BrowserDelegate")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBrowserBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Both callbacks are cleared before destroy so the web view holds no further path into this
     * fragment. The isInitialized check covers a fragment destroyed before onViewCreated created
     * the adapter.
     */
    override fun onDestroy() {
        webView?.let {
            it.setBrowserDelegate(null)
            it.setWebViewCallback(null)
            it.destroy()
        }

        if (::shortCutEntryAdapter.isInitialized) {
            shortCutEntryAdapter.unregisterAdapterDataObserver(autoHeightObserver)
        }

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        Log.d("RocketBrowser", "BrowserFragment onPause")
    }

    override fun onResume() {
        super.onResume()
        Log.d("RocketBrowser", "BrowserFragment onResume")
    }

    /**
     * The listener is called right after it is added, so history that changed while the fragment
     * was stopped is shown at once.
     */
    override fun onStart() {
        super.onStart()
        Log.d("RocketBrowser", "BrowserFragment onStart")
        startMarquee()
        val historyManager = HistoryStore.getInstance(requireContext())
        historyManager.addListener(historyChangeListener)
        historyChangeListener.onChanged(historyManager.historyRecords)
    }

    override fun onStop() {
        super.onStop()
        Log.d("RocketBrowser", "BrowserFragment onStop")
        stopMarquee()
        val historyManager = HistoryStore.getInstance(requireContext())
        historyManager.removeListener(historyChangeListener)
    }

    /**
     * Order matters here. The height observer is registered before the adapter is attached, so the
     * first inserts already resize the grid. loadUrl runs only after the layout manager is in
     * place. The collector is bound to the view lifecycle and stops when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnSearch.setOnClick(BrowserClickAction(this, 22))
        binding.textSearch.setOnClick(BrowserClickAction(this, 23))
        binding.btnAction.setOnClick(BrowserClickAction(this, 24))
        binding.btnCollect.setOnClick(BrowserClickAction(this, 25))
        baiduMarqueeAdapter = HotSearchMarqueeAdapter(this)
        toutiaoMarqueeAdapter = HotSearchMarqueeAdapter(this)
        weiboMarqueeAdapter = HotSearchMarqueeAdapter(this)
        binding.marqueeView1.setAdapter(baiduMarqueeAdapter)
        binding.marqueeView2.setAdapter(toutiaoMarqueeAdapter)
        binding.marqueeView3.setAdapter(weiboMarqueeAdapter)
        binding.textSource1.setOnClick(BrowserClickAction(this, 26))
        binding.btnMore1.setOnClick(BrowserClickAction(this, 27))
        binding.textSource2.setOnClick(BrowserClickAction(this, 28))
        binding.btnMore2.setOnClick(BrowserClickAction(this, 29))
        binding.textSource3.setOnClick(SourceClickAction(this))
        binding.btnMore3.setOnClick(BrowserClickAction(this, 20))
        binding.btnScan.setOnClick(BrowserClickAction(this, 21))
        shortCutEntryAdapter = ShortCutEntryAdapter(this)
        shortCutEntryAdapter.registerAdapterDataObserver(autoHeightObserver)
        binding.recyclerView.setAdapter(shortCutEntryAdapter)
        PagerGridLayoutManager.setDebug(true)
        // The 5 here matches the divisor in updateRecyclerHeight and the 3 matches its cap, and
        // that method later overwrites rows.
        pagerGridLayoutManager = PagerGridLayoutManager(3, 5)
        pagerGridLayoutManager?.let { it.isHandlingSlidingConflictsEnabled = true }
        binding.dotIndicator.setPager(ViewModelInitializer(this))
        binding.recyclerView.setLayoutManager(pagerGridLayoutManager)
        loadUrl(mUrl, false)
        viewLifecycleOwner.lifecycleScope.launch(block = BrowserStateCollector(this))
        adBridge.startFeed(requireActivity(), binding.feedAdContainer, ItemClickListener(), null, true, true)
    }

    /**
     * Back presses are consumed in this order: leaving shortcut edit mode, going back in web
     * history, then hiding a visible web page. Only when none of these applies, or when no web
     * view exists yet, does the activity finish.
     */
    fun handleBack() {
        if (editSnackbar?.isShown == true) {
            shortCutEntryAdapter.setEditMode(false)
            editSnackbar?.dismiss()
        } else {
            webView?.let {
                if (it.canGoBack()) {
                    it.goBack()
                    suppressBackNavigation = true
                } else {
                    if (binding.coordinatorLayout.visibility == View.VISIBLE) {
                        hideCoordinator()
                        suppressBackNavigation = true
                    } else {
                        requireActivity().finish()
                    }
                }
            } ?: requireActivity().finish()
        }
    }

    /**
     * Set to true by handleBack and hideCoordinator whenever they consume a back step; nothing in
     * this class resets it.
     */
    var suppressBackNavigation = false

    var previewBitmap: Bitmap? = null

    lateinit var baiduMarqueeAdapter: HotSearchMarqueeAdapter
    lateinit var toutiaoMarqueeAdapter: HotSearchMarqueeAdapter
    lateinit var weiboMarqueeAdapter: HotSearchMarqueeAdapter

    var pagerGridLayoutManager: PagerGridLayoutManager? = null
    lateinit var shortCutEntryAdapter: ShortCutEntryAdapter

    /**
     * While this snackbar is shown, back leaves shortcut edit mode instead of navigating.
     */
    var editSnackbar: Snackbar? = null

    var ownerDialog: Dialog? = null
    var confirmDialog: ConfirmWithCheckboxDialog? = null

    /**
     * The title and favicon are reset even when the page is already hidden, and the early return
     * skips only the visibility and flow updates.
     */
    fun hideCoordinator() {
        pageTitle = "首页"
        favicon = null
        if (binding.coordinatorLayout.visibility == View.GONE) return
        suppressBackNavigation = true
        binding.coordinatorLayout.visibility = View.GONE
        webView?.stopLoading()
        _coordinatorVisible.value = false
        val view = webView
        // Forward is offered whenever the back-forward list has any entry, not through
        // canGoForward(). For example, after one page has loaded the size is 1, so the value
        // becomes true once the page is hidden.
        _canGoForward.value = view != null && view.copyBackForwardList().size > 0
    }

    fun loadUrl(url: String, clearHistory: Boolean) {
        if (url.isBlank()) return
        // The web view is built lazily on the first real load and then reused. It gets the
        // scrolling behavior when added to the layout, so it scrolls together with the app bar in
        // the coordinator layout.
        if (webView == null) {
            webView = RocketWebView(requireContext(), browserViewModel.ownerFlow.value).apply {
                setWebViewCallback(this@BrowserFragment)
                setBrowserDelegate(browserDelegate)
            }
        }
        // A view made again for this fragment takes over the existing web view from the old one.
        if (webView?.parent !== binding.coordinatorLayout) {
            (webView?.parent as? ViewGroup)?.removeView(webView)
            val params = CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            params.behavior = AppBarLayout.ScrollingViewBehavior()
            binding.coordinatorLayout.addView(webView, params)
        }
        // The URL is stored through the StringArgument delegate before loading, so the value read
        // back in onViewCreated is the last one loaded.
        mUrl = url
        // Pairs a label with the loaded URL for the copy-URL consumers of titleUrlState.
        _copyUrlState.value = Pair("复制当前网址", url)
        binding.coordinatorLayout.visibility = View.VISIBLE
        webView?.setClearHistory(clearHistory)
        webView?.loadUrl(url)
        binding.btnCollect.visibility = View.INVISIBLE
        // This reads the VISIBLE value set a few lines above, so the flow always receives true
        // here.
        _coordinatorVisible.value = binding.coordinatorLayout.visibility == View.VISIBLE
        webView?.let { _canGoForward.value = it.canGoForward() }
    }

    /**
     * Starts BrowserActivity with the query as an RBSearch intent, asking it to clear history,
     * request an ad and not open a new tab.
     */
    fun startSearch(title: String) {
        startActivity(Intent(activity, BrowserActivity::class.java).apply {
            action = "RBSearch"
            putExtra("query", title)
            putExtra("RBOpenUrlInNewTab", false)
            putExtra("RBClearHistory", true)
            putExtra("RBRequestLoadAd", true)
        })
    }

    /**
     * The binding check lets these calls happen before onCreateView has run without touching an
     * uninitialized binding.
     */
    fun startMarquee() {
        if (!::binding.isInitialized) return
        binding.marqueeView1.startFlipping()
        binding.marqueeView2.startFlipping()
        binding.marqueeView3.startFlipping()
    }

    fun stopMarquee() {
        if (!::binding.isInitialized) return
        binding.marqueeView1.stopFlipping()
        binding.marqueeView2.stopFlipping()
        binding.marqueeView3.stopFlipping()
    }

    fun onHotItemClicked(item: HotSearchItem) {
        startSearch(item.keyword)
    }

    fun reload() {
        webView?.reload()
    }

    /**
     * The current favorite state is read from the button's selected flag, and this method does not
     * change that flag itself.
     */
    fun toggleFavorite() {
        val isFavorite = binding.btnCollect.isSelected
        if (isFavorite) {
            favoriteViewModel.removeFavorite()
            ToastUtils.showToast(this, "取消收藏")
        } else {
            val title = pageTitle ?: ""
            favoriteViewModel.addFavorite(title, favicon)
            ToastUtils.showToast(this, "收藏成功")
        }
    }
}
