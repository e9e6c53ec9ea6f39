/*
 * Shows the media folders of one type in a list and opens the chosen folder's files. The media
 * type read from the intent sets the title, the query and the extras passed on, so the folder list
 * and the file screen stay on the same type. The view model's state flow feeds the adapter.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list.media

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.welveno.android.rocketbrowser.ui.BaseActivity
import com.welveno.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity
import com.welveno.yysecretbrowser.R
import model.MediaDirectoryItem
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The folders holding videos ("mediaType" 1) or images (2); a folder opens MediaFileActivity. */
class MediaDirectoryActivity : BaseActivity() {

    private val viewModel: MediaDirectoryViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_explorer_main)
        // With no extra the screen lists images, and any value other than 1 is titled as images.
        val mediaType = intent.getIntExtra(EXTRA_MEDIA_TYPE, 2)
        val topBar = findViewById<QMUITopBarLayout>(R.id.top_bar)!!
        topBar.setTitle(if (mediaType == 1) "视频" else "图片")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        // The tapped folder's path and name become the next screen's directory and title extras.
        val adapter = MediaDirectoryAdapter { item ->
            item as MediaDirectoryItem
            startActivity(
                Intent(this, MediaFileActivity::class.java).putExtra(EXTRA_MEDIA_TYPE, mediaType)
                    .putExtra(EXTRA_DIRECTORY, item.directoryPath)
                    .putExtra(BaseExplorerEditableActivity.EXTRA_TITLE, item.directoryName)
            )
        }
        findViewById<RecyclerView>(R.id.recycler_view)!!.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        lifecycleScope.launch { viewModel.directories.collect { adapter.submitList(it) } }
        // This runs on each creation, so a recreated screen queries again.
        viewModel.load(mediaType)
    }

    companion object {
        const val EXTRA_MEDIA_TYPE = "mediaType"
        const val EXTRA_DIRECTORY = "directory"
    }
}
