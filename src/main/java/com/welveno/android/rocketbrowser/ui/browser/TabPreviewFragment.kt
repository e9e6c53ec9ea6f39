/*
 * Shows the open browser tabs in a switchable list and routes the toolbar buttons to the host
 * activity, which onAttach requires to implement both TabCallback and TabController. The adapter
 * is built from that callback, then initRecycler picks a layout manager from a style number stored
 * in MMKV. A view-lifecycle coroutine submits each tab list the view model emits. The style button
 * advances the stored number and rebuilds the layout in place, while updateStatusBarStyle and
 * setupRecycler let outside code adjust the status bar or redo the layout.
 */
package com.welveno.android.rocketbrowser.ui.browser

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tab.TabCallback
import com.welveno.ad.util.MMKVUtil
import com.welveno.android.rocketbrowser.databinding.LayoutTabPreviewBinding
import com.welveno.android.rocketbrowser.ui.browser.adapter.TabPreviewAdapter
import com.welveno.yysecretbrowser.R
import com.mig35.carousellayoutmanager.CarouselLayoutManager
import controller.TabController
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import extensions.setOnClick
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

class TabPreviewFragment : Fragment() {
    private lateinit var previewBinding: LayoutTabPreviewBinding
    lateinit var previewTabItemCallback: TabCallback
    lateinit var tabController: TabController
    private lateinit var tabPreviewAdapter: TabPreviewAdapter
    private val viewModel: TabPreviewViewModel by viewModel()
    val settingsViewModel: Lazy<SettingsViewModel> = viewModel()

    /**
     * MMKV key for the layout style: a stored 0, 1 or 2 selects carousel, grid or linear in
     * initRecycler, and 1 is read when nothing is stored.
     */
    val itemStyleKey = "ItemStyle"

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A context missing either interface fails at once with IllegalStateException, so both
        // lateinit fields are set before any view code uses them.
        if (context !is TabCallback) {
            throw IllegalStateException("activity must implement TabPreviewAdapter.PreviewTabItemCallback")
        } else {
            this.previewTabItemCallback = context
        }

        if (context !is TabController) {
            throw IllegalStateException("activity must implement TabController")
        } else {
            this.tabController = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val contentView: View =
            inflater.inflate(R.layout.layout_tab_preview, container, false)

        this.previewBinding = LayoutTabPreviewBinding.bind(contentView)

        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.previewBinding.btnCloseAll.setOnClick {
            tabController.closeAllTabs()
        }
        this.previewBinding.btnPrivacyBrowse.setOnClick {
            tabController.switchPrivacyBrowse()
        }
        this.previewBinding.btnNewTab.setOnClick {
            tabController.addTab()
        }
        this.previewBinding.btnReturn.setOnClick {
            // The return action is delegated to TabPreviewClickHandler, built with this fragment
            // and the code 3 and invoked with the clicked view.
            app.browser.action.TabPreviewClickHandler(this, 3).invoke(it)
        }
        this.previewBinding.btnSwitchStyle.setOnClick {
            // Cycles 0, 1, 2 and back: a stored 2 becomes (2 + 1) % 3 = 0, which switches to the
            // carousel when initRecycler runs next.
            val style = MMKVUtil.get(itemStyleKey, 1) as Int
            MMKVUtil.put(itemStyleKey, (style + 1) % 3)
            initRecycler()
        }

        // Must come before initRecycler, which assigns tabPreviewAdapter to the list; reading the
        // lateinit field earlier would throw.
        this.tabPreviewAdapter = TabPreviewAdapter(previewTabItemCallback)

        initRecycler()

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadTabs().collect {
                tabPreviewAdapter.submitList(it.toMutableList())
            }
        }
    }

    fun updateStatusBarStyle() {
        val info = requireContext().resources.configuration
        // Landscape switches the status bar to light mode, and every other orientation switches it
        // to dark mode.
        if (info.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            QMUIStatusBarHelper.setStatusBarLightMode(requireActivity())
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(requireActivity())
        }
    }

    fun setupRecycler() = initRecycler()

    private fun initRecycler() {
        val style = MMKVUtil.get(itemStyleKey, 1) as Int
        val itemDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // 4 dp converted to pixels and applied on all four sides; at density 2.75 that is
                // (4 * 2.75).toInt() = 11 px.
                val space = (4 * resources.displayMetrics.density).toInt()
                outRect.set(space, space, space, space)
            }
        }

        previewBinding.previewTabRecyclerView.let {
            it.removeAllViews()
            it.adapter = tabPreviewAdapter

            // The adapter is given the style before the redraw so that existing rows are rebound
            // for the new layout.
            tabPreviewAdapter.layoutType = style
            tabPreviewAdapter.notifyDataSetChanged()

            // Every decoration is removed first, because initRecycler runs again on each style
            // change and the grid branch would otherwise add another spacing each time.
            while (it.itemDecorationCount > 0) it.removeItemDecorationAt(0)
            when (style) {
                0 -> {
                    it.layoutManager = CarouselLayoutManager()
                }

                2 -> {
                    // The third argument reverses the layout so the first tab sits at the bottom;
                    // the grid below is reversed the same way.
                    it.layoutManager =
                        LinearLayoutManager(
                            requireContext(),
                            LinearLayoutManager.VERTICAL,
                            true
                        )
                }

                else -> {
                    it.layoutManager =
                        GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, true)
                    it.addItemDecoration(itemDecoration)
                }
            }
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
