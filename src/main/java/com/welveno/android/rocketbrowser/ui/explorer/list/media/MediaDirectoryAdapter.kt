/*
 * Shows media directories as RecyclerView rows, each with a cover thumbnail, a name, an item count
 * and a total size. submitList supplies the list. The diffCallback below decides which rows move
 * or rebind, onCreateViewHolder inflates one row layout, and onBindViewHolder fills it in. The
 * cover is loaded asynchronously through Coil. A tap passes the row's item and the constructor's
 * clickListener to MediaItemClickListener.
 */
package com.welveno.android.rocketbrowser.ui.explorer.list.media

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.welveno.android.rocketbrowser.databinding.ItemMediaDirectoryBinding
import model.MediaCover
import model.MediaDirectoryItem
import util.formatFileSize
import extensions.setOnClick

/**
 * @brief 媒体目录列表适配器
 * @param
 * clickListener: (Any?) -> Any类型
 * 表示点击监听器
 */
class MediaDirectoryAdapter(
    private val clickListener: (Any?) -> Any
) : ListAdapter<MediaDirectoryItem, RecyclerView.ViewHolder>(diffCallback) {
    // ViewHolder
    class MediaDirectoryViewHolder(val binding: ItemMediaDirectoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 生成View绑定对象
        val binding = ItemMediaDirectoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // 返回ViewHolder类型对象
        return MediaDirectoryViewHolder(binding)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates MediaDirectoryViewHolder,
     * whatever the view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // 数据视图绑定
        val directoryHolder = holder as MediaDirectoryAdapter.MediaDirectoryViewHolder
        val item = getItem(position)
        directoryHolder.run {
            val cover: MediaCover = item.cover
            // Rows are filled only when the cover is a video or an image; for any other cover,
            // this method leaves the holder's views and click handler as they are.
            if (cover.isVideo() || cover.isImage()) {
                itemView.context.let {
                    // thumbnail may return null; the request then falls back to the cover's
                    // absolutePath parsed as a Uri, so the file itself is loaded instead.
                    cover.thumbnail(it)
                }.let { thumbnailUrl ->
                    binding.cover.apply {
                        // enqueue returns at once; Coil loads the image in the background and sets
                        // the result into this ImageView target.
                        Coil.imageLoader(context).enqueue(
                            ImageRequest.Builder(context)
                                .data(thumbnailUrl ?: Uri.parse(cover.absolutePath))
                                .target(this)
                                .build()
                        )
                    }
                }
                binding.title.text = item.directoryName
                // For totalSize 12 this reads 12个视频 on a video cover and 12张图片 on an image cover.
                binding.textDesc.text = item.totalSize.toString() + if (cover.isVideo()) "个视频" else "张图片"
                binding.textSize.text = formatFileSize(item.totalBytes)
                // A new listener is created on each bind, so it always carries the item this row
                // currently shows.
                binding.root.setOnClick(MediaItemClickListener(item, clickListener))
            }
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<MediaDirectoryItem>() {
            // Rows are matched by directoryName alone, so two directories with the same name count
            // as the same row for move and insert detection.
            override fun areItemsTheSame(
                oldItem: MediaDirectoryItem,
                newItem: MediaDirectoryItem
            ): Boolean = oldItem.directoryName == newItem.directoryName

            // Compared with equals; a false result makes DiffUtil rebind the row through
            // onBindViewHolder.
            override fun areContentsTheSame(
                oldItem: MediaDirectoryItem,
                newItem: MediaDirectoryItem
            ): Boolean = oldItem == newItem
        }
    }
}
