package coroutine

import kotlinx.coroutines.CoroutineScope

/** kotlinx CoroutineScope under the name App casts its start-up scope to (Java needs a real type). */
interface TaskScope : CoroutineScope

/** kotlinx CoroutineScope under the name InterstitialTaskManager uses. */
typealias LaunchScope = CoroutineScope
