// Stand-in for the ad SDK's configuration classes (com.welveno.ad.config.*): plain holders of what the
// app hands the SDK (the stand-in SDK reads none of it).
package com.welveno.ad.config

/** Splash ad: id, count, interval, style, the warm/cold launcher activities, timeout. */
class SplashAdConfig(
    val adId: String?,
    val count: Int,
    val interval: Int,
    val style: Int,
    val hotActivity: Class<*>,
    val coldActivity: Class<*>,
    val timeout: Long
)

/** Rewarded video ad: id, count, interval. */
class RewardVideoAdConfig(val adId: String?, val count: Int, val interval: Int)

/** Interstitial ad: id, count, interval. */
class InterstitialAdConfig(val adId: String?, val count: Int, val interval: Int)

/** Full-screen ad: id, count, interval. */
class FullAdConfig(val adId: String?, val count: Int, val interval: Int)

/** Feed ad: id, count, interval. */
class FeedAdConfig(val adId: String?, val count: Int, val interval: Int)

/** Everything the ad SDK is started with. */
class AdConfig(
    val appId: String?,
    val appName: String,
    val channel: String,
    val appVersion: String,
    val appClient: String,
    val test: Boolean,
    val inject: AdCfgInject,
    val sdkVersion: String,
    val adSdkPolicy: Int,
    val splashAd: SplashAdConfig,
    val rewardVideoAd: RewardVideoAdConfig,
    val interstitialFullAd: InterstitialAdConfig,
    val feedAd: FeedAdConfig,
    val fullAd: FullAdConfig,
    val isBlackAd: Boolean,
    val isCompliant: Boolean,
    val isCompliantAdInit: Boolean,
    val realChannel: String,
    val createTime: String,
    val model: String
)
