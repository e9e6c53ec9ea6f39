package model

import android.content.Context
import android.net.Uri
import icons.FileIcons
import util.FileTypes

/**
 * One file or folder of the device's storage, as the explorer lists it (built by
 * `AgreementUrls.fileItemOf`). [modified] is in seconds; [date] is the same value.
 */
data class FileItem(
    val id: Long,
    val path: String,
    val parent: String,
    val name: String,
    val modified: Long,
    val type: Int,
    val uri: Uri,
    val size: Long = 0L,
    val isDirectory: Boolean = false,
    val childCount: Int = 0,
) {
    /** Last change in seconds (the explorer list's name for [modified]). */
    val date: Long get() = modified

    /**
     * Derived from type, so it stays in step with the icon and thumbnail choice.
     */
    val isApk: Boolean get() = type == FileTypes.APK

    /** Videos: their thumbnail is a decoded frame, with the video icon when none can be made. */
    val isSpecial: Boolean get() = type == FileTypes.VIDEO

    /**
     * This is computed on each read from type; directories get the folder icon.
     */
    val fallbackIcon: Int get() = FileIcons.iconOf(this)

    /** Images open in the image preview. */
    fun canPreview(): Boolean = type == FileTypes.IMAGE

    /**
     * The result type is open and may be null; callers must handle both.
     */
    fun loadThumbnail(context: Context): Any? = FileTypes.thumbnailOf(context, path, type)
}
