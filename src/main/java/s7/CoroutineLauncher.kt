package s7

import android.content.Context
import android.view.View
import androidx.core.view.isGone
import extensions.setOnClick
import extensions.setVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.koin.core.context.GlobalContext
import kotlin.coroutines.CoroutineContext

/** The view helpers, kotlinx `launch` and the clipboard service under the names the search and explorer screens call. */
object CoroutineLauncher {
    @JvmStatic
    fun setOnClick(view: View, block: (View) -> Unit) = view.setOnClick(block)

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

    @JvmStatic
    fun hide(view: View) {
        view.isGone = true
    }

    /** The system ClipboardManager, from the app context Koin holds. */
    @JvmStatic
    fun clipboardManager(): Any? = GlobalContext.get().get<Context>().getSystemService(Context.CLIPBOARD_SERVICE)

    /** See [coroutine.CoroutineLauncher.launch]. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        coroutine.CoroutineLauncher.launch(scope, context, start, block, mask)
}
