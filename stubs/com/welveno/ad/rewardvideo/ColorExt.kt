// Stand-in for the ad SDK's com.welveno.ad.rewardvideo.toColor extension.
package com.welveno.ad.rewardvideo

import android.graphics.Color

/** Parses "#RRGGBB" / "#AARRGGBB" into a colour int. */
fun String.toColor(): Int = Color.parseColor(this)
