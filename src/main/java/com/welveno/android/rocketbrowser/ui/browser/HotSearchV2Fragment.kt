/*
 * Lists trending search entries in a two-column grid with no cap on count and no source selection,
 * and has a more button that runs whatever callback the host assigned to mOnMoreClick. Every
 * emission from the view model replaces both the adapter's backing items and cachedItems. A second
 * coroutine launched right after copies cachedItems into items, makes the root view visible and
 * clears the cache, but only when the cache is non-empty.
 */
package com.welveno.android.rocketbrowser.ui.browser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.welveno.android.rocketbrowser.databinding.FragmentHotSearchV2Binding
import com.welveno.android.rocketbrowser.ui.browser.adapter.HotSearchV2Adapter
import com.welveno.yysecretbrowser.R
import extensions.setOnClick
import kotlinx.coroutines.launch
import entity.HotSearchItem
import org.koin.androidx.viewmodel.ext.android.viewModel

class HotSearchV2Fragment : Fragment() {
    private lateinit var mBinding: FragmentHotSearchV2Binding

    private val viewModel: HotSearchViewModel by viewModel()

    private val items = arrayListOf<HotSearchItem>()

    /** Run by the "more" button (DispatchLambda kind 12); the host sets it. */
    var mOnMoreClick: () -> Unit = {}

    val adapter: HotSearchV2Adapter = HotSearchV2Adapter(items)

    /**
     * A field of the fragment rather than of the view, so it outlives a destroyed view and can
     * still hold entries when onViewCreated runs again for the same fragment instance.
     */
    private val cachedItems = mutableListOf<HotSearchItem>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val contentView = inflater.inflate(R.layout.fragment_hot_search_v2, container, false)
        mBinding = FragmentHotSearchV2Binding.bind(contentView)

        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = GridLayoutManager(requireContext(), 2)
        mBinding.recyclerView.apply {
            this.layoutManager = layoutManager
            this.adapter = this@HotSearchV2Fragment.adapter
        }

        this.adapter.setOnItemClickListener { _, _, position ->
            val item = items[position]
            // Indexes items, the list the adapter was built with; a null query throws here.
            AppUtils.startActivity(requireContext(), item.query!!)
        }

        mBinding.more.setOnClick { mOnMoreClick() }

        viewLifecycleOwner.lifecycleScope.launch {
            // Called with no source type, unlike the other hot search fragment, so the view
            // model's default applies.
            viewModel.fetchHotSearch().collect {
                items.clear()
                items.addAll(it)
                cachedItems.run { clear(); addAll(it) }
                adapter.notifyDataSetChanged()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Runs once per view and acts on whatever cachedItems holds at that moment; clearing
            // it afterwards means a later view only gets cached entries if the flow has emitted
            // again since.
            if (cachedItems.isNotEmpty()) {
                items.clear()
                items.addAll(cachedItems)

                cachedItems.clear()

                mBinding.root.isVisible = true
                adapter.notifyDataSetChanged()
            }
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
