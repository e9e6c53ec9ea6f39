package com.welveno.android.rocketbrowser.ui.search

import androidx.lifecycle.ViewModel

/** The search page reads the clipboard itself; this holds nothing. */
class ClipboardViewModel : ViewModel()
