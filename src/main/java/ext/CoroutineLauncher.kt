package ext

import android.view.View
import extensions.setOnClick

/** The tree's debounced click helper under the name MenuItemClickHandler calls. */
object CoroutineLauncher {
    @JvmStatic
    fun onClick(view: View, block: (View) -> Unit) = view.setOnClick(block)
}
