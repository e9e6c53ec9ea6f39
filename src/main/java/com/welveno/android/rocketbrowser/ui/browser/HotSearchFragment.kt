/*
 * Shows up to six trending search entries in a two-column grid, with the title text and badge
 * color chosen by an integer source type read from the fragment arguments. onViewCreated resolves
 * the source type first, because the same value then drives both the title branch and the
 * view-model request. Each list the view model's flow emits goes through updateItems, which
 * refills the items list the adapter was built with and redraws the grid. Tapping an entry passes
 * its query to AppUtils.startActivity, and tapping the title finishes the host activity.
 */
package com.welveno.android.rocketbrowser.ui.browser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.welveno.ad.rewardvideo.toColor
import com.welveno.android.rocketbrowser.databinding.FragmentHotSearchBinding
import com.welveno.android.rocketbrowser.ui.browser.adapter.HotSearchAdapter
import com.welveno.yysecretbrowser.R
import extensions.setOnClick
import kotlinx.coroutines.launch
import entity.HotSearchItem
import org.koin.androidx.viewmodel.ext.android.viewModel

class HotSearchFragment : Fragment() {
    private lateinit var mBinding: FragmentHotSearchBinding
    private var sourceType = 4 // default source type

    private val viewModel: HotSearchViewModel by viewModel()

    private val items = arrayListOf<HotSearchItem>()

    /** Run by the host's "more" action (DispatchLambda kind 11). */
    var mOnMoreClick: () -> Unit = {}

    val adapter: HotSearchAdapter = HotSearchAdapter(items)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val contentView = inflater.inflate(R.layout.fragment_hot_search, container, false)
        mBinding = FragmentHotSearchBinding.bind(contentView)
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments bundle this is null and the field keeps 4; with a bundle lacking the
        // key, getInt returns 4.
        val sourceType = arguments?.getInt("SourceType", 4)
        if (sourceType != null) {
            this.sourceType = sourceType
        }

        // Example: an argument of 7 matches no branch, lands in else and is rewritten to 4, so the
        // fetch below asks for 4; 2 and 10 keep the layout's own title and are fetched as given.
        when (this.sourceType) {
            2, 10 -> {
                // no title change for these sources
            }

            5 -> {
                mBinding.titleStv.text = "头条热搜"
                mBinding.titleStv.shapeBuilder?.apply {
                    setShapeSolidColor("#F04142".toColor())

                    into(mBinding.titleStv)
                }
            }

            1 -> {
                mBinding.titleStv.text = "微博热搜"
                mBinding.titleStv.shapeBuilder?.apply {
                    setShapeSolidColor("#FF8200".toColor())

                    into(mBinding.titleStv)
                }
            }

            else -> {
                this.sourceType = 4
                mBinding.titleStv.text = "百度热搜"
                mBinding.titleStv.shapeBuilder?.apply {
                    setShapeSolidColor("#2932E1".toColor())

                    into(mBinding.titleStv)
                }
            }
        }

        val layoutManager = GridLayoutManager(requireContext(), 2)
        mBinding.recyclerView.apply {
            this.layoutManager = layoutManager
            this.adapter = this@HotSearchFragment.adapter
        }

        this.adapter.setOnItemClickListener { _, _, position ->
            val item = items[position]
            // position indexes items, the list the adapter was constructed with, so it matches the
            // grid as long as updateItems is the only writer; a null query throws here.
            AppUtils.startActivity(requireContext(), item.query!!)
        }

        mBinding.title.setOnClick { requireActivity().finish() }

        // Collection is bound to the view lifecycle, so it stops when the view is destroyed and
        // starts again on the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.fetchHotSearch(this@HotSearchFragment.sourceType)
                .collect {
                    updateItems(it)
                }
        }
    }

    /**
     * Example: an emission of ten entries keeps indexes 0 to 5, three entries are all kept, and an
     * empty list leaves the grid empty.
     */
    private fun updateItems(items: List<HotSearchItem>) {
        this.items.clear()

        // only the first six entries are shown
        items.forEachIndexed { index, item ->
            if (index < 6) {
                this@HotSearchFragment.items.add(item)
            }
        }

        adapter.notifyDataSetChanged()
    }

    companion object {
        const val defaultIndex = 0
    }
}
