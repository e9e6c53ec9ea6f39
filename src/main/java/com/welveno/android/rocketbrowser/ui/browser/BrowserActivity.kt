/*
 * Runs the browser as one activity holding many tabs. Each tab is a BrowserFragment added to
 * fragment_container and kept in tabViewModel.tabs, and only the selected one is shown. newTab,
 * showTab and removeTab change the fragment transaction and the list together, then set the
 * selected index and call refresh, which keeps the list, the selection and the visible fragment in
 * step. Toolbar, tab-preview and menu callbacks route into these methods or into
 * BrowserClickHandler, BrowserRouteAction and TabPreviewClickHandler by action number. Search
 * intents arrive through onCreate and onNewIntent, and a first start queues the start-up tasks in
 * InterstitialTaskManager.
 */
package com.welveno.android.rocketbrowser.ui.browser

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.drawToBitmap
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.account.AccountManager
import app.ads.InterstitialTaskManager
import app.ads.TaskLoopBlock
import app.browser.action.BrowserClickHandler
import app.browser.action.BrowserRouteAction
import app.browser.action.TabPreviewClickHandler
import app.dialog.OnMenuItemCheckedListener
import app.dialog.MenuItem
import app.engine.SearchEngineStore
import com.tencent.mmkv.MMKV
import com.welveno.ad.SQAdBridge
import com.welveno.android.rocketbrowser.databinding.ActivityBrowserBinding
import com.welveno.android.rocketbrowser.dialog.CustomDialog
import com.welveno.android.rocketbrowser.dialog.MenuBottomSheet
import com.welveno.android.rocketbrowser.ui.BaseActivity
import com.welveno.android.rocketbrowser.ui.InterstitialAdViewModel
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.welveno.android.rocketbrowser.ui.register.RegisterActivity
import com.welveno.android.rocketbrowser.ui.setting.SettingActivity
import com.welveno.startover_lib.taskchain.TaskType
import com.welveno.yysecretbrowser.R
import controller.TabController
import delegate.BrowserDelegate
import dialogs.MenuActionListener
import dialogs.ViewExtensions
import host.BrowserHost
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.activityScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.scope.Scope
import tab.TabCallback
import tab.TabItem

/**
 * The browser screen: tabs (one BrowserFragment each, in [tabViewModel]) over a toolbar, the pages
 * opened over them in full_fragment_container (search, tab preview, hot lists, shortcuts), the "RBSearch"
 * intent, the main menu's host, and the start-up task chain (privacy consent, custom dialog, interstitial).
 */
class BrowserActivity : BaseActivity(), BrowserDelegate, TabCallback, TabController, BrowserHost, OnMenuItemCheckedListener,
    ViewExtensions, MenuActionListener, AndroidScopeComponent {

    /**
     * Koin's activityScope ties this scope to the activity's lifecycle; onCloseScope adds nothing
     * when it closes.
     */
    override val scope: Scope by activityScope()
    override fun onCloseScope() {}

    lateinit var binding: ActivityBrowserBinding
    lateinit var menuBottomSheet: MenuBottomSheet
    var permissionDialog: CustomDialog? = null
    /**
     * Koin resolves this lazily, on first use, which is the handoff to InterstitialTaskManager in
     * onCreate.
     */
    val adBridge: SQAdBridge by inject()
    val browserViewModel: BrowserViewModel by viewModel<BrowserViewModel>()
    val interstitialViewModel: InterstitialAdViewModel by viewModel<InterstitialAdViewModel>()
    val tabViewModel: BrowserTabViewModel by viewModel<BrowserTabViewModel>()
    val fragmentHolder get() = tabViewModel
    val adHolder get() = this
    /**
     * As a property initializer, this registers during construction, before the activity starts,
     * as the result API requires. The callback ignores the result and runs BrowserRouteAction kind
     * 3 whenever the launched screen returns.
     */
    val manageStorageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        BrowserRouteAction(this, 3).invoke()
    }

    /**
     * A null current tab passes the cast as null; a tab of another type would throw.
     */
    private val currentBrowser get() = tabViewModel.current() as BrowserFragment?
    val canCollect get() = currentBrowser?.webView?.url?.startsWith("http") == true
    /**
     * Only an explicit true counts, so a missing tab or an unset favourite value reads as not
     * collected.
     */
    val isCollected get() = currentBrowser?.favoriteViewModel?.favorite?.value == true
    /**
     * The account is looked up through Koin on each read, so it reflects the latest sign-in.
     */
    val userInfo get() = get<AccountManager>().userInfo

    fun tabManager() = tabViewModel
    fun viewModel() = browserViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made here, so the activity scope exists before a tab's fragment scope links to it.
        InterstitialTaskManager.adBridge = adBridge
        binding = ActivityBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // After recreation, the FragmentManager has already restored the tab fragments. The list
        // is rebuilt from them, in FragmentManager order, instead of adding new tabs.
        if (savedInstanceState != null) {
            tabViewModel.tabs.clear()
            tabViewModel.tabs.addAll(supportFragmentManager.fragments.filterIsInstance<BrowserFragment>())
        }
        listOf(binding.btnTabs, binding.btnBack, binding.btnForward, binding.btnMenu, binding.btnCloseTab, binding.btnRefresh, binding.btnRemoveAd)
            .forEachIndexed { action, button -> button.setOnClickListener { if (action == 0) showWindows() else BrowserClickHandler(this, action).invoke(it) } }
        lifecycleScope.launch {
            // Each emitted lock-portrait value reapplies the screen orientation.
            browserViewModel.lockPortraitState.collect { resetState() }
        }
        lifecycleScope.launch {
            get<app.tabs.TabStore>().version.collect {
                // Whenever the store's version changes with the tab list empty, a blank tab (the
                // home page) is opened. The tabs button then shows the count.
                if (tabViewModel.tabs.isEmpty()) newTab("")
                binding.btnTabs.text = tabViewModel.tabs.size.toString()
            }
        }
        handleSearch(intent)
        // The start-up tasks are queued only on a fresh start, not when a configuration change
        // recreates the activity.
        if (savedInstanceState == null) startTaskChain()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return this newest intent rather than the one the activity was
        // created with.
        setIntent(intent)
        handleSearch(intent)
    }

    override fun onBackPressed() {
        val fragment = currentBrowser
        // Pages stacked over the tabs pop first. A tab without a view yet falls back to the
        // default back handling; otherwise the tab's handleBack decides.
        if (supportFragmentManager.backStackEntryCount > 0 || fragment?.view == null) super.onBackPressed()
        else fragment.handleBack()
    }

    /** "RBSearch": the query (a URL or keywords for the selected engine) loads in the current tab or a new one. */
    private fun handleSearch(intent: Intent?) {
        if (intent?.action != "RBSearch") return
        val query = intent.getStringExtra("query")
        // A null or blank query is ignored, and no tab changes.
        if (query.isNullOrBlank()) return
        // SearchEngineStore turns the query into the URL to load.
        val url = get<SearchEngineStore>().searchUrl(query)
        // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry, so any pages over
        // the tabs close and a tab is visible again.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val fragment = currentBrowser
        when {
            // A new tab is used when there is no current tab or when the intent asks for one.
            fragment == null || intent.getBooleanExtra("RBOpenUrlInNewTab", false) -> newTab(url)
            // A tab whose view is not created yet only stores the URL in mUrl.
            fragment.view == null -> fragment.mUrl = url
            else -> fragment.loadUrl(url, intent.getBooleanExtra("RBClearHistory", false))
        }
        // The RBRequestLoadAd flag runs BrowserRouteAction kind 6 after the page has been routed.
        if (intent.getBooleanExtra("RBRequestLoadAd", false)) BrowserRouteAction(this, 6).invoke()
    }

    /** Queues the start-up tasks: the privacy consent until agreed, the custom dialog once a day, an interstitial. */
    private fun startTaskChain() {
        val kv = MMKV.defaultMMKV()
        InterstitialTaskManager.browserHost = this
        // Clearing first keeps leftovers from an earlier chain out of this one.
        InterstitialTaskManager.pendingTasks.clear()
        if (!kv.decodeBool(KEY_PRIVACY_AGREED, false)) InterstitialTaskManager.pendingTasks.add(TaskType.PRIVACY)
        // Today's day is stored once the custom dialog shows (TaskClickListener).
        if (kv.decodeInt(KEY_CUSTOM_DIALOG_DAY, -1) != today()) InterstitialTaskManager.pendingTasks.add(TaskType.CUSTOM_1)
        // The interstitial task is queued on every fresh start.
        InterstitialTaskManager.pendingTasks.add(TaskType.INTERSTITIAL_1)
        // A loop left running by an earlier chain ends, so this chain's tasks show once, from here.
        TaskLoopBlock.chains++
        InterstitialTaskManager.showNextTask(this)
    }

    override fun onDestroy() {
        // The host is cleared only if it is still this activity, so a newer BrowserActivity's
        // registration survives this one's destruction.
        if (InterstitialTaskManager.browserHost === this) InterstitialTaskManager.browserHost = null
        super.onDestroy()
    }

    /** Back in the orientation the lock-portrait setting asks for. */
    fun resetState() {
        // With the lock off, UNSPECIFIED lets the system choose the orientation again.
        requestedOrientation = if (browserViewModel.lockPortraitState.value) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    /** The feed ad slot of the current tab is filled again (the ad stand-in shows none). */
    fun refresh() {
        // Only a tab with a created view has a feedAdContainer to fill.
        currentBrowser?.takeIf { it.view != null }?.let { adBridge.startFeed(this, it.binding.feedAdContainer, browserhandlers.ItemClickListener(), null, true, true) }
    }

    fun updateToolbar() {
        // The forward button is enabled only on an explicit true; a missing tab or value disables
        // it.
        binding.btnForward.isEnabled = currentBrowser?._canGoForward?.value == true
    }

    /** Opens a new tab showing [url] (the home page when blank). */
    fun loadUrl(url: String) = newTab(url)

    private fun newTab(url: String) {
        // The URL travels on the fragment itself; an empty string means the home page.
        val fragment = BrowserFragment().apply { mUrl = url }
        val transaction = supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment)
        // currentBrowser still names the old tab here, because the new fragment joins the list
        // only afterwards.
        currentBrowser?.let { transaction.hide(it) }
        transaction.commit()
        tabViewModel.tabs.add(fragment)
        // The new tab goes last in the list and becomes the selected one.
        tabViewModel.setSelectedIndex(tabViewModel.tabs.lastIndex)
        tabViewModel.refresh()
    }

    private fun showTab(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // One transaction shows the chosen tab and hides every other tab. An index of -1 hides
        // them all.
        tabViewModel.tabs.forEachIndexed { i, tab -> if (i == index) transaction.show(tab) else transaction.hide(tab) }
        transaction.commit()
        tabViewModel.setSelectedIndex(index)
        tabViewModel.refresh()
        updateToolbar()
    }

    private fun removeTab(index: Int) {
        // Out-of-range indices are ignored, including the -1 a failed id lookup gives.
        if (index !in tabViewModel.tabs.indices) return
        // removeAt returns the fragment, which is then removed from the FragmentManager in the
        // same step.
        supportFragmentManager.beginTransaction().remove(tabViewModel.tabs.removeAt(index)).commit()
        if (tabViewModel.tabs.isEmpty()) {
            // With no tabs left, the selection becomes -1.
            tabViewModel.setSelectedIndex(-1)
            tabViewModel.refresh()
        } else {
            val selected = tabViewModel.selectedIndex
            // Removing a tab before the selection shifts the selection down by one, so the same
            // tab stays shown. Example: with tabs A B C D and D (3) selected, closing 1 gives 3 -
            // 1 = 2, still D. Closing D itself gives 3, which is clamped to lastIndex 2, so C is
            // shown.
            showTab((selected - if (index < selected) 1 else 0).coerceIn(0, tabViewModel.tabs.lastIndex))
        }
    }

    /**
     * This closes the selected tab through the same path as a close from the preview.
     */
    fun closeTab() = removeTab(tabViewModel.selectedIndex)

    /** The tab preview over the current tab, its page image taken first. */
    fun showWindows() {
        val fragment = currentBrowser
        // drawToBitmap needs a laid-out view, so the page image is taken only when the width and
        // height are positive; otherwise it is null.
        val bitmap = fragment?.view?.takeIf { it.width > 0 && it.height > 0 }?.drawToBitmap()
        // TabPreviewViewModel reads previewBitmap for the preview rows, so it is stored before
        // refresh.
        fragment?.previewBitmap = bitmap
        tabViewModel.refresh()
        // A 1x1 bitmap stands in when no page image was taken, so the handler always gets a
        // bitmap.
        BrowserClickHandler(this, 0).invoke(bitmap ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
    }

    private fun tabPreview(action: Int) {
        // This assumes the tab preview is the fragment in full_fragment_container; anything else
        // fails the cast.
        val preview = supportFragmentManager.findFragmentById(R.id.full_fragment_container) as TabPreviewFragment
        TabPreviewClickHandler(preview, action).invoke(preview.requireView())
    }

    override fun selectTab(item: TabItem) {
        // Tab ids are the fragments' identity hash codes, the same values TabPreviewViewModel puts
        // in TabItem. popBackStack then closes the preview.
        showTab(tabViewModel.tabs.indexOfFirst { System.identityHashCode(it) == item.id })
        supportFragmentManager.popBackStack()
    }

    /**
     * The position argument is not used; the tab is found by its id instead.
     */
    override fun closeTab(item: TabItem, position: Int) =
        removeTab(tabViewModel.tabs.indexOfFirst { System.identityHashCode(it) == item.id })

    /**
     * Actions 0, 1 and 2 run through the preview fragment's TabPreviewClickHandler, as its own
     * buttons do.
     */
    override fun closeAllTabs() = tabPreview(0)
    override fun switchPrivacyBrowse() = tabPreview(1)
    override fun addTab() = tabPreview(2)

    override fun openInNewTab(url: String) = newTab(url)

    /** The menu's toggle cells: privacy mode, portrait lock, favourite. */
    override fun onMenuItemChecked(sheet: MenuBottomSheet, item: MenuItem, checked: Boolean) {
        when (item.id) {
            R.id.menu_id_privacy_mode -> browserViewModel.setPrivacyMode(checked)
            R.id.menu_id_lock_portrait -> browserViewModel.setLockPortrait(checked)
            // The favourite is toggled only when the collect button's state differs from checked,
            // so a repeated check does not flip it back.
            R.id.menu_id_collect -> currentBrowser?.takeIf { it.binding.btnCollect.isSelected != checked }?.toggleFavorite()
        }
    }

    /** The menu header: avatar or name signs in (guests), share sends the page address, settings opens them. */
    override fun onMenuHeaderClick(sheet: MenuBottomSheet, index: Int) {
        when (index) {
            // A null userInfo or null isGuest counts as a guest and opens registration; a
            // signed-in user gets nothing.
            0, 1 -> if (userInfo?.isGuest != false) startActivity(Intent(this, RegisterActivity::class.java))
            2 -> currentBrowser?.webView?.url?.let {
                // Sharing happens only when the current tab has a URL; the chooser has no title.
                startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, it), null))
            }
            else -> startActivity(Intent(this, SettingActivity::class.java))
        }
    }

    companion object {
        const val KEY_PRIVACY_AGREED = "PrivacyAgreed"
        const val KEY_CUSTOM_DIALOG_DAY = "CustomDialogDay"

        /**
         * Days are counted since the epoch in UTC, so the day changes at UTC midnight. For
         * example, 172,800,000 ms gives day 2.
         */
        fun today() = (System.currentTimeMillis() / 86_400_000L).toInt()
    }
}

/** BrowserFragment sets the dots' pager in Java setter form (BaseDotsIndicator's `pager` is a Kotlin property). */
internal fun com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator.setPager(pager: com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator.Pager) {
    this.pager = pager
}
