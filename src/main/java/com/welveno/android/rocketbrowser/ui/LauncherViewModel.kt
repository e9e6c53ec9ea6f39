package com.welveno.android.rocketbrowser.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The splash: its progress (0..100) fills the launcher's progress bar. */
class LauncherViewModel : ViewModel() {
    /**
     * Starts at 0, so the bar is empty until the first step.
     */
    private val _progress = MutableStateFlow(0)
    val progress: StateFlow<Int> = _progress

    /** Runs the splash for [SPLASH_MILLIS]; the ad SDK stand-in has no splash ad to wait for. */
    suspend fun runSplash() {
        for (step in 1..STEPS) {
            // Five steps of 1000 / 5 = 200 ms each.
            delay(SPLASH_MILLIS / STEPS)
            // Progress goes 20, 40, 60, 80, 100. Step 5 gives exactly 100.
            _progress.value = step * 100 / STEPS
        }
    }

    companion object {
        const val SPLASH_MILLIS = 1000L
        private const val STEPS = 5
    }
}
