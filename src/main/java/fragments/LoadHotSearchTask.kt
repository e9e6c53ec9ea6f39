package fragments

import com.welveno.android.rocketbrowser.ui.browser.HotSearchK2Fragment
import com.welveno.android.rocketbrowser.ui.browser.HotSearchViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Collects the hot search of the fragment's source into the fragment (first 6 kept there). */
class LoadHotSearchTask(
    private val fragment: HotSearchK2Fragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * collect suspends until the flow ends or the scope is cancelled; every emitted list goes to
     * the fragment in order.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (fragment.viewModel.value as HotSearchViewModel).fetchHotSearch(fragment.sourceType).collect {
            HotSearchK2Fragment.setHotSearchItems(fragment, it)
        }
    }
}
