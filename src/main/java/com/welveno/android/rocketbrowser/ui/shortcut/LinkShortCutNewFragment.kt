/*
 * Hosts the new-link shortcut page, a vertical list of link categories collected from
 * ShortCutViewModel. Tapping a link not yet added runs ActionLambda kind 4 with that link and a
 * completion block. The block marks the link added and redraws the whole list.
 */
package com.welveno.android.rocketbrowser.ui.shortcut

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.ActionLambda
import com.welveno.android.rocketbrowser.ui.shortcut.adapter.NewLinkShortCutAdapter
import com.welveno.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel
import com.welveno.yysecretbrowser.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The new-link shortcut page: links by category; "add" puts one on the home shortcut grid. */
class LinkShortCutNewFragment : Fragment() {
    val viewModel: ShortCutViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_link_short_cut_new, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val addLink = ActionLambda(this, 4)
        // lateinit lets the click lambda refer to the adapter it is being passed into.
        lateinit var adapter: NewLinkShortCutAdapter
        adapter = NewLinkShortCutAdapter { _, item ->
            if (!item.isNew) addLink(item, {
                item.isNew = true
                adapter.notifyDataSetChanged()
            })
        }
        view.requireViewById<RecyclerView>(R.id.recycler_view).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        // Back goes through the activity's back dispatcher, so any registered back callbacks run.
        view.requireViewById<View>(R.id.btn_back).setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // Collection runs in the view's lifecycle scope and stops when the view is destroyed. The
        // flow emits one list, or nothing if loading fails.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.categories().collect { adapter.setList(it) } }
    }
}
