package di

import app.ad.AppConfig
import app.ad.StartupComponent
import app.di.provideAdModule
import com.welveno.android.rocketbrowser.ui.browser.HotSearchViewModel
import com.welveno.android.rocketbrowser.ui.browser.SettingsViewModel
import com.welveno.android.rocketbrowser.ui.browser.TabPreviewViewModel
import com.welveno.android.rocketbrowser.ui.search.ClipboardViewModel
import crash.CrashHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module
import settings.AdSettings

/**
 * Application module: ModuleLambda's ad module (AdManager at start, SQAdBridge per BrowserActivity,
 * the view models, the header interceptor) and the parts App.onCreate resolves.
 */
val appModule = module {
    includes(provideAdModule)
    // single: one instance per Koin, created on first get.
    single { StartupComponent() }
    single { CrashHandler() }
    /** The application scope the start-up tasks run in. */
    single<CoroutineScope> { CoroutineScope(SupervisorJob() + Dispatchers.Main) }
    single { AppConfig() }
    single { AdSettings() }
}

/** The view models that screens resolve and no ModuleLambda module defines. */
val featureModule = module {
    // Koin resolves the constructor parameters, so each parameter's type must be declared in a
    // loaded module.
    viewModelOf(::HotSearchViewModel)
    viewModelOf(::TabPreviewViewModel)
    viewModelOf(::SettingsViewModel)
    viewModelOf(::ClipboardViewModel)
}
