package editor

import com.welveno.android.rocketbrowser.ui.shortcut.LinkShortCutNewFragment
import kotlinx.coroutines.CoroutineScope
import model.ShortcutItem

/** Adds [item] to the home shortcuts, then runs [callback] (a coroutine block; the last argument is unused). */
class ShortcutEditTask(
    private val fragment: LinkShortCutNewFragment,
    private val item: ShortcutItem,
    private val callback: () -> Unit,
    unused: Any?,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The callback runs only after add returns; if add throws, it never runs.
        fragment.viewModel.add(item)
        callback()
    }
}
