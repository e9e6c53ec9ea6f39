/*
 * Runs the splash screen as two coroutines in the activity's lifecycleScope. One copies
 * LauncherViewModel's progress into the progress bar. The other awaits runSplash and then calls
 * onSplashDone, which subclasses override to change where the splash leads.
 */
package com.welveno.android.rocketbrowser.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.welveno.android.rocketbrowser.databinding.ActivityLauncherBinding
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The cold-start splash (MAIN/LAUNCHER): shows the launcher screen, then opens the browser. */
open class ColdLauncherActivity : BaseActivity() {
    private val viewModel: LauncherViewModel by viewModel()
    lateinit var binding: ActivityLauncherBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflation comes after super.onCreate, where BaseActivity has already installed the skin
        // factory.
        binding = ActivityLauncherBinding.inflate(layoutInflater)
        setContentView(binding.root)
        lifecycleScope.launch {
            // This collect does not end on its own; it stops when lifecycleScope is cancelled as
            // the activity is destroyed.
            viewModel.progress.collect { binding.progressBar.progress = it }
        }
        lifecycleScope.launch {
            viewModel.runSplash()
            onSplashDone()
        }
    }

    /** Opens the browser screen and leaves the splash. */
    open fun onSplashDone() {
        startActivity(Intent(this, BrowserActivity::class.java))
        finish()
    }
}
