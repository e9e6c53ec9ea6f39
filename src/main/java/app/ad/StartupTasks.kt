package app.ad

import app.repository.BrowserRepository
import com.tencent.mmkv.MMKV
import com.welveno.android.rocketbrowser.App
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import android.util.Log
import skin.SkinModes

/** Stored skin mode (the MMKV int BrowserRepository keeps): 0 light, 1 dark, 2 follow the system. */
internal fun storedSkinMode(): Int = MMKV.defaultMMKV().decodeInt(BrowserRepository.KEY_SKIN_MODE, 0)

/** Reads the stored skin mode for App.onConfigurationChanged. */
class SkinModeQuery(@Suppress("UNUSED_PARAMETER") app: App, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Int {
    // The scope is ignored. This reads MMKV directly and gives 0 (light) when nothing is stored.
    override suspend fun invoke(scope: CoroutineScope): Int = storedSkinMode()
}

/** First start-up phase, launched before MMKV and the config are ready, so it may use neither. */
class EarlyInitTask(@Suppress("UNUSED_PARAMETER") component: StartupComponent, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Must not touch MMKV or the config, because both are still uninitialised when this runs.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        Log.d("Startup", "early init")
    }
}

/** Second start-up phase, after MMKV, the channel and the ad SDK flags are set. */
class DeferredInitTask(@Suppress("UNUSED_PARAMETER") component: StartupComponent, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log.d("Startup", "deferred init")
    }
}

/** Last start-up phase, after the skins are registered: applies the stored skin mode. */
class LateInitTask(
    @Suppress("UNUSED_PARAMETER") component: StartupComponent,
    private val app: App,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // nightModeOf maps the stored 0, 1 or 2 to a night mode. This runs after the skins are
        // registered so that apply can use them.
        SkinModes.apply(SkinModes.nightModeOf(storedSkinMode()), app)
    }
}
