/*
 * Keeps a shared, thread-safe queue of pending task types and shows them one at a time, in queue
 * order. showNextTask looks at the head without removing it: interstitial types go to the ad
 * bridge, while PRIVACY and CUSTOM_1 open dialogs on the host. When an interstitial finishes, its
 * callback calls completeTask, which removes the head only if it matches the finished type and
 * then moves on to the next task. An empty queue or a finishing activity hands control back to
 * startTaskLoop.
 */
package app.ads

import app.browser.action.BrowserRouteAction
import app.browser.action.SchedulerProvider
import app.browser.action.TaskActionListener
import app.browser.action.TaskClickListener
import android.content.pm.ActivityInfo
import androidx.fragment.app.FragmentActivity
import com.welveno.ad.SQAdBridge
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.startover_lib.taskchain.TaskType
import com.welveno.yysecretbrowser.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import app.dialog.DialogHelper
import app.dialog.PrivacyDialog
import host.BrowserHost
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * 广告任务调度器
 */
object InterstitialTaskManager {

    /** 广告桥梁引用 */
    var adBridge: SQAdBridge? = null

    /** 宿主引用（主页面） */
    var browserHost: BrowserHost? = null

    // 使用ConcurrentLinkedQueue保证线程安全
    val pendingTasks: ConcurrentLinkedQueue<TaskType> = ConcurrentLinkedQueue()

    /**
     * The scope is built by SchedulerProvider.scopeFactory the first time it is read, so every
     * loop launch after that reuses the same scope.
     */
    val taskScope: CoroutineScope by lazy(SchedulerProvider.scopeFactory)

    fun startTaskLoop() {
        // Each call launches a new coroutine and does not wait for it, so repeated calls can run
        // several loop blocks at once.
        taskScope.launch(block = TaskLoopBlock(null))
    }

    /**
     * 完成当前任务，执行下一个任务
     */
    fun completeTask(activity: FragmentActivity, taskType: TaskType) {
        // 检查Activity状态
        if(!activity.isFinishing && !activity.isDestroyed) {
            // Only the head is checked. A stale or repeated completion for a type that is no
            // longer first leaves the queue unchanged and does not advance.
            pendingTasks.peek()?.let {
                RLog.d(
                    "当前任务类型：${taskType.name},准备执行下一个任务"
                )
                RLog.d(
                    "任务池中首个任务：${it.name}"
                )
                if (it == taskType) {
                    pendingTasks.poll()
                    showNextTask(activity)
                }
            }
        }else{
            // A dead activity cannot show the next task, so the queue is left intact and the task
            // loop is restarted instead.
            startTaskLoop()
        }
    }

    /**
     * 展示下一个任务
     */
    fun showNextTask(activity: FragmentActivity) {
        //检查Activity状态
        if(activity.isFinishing || activity.isDestroyed){
            startTaskLoop()
            return
        }
        val task = pendingTasks.peek()
        // The joined list of names is used only for the log line below, for example
        // "INTERSTITIAL_1 PRIVACY ".
        var sb = StringBuffer()
        pendingTasks.forEachIndexed { index, taskType ->
            sb.append(taskType.name + " ")
        }
        if (task != null) {
            RLog.d(
                "待执行广告任务:${sb.toString()}"
            )
            RLog.d(
                "准备执行任务:${task.name}"
            )
            // The head stays in the queue while it is shown; in this object, only completeTask
            // removes it.
            when (task) {
                TaskType.INTERSTITIAL_1, TaskType.INTERSTITIAL_2, TaskType.INTERSTITIAL_3 -> {
                    showInterstitial(activity, task)
                }
                else -> {
                    browserHost?.let { h ->
                        val host = h as BrowserActivity
                        when (task) {
                            TaskType.PRIVACY,
                            -> {
                                // The screen is locked to portrait before the privacy dialog is
                                // shown.
                                host.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                val privacyDialog = PrivacyDialog(
                                    host, false, TaskActionListener(host, task, 0),
                                    BrowserRouteAction(host, 8)
                                )
                                privacyDialog.dialog.show()
                            }
                            TaskType.CUSTOM_1 -> {
                                DialogHelper.showDialog(
                                    host, R.layout.dialog_vip_cbrowser, TaskClickListener(
                                        host,
                                        task,
                                        0
                                    ),
                                    TaskClickListener(host, task, 1), TaskActionListener(
                                        host,
                                        task, 1
                                    )
                                )
                            }
                            else -> {
                                // 其他任务类型不处理
                            }
                        }
                    }
                }
            }
        } else {
            // With nothing queued, control goes back to the task loop so that it can refill or
            // wait.
            startTaskLoop()
        }
    }

    /**
     * 展示插屏广告
     * @param activity Activity实例
     * @param type 任务类型
     */
    fun showInterstitial(activity: FragmentActivity, type: TaskType) {
        // If no bridge is set, nothing is shown, and the task stays at the head of the queue.
        adBridge?.let {
            it.startInterstitial(activity) {
                completeTask(activity, type)
            }
        }
    }
}
