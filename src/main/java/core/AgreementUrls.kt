package core

import org.koin.core.context.GlobalContext

/**
 * Holder of the global Koin's start lock. The global Koin itself is [GlobalContext]; [lock] is
 * the monitor its own startKoin takes, so App's start and any other start are one atomic step.
 */
object AgreementUrls {
    @JvmField
    val lock: Any = GlobalContext
}
