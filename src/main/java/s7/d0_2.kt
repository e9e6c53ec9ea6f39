package s7

import android.view.View
import extensions.setOnClick

/** The tree's debounced click helper under the obfuscated name TabPreviewFragment calls. */
object d0_2 {
    @JvmStatic
    fun t0(view: View, block: (View) -> Unit) = view.setOnClick(block)
}
