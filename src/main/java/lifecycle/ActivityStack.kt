package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** The activity-stack callbacks that App registers once ([instance]); nothing reads the stack, so they keep none. */
class ActivityStack : Application.ActivityLifecycleCallbacks {
    /**
     * Every callback is a no-op, so registering these has no effect on any activity.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    companion object {
        /**
         * This is a static field for Java callers; it stays null until assigned.
         */
        @JvmField
        var instance: ActivityStack? = null
    }
}
