package com.welveno.android.rocketbrowser.ui.search

import androidx.lifecycle.ViewModel

/** The search page's clipboard view model; the page reads the clipboard itself, so it holds nothing. */
class ClipboardViewModel : ViewModel()
