package model

import android.content.Context
import util.FileTypes

/** A folder holding videos or images: its newest file as cover, file count and bytes. */
data class MediaDirectoryItem(
    val cover: MediaCover,
    val directoryName: String,
    val totalSize: Int,
    val totalBytes: Long,
    val directoryPath: String,
)

/** Cover of a media folder: one of its files. */
data class MediaCover(val absolutePath: String, val type: Int) {
    /**
     * Both checks read the cover's type code; a type that is neither makes both false.
     */
    fun isVideo(): Boolean = type == FileTypes.VIDEO
    fun isImage(): Boolean = type == FileTypes.IMAGE
    fun thumbnail(context: Context): Any? = FileTypes.thumbnailOf(context, absolutePath, type)
}
