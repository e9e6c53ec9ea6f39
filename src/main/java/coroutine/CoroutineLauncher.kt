package coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * kotlinx `runBlocking` and `launch` with their default context and start, for Java callers: Java cannot call
 * Kotlin's defaulted forms, and `runBlocking` declares InterruptedException.
 */
object CoroutineLauncher {
    @JvmStatic
    fun <T> runBlocking(block: suspend CoroutineScope.() -> T): T = kotlinx.coroutines.runBlocking(block = block)

    @JvmStatic
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
}
