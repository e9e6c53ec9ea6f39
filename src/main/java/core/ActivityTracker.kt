package core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import browser.BrowserFragmentRef

/** Tracks the application's foreground activity through [callbacks] (ActivityCallbacks.resumed). */
class ActivityTracker {
    @JvmField
    var application: Application? = null

    @JvmField
    var callbacks: ActivityCallbacks? = null

    @JvmField
    var fragmentRef: BrowserFragmentRef? = null
}

/** Lifecycle callbacks that remember the resumed activity. */
class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
    var resumed: Activity? = null
        private set

    override fun onActivityResumed(activity: Activity) {
        resumed = activity
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumed === activity) resumed = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
