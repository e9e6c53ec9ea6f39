/*
 * Runs the favorites page: a list fed by the view model's items, plus select-all, delete, done and
 * edit buttons. The selection is kept twice, in the view model's selectedIds and in the adapter's.
 * Each handler changes both sets together, then refreshes the delete button, which reads the view
 * model's count. Both flows are collected in the view's lifecycle scope, so collection ends when
 * the view is destroyed.
 */
package com.welveno.android.rocketbrowser.ui.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.favorites.FavoritesEditModeCollector
import callbacks.AdapterCallback
import com.welveno.android.rocketbrowser.databinding.FragmentFavoritesBinding
import com.welveno.android.rocketbrowser.ui.favorites.adapter.FavoritesAdapter
import com.welveno.android.rocketbrowser.ui.favorites.vm.FavoritesViewModel
import com.welveno.yysecretbrowser.R
import kotlinx.coroutines.launch
import model.FavoriteItem
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The favorites page, twin of [HistoryFragment]: list, edit mode, select all, delete. */
class FavoritesFragment : Fragment(), AdapterCallback {

    val viewModel: FavoritesViewModel by viewModel()

    /** Set in onCreateView. */
    @JvmField
    var binding: FragmentFavoritesBinding? = null

    @JvmField
    var adapter: FavoritesAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentFavoritesBinding.inflate(inflater, container).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding set in onCreateView must exist by now.
        val binding = binding!!
        val adapter = FavoritesAdapter(this).also { adapter = it }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Checking fills both sets with every favorite's id, and unchecking empties both. Setting
        // isChecked from code also runs this listener when the state changes.
        binding.btnSelectAll.setOnCheckedChangeListener { _, checked ->
            val ids = if (checked) viewModel.getAllIds() else emptySet()
            adapter.updateSelectedIds(ids)
            if (checked) viewModel.selectedIds.addAll(ids) else viewModel.selectedIds.clear()
            updateDeleteButton()
        }
        binding.btnDelete.setOnClickListener {
            // The view model empties its own set, and the adapter's set is cleared here.
            viewModel.deleteSelected()
            adapter.selectedIds.clear()
            binding.btnSelectAll.isChecked = false
            updateDeleteButton()
        }
        binding.btnDone.setOnClickListener { viewModel.setEditMode(false) }
        binding.btnEditK2.setOnClickListener { viewModel.setEditMode(true) }
        viewLifecycleOwner.lifecycleScope.launch {
            // A collect does not return while the page lives, so the items collector runs in its
            // own child coroutine and lets the edit-state collector start.
            launch {
                viewModel.items.collect { items ->
                    adapter.submitList(items)
                    binding.emptyView.rootView.isVisible = items.isEmpty()
                    binding.recyclerView.isVisible = items.isNotEmpty()
                }
            }
            viewModel.editState.collect { FavoritesEditModeCollector(this@FavoritesFragment, null).invoke(it, null) }
        }
    }

    /** Enabled with the count ("删除(n)") while something is selected. */
    fun updateDeleteButton() {
        // For example, three selected ids give an enabled, selected button reading 删除(3); none
        // gives the plain delete text and a disabled button.
        val count = viewModel.selectedIds.size
        binding?.btnDelete?.apply {
            isSelected = count > 0
            isEnabled = count > 0
            text = if (count > 0) "删除($count)" else getString(R.string.text_delete)
        }
    }

    override fun onItemClick(item: FavoriteItem) = FavoritesActivity.openUrl(requireActivity(), item.url)

    /**
     * Keeps both selection sets in step for one row; adding an id already present or removing an
     * absent one changes nothing.
     */
    override fun onItemChecked(item: FavoriteItem, checked: Boolean) {
        if (checked) {
            viewModel.selectedIds.add(item.id)
            adapter?.selectedIds?.add(item.id)
        } else {
            viewModel.selectedIds.remove(item.id)
            adapter?.selectedIds?.remove(item.id)
        }
        updateDeleteButton()
    }
}
