package helpers

import android.content.Context
import android.view.View
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import extensions.setOnClick
import extensions.setVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/** The view helpers and kotlinx `launch` under the names the dialogs, register and favourites screens call. */
object CoroutineLauncher {
    @JvmStatic
    fun setOnClick(view: View, block: (View) -> Unit) = view.setOnClick(block)

    @JvmStatic
    fun setDebouncedClickListener(view: View, block: (View) -> Unit) = view.setOnClick(block)

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int = QMUIDisplayHelper.dp2px(context, dp)

    /** See [coroutine.CoroutineLauncher.launch]. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        coroutine.CoroutineLauncher.launch(scope, context, start, block, mask)
}
