/*
 * Builds the ad SDK's AdConfig from Koin properties, stored flags and channel data. The ad unit
 * ids and the other keys are read once, when the factory is constructed, through the global Koin
 * that getKoin returns, so that Koin must already be started by then. A property that is absent
 * leaves its field null. The Context and AdSettings are injected lazily and resolved on first use.
 * createAdConfig combines all of these with the channel from getChannel and with three flags that
 * it reads from MMKV on each call.
 */
package app.ad

import android.content.Context
import android.os.Build
import channel.ChannelInfo
import com.welveno.ad.config.AdConfig
import com.welveno.ad.config.FeedAdConfig
import com.welveno.ad.config.FullAdConfig
import com.welveno.ad.config.InterstitialAdConfig
import com.welveno.ad.config.RewardVideoAdConfig
import com.welveno.ad.config.SplashAdConfig
import com.welveno.ad.util.MMKVUtil
import com.welveno.android.rocketbrowser.ui.ColdLauncherActivity
import com.welveno.android.rocketbrowser.ui.HotLauncherActivity
import com.welveno.yysecretbrowser.R
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import settings.AdSettings
import app.bridge.AgreementUrls
import org.koin.core.context.GlobalContext

class AdConfigFactory : KoinComponent {

    /**
     * Synchronized lazy injection resolves the Context only on first access, and only once, even
     * if several threads ask for it at the same time.
     */
    private val contextLazy = inject<Context>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val settingsLazy = inject<AdSettings>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val appId: String? = getKoin().getProperty<String>("appId")
    private val interstitialAdId: String? = getKoin().getProperty<String>("interstitialFullAd")
    private val splashAdId: String? = getKoin().getProperty<String>("splashAd")
    private val feedAdId: String? = getKoin().getProperty<String>("feedAd")
    private val rewardAdId: String? = getKoin().getProperty<String>("rewardAd")
    private val umengKey: String? = getKoin().getProperty<String>("umengKey")

    /**
     * The three MMKV flags are true only when the stored value equals "1". isBlackAd defaults to
     * an empty string and isCompliant to "0", so both stay false until "1" is stored.
     * isCompliantAdInit defaults to "1", so it is true unless some other value is stored. fullAd
     * reuses the interstitial ad id.
     */
    fun createAdConfig(context: Context): AdConfig = AdConfig(
        appId = appId,
        appName = context.resources.getString(R.string.app_name),
        channel = getChannel(),
        appVersion = "1.0.0",
        appClient = "100009",
        test = settingsLazy.value.switchQuery(),
        AgreementUrls(),
        "37",
        adSdkPolicy = 1,
        splashAd = SplashAdConfig(
            splashAdId,
            Int.MAX_VALUE,
            0,
            1,
            HotLauncherActivity::class.java,
            ColdLauncherActivity::class.java,
            0L
        ),
        rewardVideoAd = RewardVideoAdConfig(
            rewardAdId, 1, 0
        ),
        interstitialFullAd = InterstitialAdConfig(
            interstitialAdId, 1, 0
        ),
        feedAd = FeedAdConfig(
            feedAdId,
            Int.MAX_VALUE,
            0
        ),
        fullAd = FullAdConfig(
            interstitialAdId, 1, 0
        ),
        isBlackAd = (MMKVUtil.get("isBlack", "") as String) == "1",
        isCompliant = (MMKVUtil.get("isCompliant", "0") as String) == "1",
        isCompliantAdInit = (MMKVUtil.get("compliantAdInit", "1") as String) == "1",
        realChannel = ChannelInfo.realChannel(),
        createTime = ChannelInfo.createTime().toString(),
        model = Build.MODEL.toString(),
    )

    fun getChannel(): String {
        return ChannelInfo.channel(contextLazy.value)
    }


    /**
     * Dependencies and properties are resolved through the global Koin that App starts
     * (GlobalContext).
     */
    override fun getKoin(): Koin {
        return GlobalContext.get()
    }
}
