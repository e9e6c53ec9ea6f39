package browsertasks

import android.graphics.Bitmap
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.FavoriteStateViewModel
import kotlinx.coroutines.CoroutineScope

/** Records a visited page in the history (a coroutine block; the last argument is unused). */
class BrowserHistoryRecorder(
    private val viewModel: BrowserViewModel,
    private val title: String,
    private val url: String,
    private val favicon: Bitmap?,
    unused: Any?,
) : suspend CoroutineScope.() -> Unit {
    /**
     * The receiver scope is ignored; addHistory runs in whichever coroutine invokes this block.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.addHistory(title, url, favicon)
}

/** Reads whether the page now shown is a favourite. */
class FavoriteStateUpdater(private val viewModel: FavoriteStateViewModel, private val url: String, unused: Any?) :
    suspend CoroutineScope.() -> Unit {
    /**
     * Same shape as the recorder: the scope is ignored and update runs in the invoking coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.update(url)
}
