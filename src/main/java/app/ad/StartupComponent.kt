package app.ad

import crash.CrashHandler
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** What App.onCreate needs to start: the crash handler, the application scope and the app config, each resolved on first use. */
class StartupComponent : KoinComponent {
    /**
     * Each field is lazy, so Koin resolves a dependency only when App reads its value, not when
     * this component is built.
     */
    @JvmField
    val crashHandler: Lazy<CrashHandler> = inject()

    @JvmField
    val scope: Lazy<CoroutineScope> = inject()

    @JvmField
    val config: Lazy<AppConfig> = inject()
}

/** The app's configuration object that App keeps in util.AppConfigHolder.config. */
class AppConfig
