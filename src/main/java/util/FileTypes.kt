/*
 * Sorts files into the explorer's integer type codes by extension and makes thumbnails for the
 * types that have one. typeOf checks for a directory first and then passes the name to typeOfName.
 * thumbnailOf takes that code back to choose how the preview is built.
 */
package util

import android.content.Context
import android.media.ThumbnailUtils
import android.provider.MediaStore
import java.io.File

/** File type codes of the explorer, decided by the file name's extension. */
object FileTypes {
    const val OTHER = 0
    const val IMAGE = 1
    const val VIDEO = 2
    const val AUDIO = 3
    const val DOCUMENT = 4
    const val APK = 5
    const val ZIP = 6
    const val DIRECTORY = 7

    private val extensions = mapOf(
        IMAGE to setOf("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic"),
        VIDEO to setOf("mp4", "3gp", "mkv", "avi", "mov", "flv", "wmv", "webm", "m4v", "ts"),
        AUDIO to setOf("mp3", "wav", "aac", "flac", "ogg", "m4a", "amr", "wma"),
        DOCUMENT to setOf("txt", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "wps", "csv", "md", "rtf"),
        APK to setOf("apk"),
        ZIP to setOf("zip", "rar", "7z", "tar", "gz"),
    )

    @JvmStatic
    fun typeOf(file: File): Int = if (file.isDirectory) DIRECTORY else typeOfName(file.name)

    @JvmStatic
    fun typeOfName(name: String): Int {
        // A name with no dot gives an empty extension that no set holds, so it is OTHER.
        // "Photo.JPG" lowercases to "jpg" and gives IMAGE, and "backup.tar.gz" gives "gz", so ZIP.
        val ext = name.substringAfterLast('.', "").lowercase()
        return extensions.entries.firstOrNull { ext in it.value }?.key ?: OTHER
    }

    /** What Coil can show for a file: the image itself, a video frame, an apk's icon; else null. */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun thumbnailOf(context: Context, path: String, type: Int): Any? = when (type) {
        IMAGE -> File(path)
        // Errors while reading the video become null, so an unreadable file shows no thumbnail
        // instead of throwing.
        VIDEO -> runCatching { ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND) }.getOrNull()
        APK -> runCatching {
            val pm = context.packageManager
            pm.getPackageArchiveInfo(path, 0)?.applicationInfo?.let {
                // Pointing the source paths at the archive itself lets loadIcon read the icon from
                // an apk that is not installed.
                it.sourceDir = path
                it.publicSourceDir = path
                it.loadIcon(pm)
            }
        }.getOrNull()
        else -> null
    }
}
