package app.browser.action

import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import com.welveno.android.rocketbrowser.ui.InterstitialAdViewModel
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.welveno.android.rocketbrowser.ui.browser.HotSearchViewModel
import com.welveno.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel
import com.welveno.android.rocketbrowser.ui.register.RegisterViewModel
import com.welveno.android.rocketbrowser.ui.search.ClipboardViewModel
import com.welveno.android.rocketbrowser.ui.search.SearchViewModel
import indicator.PagerGridDotsPager
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

/** Writes a state flow (the browser tab's forward and page-shown states, as BrowserClickHandler sets them). */
fun <T> MutableStateFlow<T>.set(value: T) {
    // Same as assigning value. A StateFlow drops a value equal to its current one.
    this.value = value
}

/**
 * The owner of a fragment's view models (Koin's `ownerProducer`); as an ActivityResultCallback
 * (the one-argument form) it takes BrowserFragment's scan result: scanned text is searched or loaded.
 */
class OwnerProvider(private val fragment: Fragment, private val kind: Int) : () -> ViewModelStoreOwner,
    ActivityResultCallback<ActivityResult> {
    /**
     * The scan-result form uses kind 0, so its view models belong to the fragment itself.
     */
    constructor(fragment: BrowserFragment) : this(fragment, 0)

    /** The register fragments (15, 16) share the activity's view model; the others own theirs. */
    override fun invoke(): ViewModelStoreOwner = if (kind == 15 || kind == 16) fragment.requireActivity() else fragment

    override fun onActivityResult(result: ActivityResult) {
        // The SCAN_RESULT extra is tried first, then result. Missing or blank text is ignored.
        val text = result.data?.getStringExtra("SCAN_RESULT") ?: result.data?.getStringExtra("result")
        // Precondition: in this form the fragment is a BrowserFragment.
        if (!text.isNullOrBlank()) (fragment as BrowserFragment).startSearch(text)
    }
}

/**
 * Resolves a fragment's view model through Koin by [kind]: 5 hot search, 14 browser history, 15/16
 * register, 17 interstitial ad, 18 browser, 19 clipboard, 20 search.
 */
class ViewModelInitializer<T>(private val fragment: Fragment, private val owner: OwnerProvider, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    @OptIn(KoinInternalApi::class)
    override fun invoke(): T {
        // Any kind not listed here, including 20, resolves SearchViewModel.
        val clazz = when (kind) {
            5 -> HotSearchViewModel::class
            14 -> BrowserHistoryViewModel::class
            15, 16 -> RegisterViewModel::class
            17 -> InterstitialAdViewModel::class
            18 -> com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel::class
            19 -> ClipboardViewModel::class
            else -> SearchViewModel::class
        } as kotlin.reflect.KClass<ViewModel>
        // The store owner decides sharing: kinds 15 and 16 use the activity's store, so both
        // register fragments get the same RegisterViewModel.
        val storeOwner = owner.invoke()
        // An owner without a default factory gets empty creation extras.
        val extras = (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        return resolveViewModel(clazz, storeOwner.viewModelStore, null, extras, null, fragment.getKoinScope(), null) as T
    }
}

/** Builds the coroutine scope of the start-up task loop; DEFAULT is the provider other parts are handed. */
object SchedulerProvider {
    @JvmField
    val DEFAULT = SchedulerProvider

    /**
     * Every call builds a new scope. SupervisorJob keeps one failed child from cancelling its
     * siblings.
     */
    val scopeFactory: () -> kotlinx.coroutines.CoroutineScope =
        { kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.Default) }
}

/** The one-argument form: the dots pager of a BrowserFragment's shortcut grid. */
fun ViewModelInitializer(fragment: BrowserFragment): BaseDotsIndicator.Pager =
    PagerGridDotsPager(fragment.pagerGridLayoutManager, fragment.binding.dotIndicator)
