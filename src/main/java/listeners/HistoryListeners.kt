package listeners

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.view.isVisible
import com.welveno.android.rocketbrowser.ui.favorites.HistoryFragment

/** Buttons of the history page: 0 cancel search, 1 delete selected, 2 done, 3 edit, 4 clear all. */
class ActionClickListener(private val fragment: HistoryFragment, private val action: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        val viewModel = fragment.getViewModel()
        when (action) {
            0 -> fragment.binding.editSearch.setText("")
            1 -> {
                // The delete runs first, then the local selection is cleared and select-all
                // unchecked, so the delete button updates from an empty selection.
                viewModel.deleteSelected()
                fragment.adapter.selectedIds.clear()
                fragment.binding.btnSelectAll.isChecked = false
                fragment.updateDeleteButton()
            }
            2 -> viewModel.setEditMode(false)
            3 -> viewModel.setEditMode(true)
            4 -> viewModel.clearAll()
        }
    }
}

/** Filters the history as the search text changes; the cancel button shows while there is text. */
class SearchTextWatcher(private val fragment: HistoryFragment, private val type: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        // A null Editable is searched as an empty string; the view model gets a search on every
        // edit.
        fragment.getViewModel().search(s?.toString().orEmpty())
        fragment.binding.btnCancelSearch.isVisible = !s.isNullOrEmpty()
    }
}

/** The keyboard's search action hides the keyboard; the filter already follows the text (SearchTextWatcher). */
class SearchEditorListener(private val fragment: HistoryFragment, private val type: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        (v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(v.windowToken, 0)
        v.clearFocus()
        // Returning true marks the action handled, so the editor takes no default action.
        return true
    }
}

/** Select-all toggle: checked selects every shown entry, unchecked clears the selection. */
class SelectAllListener(private val fragment: HistoryFragment, private val type: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            fragment.syncSelection()
        } else {
            // Unchecked clears the adapter's and the view model's selections together so they stay
            // equal.
            fragment.adapter.updateSelection(emptySet<Long>())
            fragment.getViewModel().selectedIds.clear()
        }
        // This runs on both branches so the delete button always matches the new selection.
        fragment.updateDeleteButton()
    }
}
