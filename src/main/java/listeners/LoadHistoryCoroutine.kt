package listeners

import androidx.core.view.isVisible
import app.favorites.HistoryEditModeCollector
import com.welveno.android.rocketbrowser.ui.favorites.HistoryFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * The history page's load job (run on the view's lifecycle scope): shows the rows or the empty view,
 * and hands every edit state to [HistoryEditModeCollector].
 */
class LoadHistoryCoroutine(private val fragment: HistoryFragment, completion: Continuation<*>?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.getViewModel()
        // Rows are collected in a child job, since collect suspends while the flow is active and
        // would block the edit-state collection below.
        scope.launch {
            viewModel.rows.collect { rows ->
                fragment.adapter.submitList(rows)
                fragment.binding.emptyView.rootView.isVisible = rows.isEmpty()
                fragment.binding.recyclerView.isVisible = rows.isNotEmpty()
            }
        }
        // A new collector object is made for each state.
        viewModel.editState.collect { HistoryEditModeCollector(fragment, null).invoke(it, null) }
    }
}
