package com.welveno.android.rocketbrowser.ui.browser

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/** Item click of the hot-search lists; kind 7: HotSearchK2Fragment opens the tapped item's query. */
class HotSearchItemClickListener(private val owner: Any, private val kind: Int) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Other kinds do nothing.
        if (kind == 7) {
            val fragment = owner as HotSearchK2Fragment
            // position indexes fragment.items, so that list must match the adapter's. A null query
            // throws.
            AppUtils.startActivity(fragment.requireContext(), fragment.items[position].query!!)
        }
    }
}
