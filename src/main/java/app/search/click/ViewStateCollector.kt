/*
 * Binds the search view model's flows to the search page. History and recommendations are
 * collected in launched coroutines. The engine is collected in place, so invoke suspends until the
 * scope ends.
 */
package app.search.click

import com.welveno.android.rocketbrowser.ui.search.SearchFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Collects the search page state: history and recommendations into their sections, the engine into the icon. */
class ViewStateCollector(
    private val fragment: SearchFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.searchViewModel
        // Launched so that this runs alongside the engine collection below.
        scope.launch { viewModel.history.collect { fragment.searchHistorySectionAdapter.submit(it) } }
        scope.launch { viewModel.recommendations.collect { fragment.searchRecommendAdapter.submit(it) } }
        viewModel.currentEngine.collect { SearchIconUpdater(fragment, null).invoke(it, null) }
    }
}
