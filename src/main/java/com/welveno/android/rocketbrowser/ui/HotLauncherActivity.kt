package com.welveno.android.rocketbrowser.ui

/** The warm-start splash shown on return from the background: after it the screen below resumes. */
class HotLauncherActivity : ColdLauncherActivity() {
    override fun onSplashDone() {
        // Only finishes, so no new BrowserActivity is started and the screen below comes back.
        finish()
    }
}
