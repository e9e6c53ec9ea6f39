package coroutines

import android.view.View
import extensions.setOnClick

/** The tree's debounced click helper under the name TabPreviewAdapter calls. */
object CoroutineLauncher {
    @JvmStatic
    fun setOnClick(view: View, block: (View) -> Unit) = view.setOnClick(block)
}
