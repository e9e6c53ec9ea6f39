// Stand-in for the ad SDK's com.welveno.ad.config.AdCfgInject: the app's hook that gives the SDK the user id.
package com.welveno.ad.config

import android.content.Context

interface AdCfgInject {
    fun getUserId(ctx: Context): String
}
