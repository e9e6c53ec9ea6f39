/*
 * Finds videos or images among the visible storage files. directories groups them by parent
 * folder, using the newest file as the cover. files lists one folder's matching files, newest
 * first.
 */
package app.repository

import model.MediaCover
import model.MediaDirectoryItem
import model.FileItem
import util.FileTypes
import java.io.File

/** Videos and images of the storage, by folder. mediaType: 1 video, 2 image. */
class MediaRepository {

    /**
     * Any mediaType other than 1 counts as image.
     */
    private fun typeOf(mediaType: Int) = if (mediaType == 1) FileTypes.VIDEO else FileTypes.IMAGE

    fun directories(mediaType: Int): List<MediaDirectoryItem> {
        val type = typeOf(mediaType)
        return visibleFiles().filter { FileTypes.typeOfName(it.name) == type }
            .groupBy { it.parentFile!! }
            .map { (dir, files) ->
                val cover = files.maxByOrNull { it.lastModified() }!!
                // The size is the summed length of the folder's matching files, and the list is
                // sorted by it, largest first.
                MediaDirectoryItem(MediaCover(cover.absolutePath, type), dir.name, files.size, files.sumOf { it.length() }, dir.absolutePath)
            }
            .sortedByDescending { it.totalSize }
    }

    fun files(mediaType: Int, directory: String): List<FileItem> {
        val type = typeOf(mediaType)
        // Only direct children are listed; a missing folder gives an empty list.
        return File(directory).listFiles { f -> f.isFile && !f.isHidden && FileTypes.typeOfName(f.name) == type }
            .orEmpty().toList().toItems()
    }
}
