package app.ads

import android.util.Log
import androidx.lifecycle.Lifecycle
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

/** Log of the ad task chain. */
object RLog {
    @JvmStatic
    fun d(message: String) {
        Log.d("RLog", message)
    }
}

/**
 * Waits (one loop at a time) until a task is queued and the host is started, then shows the next
 * task on the main thread. The argument is unused.
 */
class TaskLoopBlock(unused: Any?) : suspend CoroutineScope.() -> Unit {
    /** The chain this loop was started in; it ends once a new chain begins. */
    private val chain = chains

    override suspend fun invoke(scope: CoroutineScope) {
        // Only one loop runs at a time, and a second start returns at once. The finally block lets
        // a later start run.
        if (!running.compareAndSet(false, true)) return
        try {
            // A new chain bumps chains, which ends this loop at its next check.
            while (chain == chains) {
                val host = InterstitialTaskManager.browserHost as? BrowserActivity
                if (InterstitialTaskManager.pendingTasks.isNotEmpty() && host != null &&
                    host.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
                ) {
                    // The chain is checked again on the main thread, since a new chain may have
                    // begun during the switch.
                    withContext(Dispatchers.Main) { if (chain == chains) InterstitialTaskManager.showNextTask(host) }
                    return
                }
                // Polls once a second until a task is queued and a started host exists.
                delay(1000)
            }
        } finally {
            running.set(false)
        }
    }

    companion object {
        private val running = AtomicBoolean()

        /** Counts the start-up chains (BrowserActivity.startTaskChain); a chain shows its own tasks. */
        @Volatile
        var chains = 0
    }
}
