// Stand-in for the maker's ad SDK bridge com.welveno.ad.SQAdBridge: shows no ads and answers as a
// non-paying user would once an ad is over.
package com.welveno.ad

import android.app.Activity
import android.view.ViewGroup

/** Click/close callbacks of a feed ad. The stand-in shows no feed ad, so none is ever called. */
interface FeedAdListener

/** Ad entry points used by the browser screen. */
class SQAdBridge {

    /** Feed ad into [container]: shows nothing and leaves the container as it is. */
    fun startFeed(
        activity: Activity,
        container: ViewGroup,
        listener: FeedAdListener?,
        extra: Any?,
        showClose: Boolean,
        autoRefresh: Boolean
    ) = Unit

    /** Interstitial ad: shows nothing; the ad is at once over, so [onClose] runs. */
    fun startInterstitial(activity: Activity, onClose: () -> Unit) {
        onClose()
    }

    /** Rewarded video: shows nothing and grants the reward, i.e. runs [action]. */
    fun startRewardVideo(activity: Activity, action: () -> Unit) {
        action()
    }
}
