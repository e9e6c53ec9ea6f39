/*
 * Runs process-wide startup: it starts a Koin container, installs a crash handler and activity
 * tracking, sets up MMKV storage and a native CPU library, registers light and dark QMUI skins,
 * and launches three startup tasks on a coroutine scope. The three component fields are built
 * lazily under a lock, so each provider runs once even if threads race on first access. onCreate
 * takes the crash handler, config and coroutine scope from startupComponent, so that component
 * must be usable once Koin has started. onConfigurationChanged re-applies night mode only when
 * SkinModeQuery returns 2.
 */
package com.welveno.android.rocketbrowser;

import android.app.Application;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;

import app.action.DispatchLambda;
import app.ad.AppConfig;
import app.ad.DeferredInitTask;
import app.ad.EarlyInitTask;
import app.ad.LateInitTask;
import app.ad.SkinModeQuery;
import app.ad.StartupComponent;

import browser.BrowserFragmentRef;

import channel.ChannelInfo;

import com.welveno.ad.SQAdManager;
import com.welveno.android.sysinfo.CpuDataNativeProvider;
import com.welveno.yysecretbrowser.R;
import com.tencent.mmkv.MMKV;

import core.ActivityCallbacks;
import core.ActivityTracker;
import core.AppGlobals;

import coroutine.CoroutineLauncher;

import crash.CrashHandler;

import org.koin.core.component.KoinComponent;

import org.koin.core.error.KoinAppAlreadyStartedException;

import factory.ComponentProvider;

import host.AppHost;

import org.koin.core.Koin;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.LazyKt;

import lifecycle.ActivityStack;

import android.util.Log;

import skin.SkinModes;

import com.qmuiteam.qmui.skin.QMUISkinManager;

import util.AppConfigHolder;

public final class App extends Application implements AppHost, KoinComponent {
    /**
     * Resolved in onCreate right after Koin starts; its crashHandler, config and scope members
     * drive the rest of startup.
     */
    public final Lazy startupComponent;
    public final Lazy sessionComponent;
    public final Lazy serviceComponent;

    public App() {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        // The three Lazy values differ only in the integer passed to ComponentProvider;
        // SYNCHRONIZED mode means each provider runs at most once, under a lock.
        startupComponent = LazyKt.lazy(mode, new ComponentProvider(this, 4));
        sessionComponent = LazyKt.lazy(mode, new ComponentProvider(this, 5));
        serviceComponent = LazyKt.lazy(mode, new ComponentProvider(this, 6));
    }
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // runBlocking holds the calling thread, the main thread for this Android callback, until
        // SkinModeQuery finishes; a null result skips any skin change.
        Integer nightMode = (Integer) CoroutineLauncher.runBlocking(new SkinModeQuery(this, null));
        // Only skin mode 2 follows the system night setting
        if (nightMode != null && nightMode == 2) {
            // The mask keeps only the night bits; UI_MODE_NIGHT_UNDEFINED or any other value
            // matches no case and leaves the skin as it is.
            int currentNightMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
            switch (currentNightMode) {
                case Configuration.UI_MODE_NIGHT_NO:
                    // 切换到浅色模式
                    SkinModes.apply(AppCompatDelegate.MODE_NIGHT_NO, getApplicationContext());
                    Log.d("Skin", "uiMode change to NoNightMode");
                    return;
                case Configuration.UI_MODE_NIGHT_YES:
                    // 切换到暗黑模式
                    SkinModes.apply(AppCompatDelegate.MODE_NIGHT_YES, getApplicationContext());
                    Log.d("Skin", "uiMode change to NightMode");
                    return;
            }
        }
    }
    @Override
    public final void onCreate() {
        try {
            super.onCreate();
            // Koin
            DispatchLambda koinSetup = new DispatchLambda(this, 1);
            // Locking GlobalContext.INSTANCE makes the check and the start one atomic step, so two
            // concurrent starts cannot both register a Koin application.
            synchronized (GlobalContext.INSTANCE) {
                KoinApplication builder = KoinApplication.Companion.init();
                // If Koin was already started in this process, this throws, and the catch below
                // rethrows it, ending onCreate.
                if (GlobalContext.INSTANCE.getOrNull() != null) {
                    throw new KoinAppAlreadyStartedException("A Koin Application has already been started");
                }
                // The builder is registered globally first, then filled by koinSetup, and eager
                // instances are created only after that setup has run.
                GlobalContext.INSTANCE.startKoin(builder);
                koinSetup.invoke(builder);
                builder.createEagerInstances();
            }

            // Crash Log
            StartupComponent adComponent = (StartupComponent) startupComponent.getValue();
            CrashHandler crashHandler = (CrashHandler) adComponent.crashHandler.getValue();
            // Installed early, so a later failure in onCreate, rethrown by the catch, reaches this
            // handler as an uncaught exception.
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
            // The null check keeps ActivityStack at one registered instance per process.
            if (ActivityStack.instance == null) {
                registerActivityLifecycleCallbacks(ActivityStack.instance = new ActivityStack());
            }
            // The launch result is ignored, so onCreate continues without waiting for
            // EarlyInitTask.
            CoroutineLauncher.launch(adComponent.scope.getValue(), new EarlyInitTask(adComponent, null));
            AppConfig config = (AppConfig) adComponent.config.getValue();
            // The old fragmentRef is read before AppGlobals changes, so an existing reference is
            // reused and BrowserFragmentRef(9) is built only when none exists.
            BrowserFragmentRef fragmentRef = AppGlobals.fragmentRef;
            AppGlobals.application = this;
            ActivityTracker tracker = new ActivityTracker();
            AppGlobals.tracker = tracker;
            // The tracker reads back AppGlobals.application, set to this app just above, and
            // registers its own ActivityCallbacks beside the ActivityStack ones.
            Application application = tracker.application = AppGlobals.application;
            ActivityCallbacks callbacks = new ActivityCallbacks();
            application.registerActivityLifecycleCallbacks(callbacks);
            tracker.callbacks = callbacks;
            if (fragmentRef == null) {
                fragmentRef = new BrowserFragmentRef(9);
            }
            AppGlobals.fragmentRef = fragmentRef;
            ((ActivityTracker) AppGlobals.tracker).fragmentRef = fragmentRef;
            MMKV.initialize(this);
            AppConfigHolder.config = config;
            // The certificate file name is set before ChannelInfo.load runs on the next line.
            ChannelInfo.certFileName = "com.welveno.yysecretbrowser.cert.pem";
            ChannelInfo.load();
            // The native library must be loaded before initLibrary can call its native methods; if
            // it is missing, UnsatisfiedLinkError aborts onCreate through the catch.
            System.loadLibrary("cpuinfo-libs");
            CpuDataNativeProvider.instance.initLibrary();
            SQAdManager.INSTANCE.setMember(false);
            CoroutineLauncher.launch(adComponent.scope.getValue(), new DeferredInitTask(adComponent, null));
            QMUISkinManager skinManager = QMUISkinManager.defaultInstance(getApplicationContext());
            // Each skin key from SkinModes is mapped to an app style on the shared default QMUI
            // skin manager.
            skinManager.addSkin(SkinModes.SKIN_LIGHT, R.style.AppSkinDefault);
            skinManager.addSkin(SkinModes.SKIN_DARK, R.style.AppSkinDark);
            CoroutineLauncher.launch(adComponent.scope.getValue(), new LateInitTask(adComponent, this, null));
            MMKV.initialize(this);
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves unchanged; sneakyThrow always throws, so its
            // return value is never used.
            throw sneakyThrow(thrown);
        }
    }
    @Override
    public final Koin getKoin() {
        // KoinComponent lookups in this class use the Koin instance returned by AppGlobals.koin.
        return AppGlobals.koin();
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is to an erased type parameter, so nothing is checked at runtime and the
        // throwable keeps its type and stack trace; the RuntimeException return type only lets
        // callers write throw to satisfy definite-return rules.
        throw (T) thrown;
    }

}
