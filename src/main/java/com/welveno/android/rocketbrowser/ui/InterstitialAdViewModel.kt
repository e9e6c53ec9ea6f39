package com.welveno.android.rocketbrowser.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The interstitial ad state: a search marks one as pending, the browser loads and shows it. The ad
 * SDK stand-in has no interstitial, so loading finds none and showing only consumes the request.
 */
class InterstitialAdViewModel : ViewModel() {
    /**
     * Only the latest value is kept, so several searches before a show still mean one pending
     * show.
     */
    val pendingShow = MutableStateFlow(false)

    fun setPendingShow(pending: Boolean) {
        pendingShow.value = pending
    }

    suspend fun loadInterstitial() = Unit

    suspend fun showInterstitial() {
        // Clearing the flag is what consumes the request, so a later load finds nothing pending.
        pendingShow.value = false
    }
}
