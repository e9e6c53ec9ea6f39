package flowcheck

import kotlin.coroutines.CoroutineContext

/**
 * Stands for kotlinx's internal SafeCollector, whose context check ActionLambda's last branch holds (a library
 * leftover nothing calls): just the context it collects in.
 */
class CheckedFlowCollector(@JvmField val collectContext: CoroutineContext)
