package app.browser.action

import app.ads.InterstitialTaskManager
import com.tencent.mmkv.MMKV
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.startover_lib.taskchain.TaskType

/**
 * Ends a task of the start-up chain: kind 0 the privacy consent was agreed to (remembered; the
 * portrait lock of the dialog is undone), kind 1 the custom dialog was closed.
 */
class TaskActionListener(private val activity: BrowserActivity, private val task: TaskType, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) {
            // Stored before the task completes, so consent is not asked again on a later start.
            MMKV.defaultMMKV().encode(BrowserActivity.KEY_PRIVACY_AGREED, true)
            activity.resetState()
        }
        // Both kinds complete the task, letting the chain move on.
        InterstitialTaskManager.completeTask(activity, task)
    }
}

/** The custom dialog's buttons: kind 0 confirm (remove ads through a reward video), kind 1 cancel. */
class TaskClickListener(private val activity: BrowserActivity, private val task: TaskType, private val kind: Int) : (Any?) -> Unit {
    init {
        // Made as the custom dialog shows (InterstitialTaskManager), so today's dialog counts as seen from here.
        if (kind == 0) MMKV.defaultMMKV().encode(BrowserActivity.KEY_CUSTOM_DIALOG_DAY, BrowserActivity.today())
    }

    override fun invoke(p1: Any?) {
        // Confirm starts the reward video, but the task completes at once for both kinds without
        // waiting for the video.
        if (kind == 0) activity.adBridge.startRewardVideo(activity, BrowserRouteAction(activity, 0))
        InterstitialTaskManager.completeTask(activity, task)
    }
}
