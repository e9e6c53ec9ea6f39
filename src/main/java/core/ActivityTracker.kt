package core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import browser.BrowserFragmentRef

/** What App keeps of its lifecycle tracking: the application, its callbacks and the browser fragment. */
class ActivityTracker {
    @JvmField
    var application: Application? = null

    @JvmField
    var callbacks: ActivityCallbacks? = null

    @JvmField
    var fragmentRef: BrowserFragmentRef? = null
}

/** The lifecycle callbacks that App registers; nothing reads the foreground activity, so they keep none. */
class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * Every callback is a no-op, so registering these changes no lifecycle behaviour.
     */
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
