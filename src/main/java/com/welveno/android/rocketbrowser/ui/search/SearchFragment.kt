/*
 * Runs the search input screen: an edit box, action buttons, and a list that combines the current
 * URL, an optional clipboard link, search history and recommendations in one ConcatAdapter. The
 * hosting activity must implement BrowserDelegate, which onAttach checks. onViewCreated wires up
 * the views and adapters and starts collecting view state in the view's lifecycle scope. onResume
 * then adds or removes the clipboard section based on the current clipboard. A submitted query
 * goes through search, which saves it unless the session is incognito, and then
 * startBrowserSearch, which opens BrowserActivity and flags a pending interstitial.
 */
package com.welveno.android.rocketbrowser.ui.search

import app.search.click.ClipboardListener
import app.search.click.SearchActionClickListener
import app.search.click.SearchClickHandler
import app.search.click.ViewStateCollector
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.welveno.android.rocketbrowser.databinding.FragmentSearchBinding
import com.welveno.android.rocketbrowser.ui.InterstitialAdViewModel
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.welveno.android.rocketbrowser.ui.search.adapter.CurrentUrlAdapter
import com.welveno.android.rocketbrowser.ui.search.adapter.SearchClipboardAdapter
import com.welveno.android.rocketbrowser.ui.search.adapter.SearchHistorySectionAdapter
import com.welveno.android.rocketbrowser.ui.search.adapter.SearchRecommendSectionAdapter
import com.welveno.yysecretbrowser.R
import com.google.android.material.snackbar.Snackbar
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import app.search.FileLauncher
import menu.BottomSheetItemClickListener
import delegate.FragmentArgument
import app.browser.action.OwnerProvider
import app.browser.action.ViewModelInitializer
import android.util.Log
import extensions.setOnClick
import kotlinx.coroutines.launch
import app.favorites.SearchTextWatcher
import app.favorites.SearchEditorActionListener
import app.search.ClipboardHost
import app.search.SearchHost
import app.search.HistoryHost
import delegate.BrowserDelegate

/**
 * 搜索输入页面，展示剪贴板链接、搜索历史和推荐关键词
 */
class SearchFragment : Fragment(), BottomSheetItemClickListener, ClipboardHost, SearchHost, HistoryHost {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSearchBinding

    /**
     * LazyThreadSafetyMode.NONE skips locking, so each of these view models is created on first
     * access without synchronization; the numeric arguments are passed unchanged to
     * ViewModelInitializer and OwnerProvider.
     */
    val searchViewModel: SearchViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(this, OwnerProvider(this, 20), 20)
    )
    private val interstitialAdViewModel: InterstitialAdViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(this, OwnerProvider(this, 17), 17)
    )
    private val browserViewModel: BrowserViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(this, OwnerProvider(this, 18), 18)
    )
    private val clipboardViewModel: ClipboardViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(this, OwnerProvider(this, 19), 19)
    )
    private var browserDelegate: BrowserDelegate? = null
    private val clipboardListener = ClipboardListener(this)
    private lateinit var currentUrlAdapter: CurrentUrlAdapter
    /**
     * Not part of the initial ConcatAdapter; onResume inserts it at position 0 only while the
     * clipboard holds a web link.
     */
    private lateinit var searchClipboardAdapter: SearchClipboardAdapter
    lateinit var searchHistorySectionAdapter: SearchHistorySectionAdapter
    lateinit var searchRecommendAdapter: SearchRecommendSectionAdapter
    private lateinit var concatAdapter: ConcatAdapter
    /**
     * Kept in a field so that onDestroyView can dismiss it along with the view.
     */
    var snackbar: Snackbar? = null

    /**
     * Both values come from the FragmentArgument delegate rather than from fields, so they are read
     * on every access and not kept in this fragment.
     */
    private var searchKeyword: String by FragmentArgument
    private var fromHome: Boolean by FragmentArgument

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast: if the activity is not a BrowserDelegate, attaching throws
        // IllegalStateException instead of failing at a later use.
        if (context !is BrowserDelegate) {
            throw IllegalStateException("activity must implement BrowserDelegate")
        }
        browserDelegate = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        snackbar?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // The isInitialized guard keeps this from touching the adapters before onViewCreated
        // assigns them; when fromHome is false, the clipboard section is never added.
        if (this::searchClipboardAdapter.isInitialized && fromHome) {
            Log.d("SearchFragment", "onPrimaryClipChanged")
            // Only the first clip item counts, and only if its text fully matches
            // Patterns.WEB_URL; an empty clipboard, a non-text item or plain words all become an
            // empty string.
            val clipboardText =
                (requireContext().applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.takeIf { clip ->
                    clip.itemCount > 0
                }?.getItemAt(0)?.text.takeIf { url ->
                    Patterns.WEB_URL.matcher(url ?: "").matches()
                } ?: ""
            // ConcatAdapter's removeAdapter and addAdapter return false and change nothing when
            // the adapter is already absent or present, so running this on every resume does not
            // duplicate the section.
            if (clipboardText.isBlank()) {
                concatAdapter.removeAdapter(searchClipboardAdapter)
            } else {
                concatAdapter.addAdapter(0, searchClipboardAdapter)
                // The row is rebound only when the link actually changed, so resuming with the
                // same link copied does not redraw it.
                searchClipboardAdapter.let { current ->
                    if (current.clipboardText != clipboardText) {
                        current.clipboardText = clipboardText
                        current.notifyItemChanged(0)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The box starts with the keyword from the fragment arguments.
        binding.editSearch.setText(searchKeyword)
        binding.editSearch.addTextChangedListener(SearchTextWatcher(this, 2))
        binding.root.findViewById<View>(R.id.layout_cancel)?.let {
            it.setOnClick(SearchClickHandler(this, 0))
        }
        // Run once here so that the buttons match the initial text.
        updateButtons()
        binding.editSearch.requestFocus()
        QMUIKeyboardHelper.showKeyboard(binding.editSearch, 300)
        binding.btnSearch.setOnClick(SearchClickHandler(this, 1))
        binding.root.findViewById<View>(R.id.back_any)?.let {
            it.setOnClick(SearchClickHandler(this, 3))
        }
        binding.editSearch.setOnEditorActionListener(SearchEditorActionListener(this, 2))
        binding.imageSearchEngine.setOnClick(SearchClickHandler(this, 10))
        currentUrlAdapter = CurrentUrlAdapter(this)
        searchClipboardAdapter = SearchClipboardAdapter(clipboardListener)
        searchHistorySectionAdapter = SearchHistorySectionAdapter(this)
        searchRecommendAdapter = SearchRecommendSectionAdapter(this)
        // This order is the display order; the clipboard adapter is added later at index 0, above
        // the current URL row.
        concatAdapter = ConcatAdapter(currentUrlAdapter, searchHistorySectionAdapter, searchRecommendAdapter)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = concatAdapter
        // 在视图生命周期内收集搜索页状态
        viewLifecycleOwner.lifecycleScope.launch(block = ViewStateCollector(this, null))
    }

    override fun onSheetItemClick(dialog: QMUIBottomSheet, itemView: View, position: Int, tag: String?) {
        dialog.dismiss()
        // A null or CustomEngine tag only closes the sheet; any other tag is parsed as an engine
        // index, so tag 2 switches to engine 2, and a tag that is not a number is ignored.
        if (tag == "CustomEngine" || tag == null) {

        } else {
            val index = tag.toIntOrNull()
            index?.let { searchViewModel.switchSearchEngine(it) }
        }
    }

    /**
     * 搜索网页
     */
    fun search(keyword: String) {
        // The local value shadows the parameter: an empty argument falls back to the edit box, so
        // search("") with cats typed in the box searches for cats.
        val keyword = if (keyword.isNotEmpty()) keyword else binding.editSearch.text?.toString()
        // A blank result, such as only spaces, clears the box and starts no search.
        if (keyword.isNullOrEmpty() || keyword.isBlank()) {
            binding.editSearch.text?.clear()
        } else {
            // In incognito mode the search runs without the keyword being saved.
            if (!browserViewModel.isIncognito()) {
                searchViewModel.saveKeyword(keyword)
            }
            startBrowserSearch(keyword)
        }
    }

    /**
     * 启动 BrowserActivity 进行搜索
     */
    fun startBrowserSearch(keyword: String) {
        // The query extra carries the text, RBOpenUrlInNewTab is false, and RBClearHistory follows
        // fromHome.
        val intent = Intent(activity, BrowserActivity::class.java)
        intent.action = "RBSearch"
        intent.putExtra("query", keyword)
        intent.putExtra("RBOpenUrlInNewTab", false)
        intent.putExtra("RBClearHistory", fromHome)
        startActivity(intent)
        // Flags a pending interstitial only after the browser activity has been started.
        interstitialAdViewModel.setPendingShow(true)
    }

    fun updateButtons() {
        // A null Editable counts as length 0.
        val size = binding.editSearch.text?.length ?: 0
        // With text in the box, the refresh button shows the cancel icon and the main button reads
        // search; with an empty box, the refresh button is hidden and the main button reads
        // cancel.
        val icon = if (size > 0) R.drawable.icon_search_cancel else R.drawable.icon_refresh_small
        binding.btnRefresh.apply {
            isVisible = size > 0
            setImageResource(icon)
        }
        binding.btnSearch.apply {
            setText(if (size > 0) R.string.text_search else R.string.cancel)
        }
        // The listener captures size when it is created, so updateButtons has to run again after
        // each text change for a click to act on the current length.
        binding.btnRefresh.setOnClick(SearchActionClickListener(size, this))
    }

    companion object {

        /**
         * JvmField exposes fileLauncher as a static field of SearchFragment, shared by all
         * instances.
         */
        @JvmField
        val fileLauncher = FileLauncher(29, 0)
    }
}
