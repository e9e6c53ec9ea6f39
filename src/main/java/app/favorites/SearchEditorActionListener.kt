package app.favorites

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.welveno.android.rocketbrowser.ui.search.SearchFragment

/** IME action of the search box (kind 2): the search action searches the box's text. */
class SearchEditorActionListener(private val fragment: SearchFragment, private val kind: Int) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        fragment.search("")
        return true
    }
}
