package core

import android.app.Application
import browser.BrowserFragmentRef
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/** App-wide holders that App.onCreate fills. */
object AppGlobals {
    /**
     * Null until App.onCreate fills it. Anything reading it earlier sees null.
     */
    @JvmField
    var fragmentRef: BrowserFragmentRef? = null

    @JvmField
    var application: Application? = null

    /** The [ActivityTracker] App.onCreate made. */
    @JvmField
    var tracker: Any? = null

    /** The global Koin started in App.onCreate. */
    @JvmStatic
    fun koin(): Koin = GlobalContext.get()
}
