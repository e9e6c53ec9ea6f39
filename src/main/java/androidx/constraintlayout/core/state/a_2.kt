package androidx.constraintlayout.core.state

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.welveno.android.rocketbrowser.ui.browser.AppUtils
import com.welveno.android.rocketbrowser.ui.browser.HotSearchK2Fragment

/** Item click of the hot-search lists; kind 7: HotSearchK2Fragment opens the tapped item's query. */
class a_2(private val owner: Any, private val kind: Int) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (kind == 7) {
            val fragment = owner as HotSearchK2Fragment
            AppUtils.startActivity(fragment.requireContext(), fragment.items[position].query!!)
        }
    }
}
