package app.search.click

import android.view.View
import com.welveno.android.rocketbrowser.ui.search.SearchFragment

/** The button at the end of the search box clears it; with an empty box ([size] 0) the button is hidden. */
class SearchActionClickListener(private val size: Int, private val fragment: SearchFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // size is fixed at construction; a listener made with 0 never clears the box.
        if (size > 0) fragment.binding.editSearch.text?.clear()
    }
}
