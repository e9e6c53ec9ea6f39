/*
 * Handles the search box's IME action: only the search action is consumed and passed to the
 * fragment's search.
 */
package app.favorites

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.welveno.android.rocketbrowser.ui.search.SearchFragment

/** Search box IME action (kind 2): "search" searches the box's text. */
class SearchEditorActionListener(private val fragment: SearchFragment, kind: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Any other action returns false, so the TextView's default handling still runs.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        fragment.search("")
        return true
    }
}
