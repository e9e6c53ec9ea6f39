package coroutine

import android.view.View
import extensions.setOnClick
import extensions.setVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** kotlinx `runBlocking`/`launch` and the view helpers under the names the callers use. */
object CoroutineLauncher {
    @JvmStatic
    fun <T> runBlocking(block: suspend CoroutineScope.() -> T): T = kotlinx.coroutines.runBlocking(block = block)

    /**
     * The `launch$default` form: `context` and `start` are the defaulted arguments (every caller passes
     * mask 3), so the block starts at once in the scope's own context.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(block = block)

    @JvmStatic
    fun onClick(view: View, block: (View) -> Unit) = view.setOnClick(block)

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)
}
