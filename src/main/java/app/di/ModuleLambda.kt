/*
 * Declares the Koin dependency graph as module values, plus a set of small function-type
 * constants. Two modules bundle others: provideSingletonModule pulls in the repository, network,
 * database, request-API, manager and data-source modules, and provideAdModule pulls in the plugin,
 * thread, interceptor, ViewModel and record modules. A single definition gives one shared instance
 * per Koin container, built on the first get() unless marked createdAtStart. viewModel and scoped
 * definitions tie an instance's lifetime to a ViewModel owner or to a BrowserActivity scope.
 * Dependencies are resolved by type when a definition runs, so declaration order across modules
 * does not matter, but each requested type must be registered in some loaded module.
 */
package app.di

import app.account.AccountManager
import app.ad.AdConfigFactory
import app.ad.AdManager
import app.ad.ClientHeaderInterceptor
import app.ad.DialogClickListener
import app.adload.AdLoader
import app.data.dataSourceModule
import app.engine.SearchEngineStore
import app.favorites.FavoriteStore
import app.files.FileStore
import app.history.HistoryStore
import app.manager.NavigateManager
import app.manager.PageManager
import app.manager.TaskManager
import app.network.NetworkClient
import app.network.NetworkModule
import app.plugin.PluginManager
import app.record.RecordPlugin
import app.repository.AccountRepository
import app.repository.BrowserRepository
import app.repository.CompressRepository
import app.repository.FileOperationRepository
import app.repository.FileRepository
import app.repository.MediaRepository
import app.repository.RecentFileRepository
import app.share.WxShareHelper
import app.shortcut.ShortcutStore
import com.qmuiteam.qmui.skin.QMUISkinValueBuilder
import app.tabs.TabStore
import app.thread.ThreadPools
import com.welveno.ad.SQAdBridge
import com.welveno.android.repository.db.CacheDatabase
import com.welveno.android.repository.network.api.model.LoginResponse
import com.welveno.android.repository.network.api.model.UserInfoResponse
import com.welveno.android.repository.network.api.model.shortcut.ShortCutEntry
import com.welveno.android.repository.network.api.service.LoginService
import com.welveno.android.repository.network.api.service.RankService
import com.welveno.android.repository.network.api.service.ShortCutService
import com.welveno.android.rocketbrowser.ui.InterstitialAdViewModel
import com.welveno.android.rocketbrowser.ui.LauncherViewModel
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.FavoriteStateViewModel
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.ShortCutEntryViewModel
import com.welveno.android.rocketbrowser.ui.explorer.EditModeViewModel
import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerViewModel
import com.welveno.android.rocketbrowser.ui.explorer.home.viewmodel.FileStatisticsViewModel
import com.welveno.android.rocketbrowser.ui.explorer.home.viewmodel.RecentFileViewModel
import com.welveno.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesViewModel
import com.welveno.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesViewModel
import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryViewModel
import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaFileViewModel
import com.welveno.android.rocketbrowser.ui.explorer.list.single.SingleTypeFileViewModel
import com.welveno.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel
import com.welveno.android.rocketbrowser.ui.favorites.vm.FavoritesViewModel
import com.welveno.android.rocketbrowser.ui.register.RegisterViewModel
import com.welveno.android.rocketbrowser.ui.search.CustomSearchEngineViewModel
import com.welveno.android.rocketbrowser.ui.search.SearchViewModel
import com.welveno.android.rocketbrowser.ui.setting.BrowserSettingViewModel
import com.welveno.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel
import com.welveno.android.rocketbrowser.ui.user.UserInfoViewModel
import com.welveno.yysecretbrowser.R
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * 模块：网络模块
 */
internal val provideNetWorkModule = module {

    single {
        NetworkModule()
    }

    // Built through the class's factory method rather than a constructor; the service definitions
    // in provideRequestApiModule fetch this same instance.
    single {
        NetworkClient.create()
    }
}

/**
 * 模块：数据模块
 */
internal val provideDatabaseModule = module {

    // get() resolves the provider's argument by its declared parameter type; the database is built
    // once and shared by all later lookups of CacheDatabase.
    single<CacheDatabase> {
        DatabaseModule().provideCacheDatabase(get())
    }
}

/**
 * 模块：仓库模块
 */
internal val provideRepositoryModule = module {

    // The only repository here with a dependency; get() supplies it by the constructor parameter's
    // type, so that type must be registered in a loaded module.
    single {
        AccountRepository(get())
    }

    single {
        BrowserRepository()
    }

    single {
        FileRepository()
    }

    single {
        CompressRepository()
    }

    single {
        MediaRepository()
    }

    single {
        RecentFileRepository()
    }

    single {
        FileOperationRepository()
    }

}

/**
 * 模块：管理器模块
 */
internal val provideManagerModule = module {

    single {
        AccountManager()
    }

    single {
        NavigateManager()
    }

    single {
        PageManager()
    }

    single {
        TaskManager()
    }
}

/**
 * 模块：服务模块
 */
internal val provideRequestApiModule = module {

    // The KClass argument selects which service getService returns; with no explicit type on
    // single, Koin binds each definition to the lambda's inferred return type. Resolving any of
    // these services first resolves the NetworkClient singleton.
    single {
        get<NetworkClient>().getService(LoginService::class)
    }

    single {
        get<NetworkClient>().getService(ShortCutService::class)
    }
    single {
        get<NetworkClient>().getService(RankService::class)
    }
}

/**
 * 模块：单例模块（同时引入数据相关模块）
 */
internal val provideSingletonModule = module {

    // includes merges these modules into this one, so loading provideSingletonModule alone also
    // registers all of their definitions.
    includes(
        provideRepositoryModule,
        provideNetWorkModule,
        provideDatabaseModule,
        provideRequestApiModule,
        provideManagerModule,
        dataSourceModule
    )

    // The stores below take no constructor arguments and are each built on first request, one
    // instance for the container's lifetime.
    single {
        TabStore()
    }

    single {
        HistoryStore()
    }

    single {
        FavoriteStore()
    }

    single {
        SearchEngineStore()
    }

    single {
        ShortcutStore()
    }

    single {
        FileStore()
    }

}

internal val providePulginModule = module {

    single {
        PluginManager()
    }

}

internal val providePluginRecordModule = module {

    single {
        RecordPlugin()
    }

}

/**
 * 模块：线程池
 */
internal val provideThreadModule = module {

    single {
        ThreadPools()
    }
}

/**
 * 模块：拦截器模块
 */
internal val provideInterceptorModule = module {

    // Bound as the Interceptor interface, so consumers must ask for Interceptor rather than the
    // concrete class; passing this gives the interceptor the Koin Scope that is running this
    // definition.
    single<Interceptor> {
        // Adds the client, device, channel and token headers to every request of NetworkClient.
        ClientHeaderInterceptor(this)
    }
}

/**
 * 模块：ViewModel模块
 */
internal val provideViewModelModule = module {

    // Each viewModel definition creates one instance per ViewModelStoreOwner, and that instance is
    // kept across configuration changes; every get() is matched to a constructor parameter by its
    // type.
    viewModel { BrowserTabViewModel(get()) }
    viewModel { SearchViewModel(get()) }
    viewModel { CustomSearchEngineViewModel(get()) }
    viewModel { BrowserViewModel(get()) }
    viewModel { LauncherViewModel() }
    viewModel { InterstitialAdViewModel() }
    viewModel { FavoritesViewModel(get()) }
    viewModel { FavoriteStateViewModel(get()) }
    viewModel { BrowserHistoryViewModel(get()) }
    viewModel { ShortCutViewModel(get()) }
    viewModel { ShortCutEntryViewModel(get()) }
    viewModel { RegisterViewModel(get()) }
    viewModel { UserInfoViewModel(get()) }
    viewModel { RecentFileViewModel(get()) }
    viewModel { FileStatisticsViewModel(get()) }
    viewModel { DocumentFilesViewModel(get()) }
    viewModel { ApplicationFilesViewModel(get()) }
    viewModel {
        SingleTypeFileViewModel(
            get()
        )
    }
    viewModel { MediaDirectoryViewModel(get()) }
    viewModel { MediaFileViewModel(get()) }
    viewModel { StorageExplorerViewModel() }
    viewModel { EditModeViewModel(get()) }
    // The two get() calls resolve the two constructor parameters independently, each by its own
    // type.
    viewModel { BrowserSettingViewModel(get(), get()) }
}

/**
 * 模块：微信 API
 */
internal val provideWxApiModule = module {

    // The second argument is the app id, passed as null here; the context comes from the one given
    // to Koin at startup, so resolution fails if androidContext was not set.
    single<IWXAPI> {
        WXAPIFactory.createWXAPI(androidContext(), null)
    }
}

/**
 * 模块：广告模块
 */
internal val provideAdModule = module {

    // 启动时即创建
    single(createdAtStart = true) {
        // createdAtStart makes Koin build this instance when the container starts instead of
        // waiting for the first get().
        AdManager()
    }

    single {
        AdConfigFactory()
    }

    single {
        AdLoader()
    }

    // 广告桥接对象随 BrowserActivity 的作用域创建
    scope<BrowserActivity> {
        // scoped yields one SQAdBridge per BrowserActivity scope instance; it is released when
        // that scope closes and cannot be resolved outside it.
        scoped {
            SQAdBridge()
        }
    }

    single {
        DialogClickListener()
    }
    single<IWXAPI> {
        WXAPIFactory.createWXAPI(androidContext(), null)
    }
    single {
        WxShareHelper()
    }

    // Loading provideAdModule also loads these five modules, including every ViewModel definition.
    includes(
        providePulginModule,
        provideThreadModule,
        provideInterceptorModule,
        provideViewModelModule,
        providePluginRecordModule
    )
}

/**
 * 原样返回传入的值
 */
internal val keepValue: (Any?) -> Any? = { it }

/**
 * 从结果中取出用户信息，缺失时返回默认对象
 */
internal val pickUserInfo: (Map<String, UserInfoResponse>) -> UserInfoResponse = {
    it.getOrDefault("userInfo", UserInfoResponse())
}

/**
 * Identity mapping that returns the LoginResponse it receives unchanged; the two definitions below
 * behave the same way.
 */
internal val passLoginResponse: (LoginResponse) -> LoginResponse = { it }

internal val keepLoginResponse: (LoginResponse) -> LoginResponse = { it }

internal val returnLoginResponse: (LoginResponse) -> LoginResponse = { it }

/**
 * No-op consumer that accepts its argument, discards it and returns Unit; the ignore, skip and
 * drop lambdas that follow differ only in parameter type.
 */
internal val ignoreResult: (Any) -> Unit = { }

internal val ignoreLoginResponse: (LoginResponse) -> Unit = { }

internal val ignoreValue: (Any) -> Unit = { }

internal val ignoreItem: (Any) -> Unit = { }

internal val ignoreList: (List<Any?>) -> Unit = { }

internal val ignoreShortCutEntry: (ShortCutEntry) -> Unit = { }

internal val skipShortCutEntry: (ShortCutEntry) -> Unit = { }

internal val dropShortCutEntry: (ShortCutEntry) -> Unit = { }

internal val ignoreUnit: (Unit) -> Unit = { }

internal val ignoreEntries: (List<Any?>) -> Unit = { }

/**
 * 皮肤配置：标签页选中文字颜色与背景
 */
internal val tabLayoutSkin: QMUISkinValueBuilder.() -> Unit = {
    custom("tabSelectedTextColor", R.attr.app_skin_primary_text_color)
    custom("tabBackground", R.attr.app_skin_favorites_tab_background)
}

/**
 * Accepts an Int index and discards it with no side effect.
 */
internal val ignoreIndex: (Int) -> Unit = { }
