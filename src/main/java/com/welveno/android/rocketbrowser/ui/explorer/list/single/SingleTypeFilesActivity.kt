/*
 * Opens and configures the shared file-list screen for one file category. The category number
 * travels as an intent extra and defaults to 5 when absent.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list.single

import android.content.Context
import android.content.Intent
import com.welveno.android.rocketbrowser.ui.explorer.list.FileListActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Files of one category: type 1 apk, 2 zip, 3 audio, 4 download, 5 other. */
class SingleTypeFilesActivity : FileListActivity() {
    override val listViewModel: SingleTypeFileViewModel by viewModel()
    override val backKind = 21

    override fun setUp() {
        listViewModel.type = intent.getIntExtra(EXTRA_TYPE, 5)
    }

    companion object {
        const val EXTRA_TYPE = "type"

        /**
         * Puts the category and the top-bar title into the intent, the two extras that this screen
         * and its base class read.
         */
        fun start(context: Context, type: Int, title: String) {
            context.startActivity(
                Intent(context, SingleTypeFilesActivity::class.java).putExtra(EXTRA_TYPE, type).putExtra(EXTRA_TITLE, title)
            )
        }
    }
}
