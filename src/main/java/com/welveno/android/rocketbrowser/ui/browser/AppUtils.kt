package com.welveno.android.rocketbrowser.ui.browser

import android.app.Activity
import android.content.Context
import android.content.Intent

object AppUtils {

    /** Opens [query] (a URL or keywords) in BrowserActivity, as the search page does. */
    @JvmStatic
    fun startActivity(context: Context, query: String) {
        val intent = Intent(context, BrowserActivity::class.java)
        // handleSearch in BrowserActivity acts only on this action string.
        intent.action = "RBSearch"
        intent.putExtra("query", query)
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
