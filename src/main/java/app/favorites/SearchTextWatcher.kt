/*
 * Keeps the search page's buttons in step with the search box by calling the fragment's
 * updateButtons after every edit.
 */
package app.favorites

import android.text.Editable
import android.text.TextWatcher
import com.welveno.android.rocketbrowser.ui.search.SearchFragment

/** Search box text watcher (kind 2): the buttons follow the text. */
class SearchTextWatcher(private val fragment: SearchFragment, kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    /**
     * Only this hook acts, so the buttons see the finished text.
     */
    override fun afterTextChanged(s: Editable?) = fragment.updateButtons()
}
